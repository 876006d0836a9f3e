/*
 * Hides and shows the soft keyboard through the application context's InputMethodManager.
 * hideSoftInput ignores a null view. showSoftInput asks for the keyboard, schedules a later check
 * of the reported result and then requests focus for the view.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * 键盘动作管理
 * 
 */
public class BeautyInputMethodManager {

	/**
	 * 隐藏键盘
	 */
	public static void hideSoftInput(EditText view) {
		InputMethodManager imm = (InputMethodManager) TravelBaseApplication
				.getAppContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		if(view !=null){
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0, result);
		}
	}


	/**
	 * 弹出键盘，延迟检查结果，必要时强制弹出
	 */
	public static void showSoftInput(final EditText view) {
		final InputMethodManager imm = (InputMethodManager) TravelBaseApplication
				.getAppContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// The IMMResult is passed as the result receiver, and the delayed check reads the code
		// that the system reported into it.
		final IMMResult result = new IMMResult();

		// After 500 ms the reported result is checked. If it is neither RESULT_SHOWN nor
		// RESULT_UNCHANGED_SHOWN, the keyboard is toggled with SHOW_FORCED.
		imm.showSoftInput(view, 0, result);
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				int res = result.getResult();
				if (res != InputMethodManager.RESULT_SHOWN
						&& res != InputMethodManager.RESULT_UNCHANGED_SHOWN) {
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}, 500);
		view.requestFocus();
	}
}
