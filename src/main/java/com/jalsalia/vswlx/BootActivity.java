/*
 * Shows the splash layout, starts background requests for place data and starts the travel service
 * with the "push" action. A fixed-delay Runnable then hands off to the guide screen. onStart and
 * onStop report foreground and background to the statistics helper. onDestroy drops pending
 * Handler work and releases the background bitmap and the view's animation when they exist.
 */
package com.jalsalia.vswlx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.vip.sdk.statistics.CpFrontBack;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.TravelService;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;

/**
 * 程序启动Activity
 */
public class BootActivity extends BaseActivity {

	private Bitmap bitmap_bg;
	private ImageView mBackGround;
	private Matrix mMatrix;
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_activity_layout);

		initBackgroundImgAnimation();

		// These requests are fired before the hand-off is posted, and the 2.5 s delay below is
		// fixed, so it is not tied to these requests finishing.
		GloalApplicationInforManager.getInstance().requestPlaceForListFromCity();
		GloalApplicationInforManager.getInstance().requestPlaceForToCityList();
		GloalApplicationInforManager.getInstance().requestAllPlaceName();
		startServiceForPush();

		// After 2.5 s the guide opens (it goes on to the home page when already seen) and this
		// activity finishes, so Back from the home page does not return here. The Handler is
		// created on the main thread, so the Runnable runs there; onDestroy drops it when Back
		// ends the splash first.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(BootActivity.this, SlideHelpActivity.class));
				finish();
			}
		}, 2500L);
	}

	private void initBackgroundImgAnimation() {
		PhoneInforManager.getDisplayWidth();
		PhoneInforManager.getDisplayHeight();
	}

	/**
	 * Builds an animation that lasts 3000 ms per pass, plays backwards on every other repeat and
	 * never stops; the per-frame movement comes from MAnimation.
	 */
	private Animation getAnimation() {
		MAnimation animation = new MAnimation();
		animation.setDuration(3000);//设置动画的间隔时间  
		animation.setRepeatMode(Animation.REVERSE);//设置动画重复模式  
		animation.setRepeatCount(Animation.INFINITE);//设置重复次数，INFINITE不停动画  
		return animation;
	}

	private class MAnimation extends Animation {
		private float pre = 0;

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			System.out.println(interpolatedTime);
			if (pre < interpolatedTime) {
				pre = interpolatedTime;
				mMatrix.postTranslate(-interpolatedTime * 2, 0);
			} else {
				pre = interpolatedTime;
				mMatrix.postTranslate(interpolatedTime * 2, 0);
			}
			// The matrix is applied and the view invalidated, so it redraws with the new offset on
			// this frame.
			mBackGround.setImageMatrix(mMatrix);
			mBackGround.invalidate();
		}
	}

	private void startServiceForPush() {
		Intent intent = new Intent(this, TravelService.class);
		intent.setAction("push");
		startService(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// getParent() is null unless this activity is embedded in another; the same pair of
		// arguments goes to back() in onStop.
		CpFrontBack.wake(getParent(), this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(getParent(), this);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message on this Handler, including the
		// delayed hand-off.
		mHandler.removeCallbacksAndMessages(null);
		// The isRecycled check means the bitmap is recycled at most once.
		if (bitmap_bg != null && !bitmap_bg.isRecycled()) {
			bitmap_bg.recycle();
		}
		if (mBackGround != null) {
			if (mBackGround.getAnimation() != null) mBackGround.clearAnimation();
		}
		Log.d("xinx", "activity_onDestroy");
		super.onDestroy();
	}
}
