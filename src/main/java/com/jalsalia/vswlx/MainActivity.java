/*
 * Hosts three tabs (travel list, classify, mine) in a FragmentTabHost with a bottom bar. A tab is
 * chosen by a bottom-bar click, by an int extra on the starting or a new Intent, or by
 * changeBottomTabToSale. Back opens a confirm dialog, and this activity receives its button
 * callbacks. The right button resets statistics flags and ends the process.
 */
package com.jalsalia.vswlx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.vip.sdk.statistics.CpFrontBack;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.widget.FragmentTabHost;
import com.jalsalia.vswlx.view.classify.fragment.ProductClassifyFragment;
import com.jalsalia.vswlx.view.list.fragment.TravelListFragment;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.mine.fragment.MineFragment;

import java.io.Serializable;

/**
 * APP主页面Activity
 */
public class MainActivity extends BaseActivity implements ExcuteDialogFragmentCallBack {

	/**
	 * Intent extra read by gotoSpecificPage: 0 selects home, 1 classify and 2 mine. Any other
	 * value, including the default -1 when the extra is missing, leaves the current tab.
	 */
	public static final String TAB_SELECT_LEVEL_1_TAG = "TAB_SELECT_LEVEL_1_TAG";
	public static final String TAB_SELECT_LEVEL_2_TAG = "TAB_SELECT_LEVEL_2_TAG";

	private LinearLayout mBottomLayout;//底部indicator

	/**
	 * These tags name the tabs in addTab, and setCurrentTabByTag looks them up, so both sides must
	 * use the same strings.
	 */
	public static final String TAB_HOME = "home";
	public static final String TAB_CLASSIFY = "tab_classify";
	public static final String TAB_MINE = "mine";

	private FragmentTabHost mTabHost;

	private Animation mShowAnimation;
	private Animation mHideAnimation;
	private boolean isBottomVisiable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_layout);
		mBottomLayout = (LinearLayout) findViewById(R.id.tab_host_index);
		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// The list tab gets what a list page gets (see TravelListController): an empty filter.
		Bundle listArgs = new Bundle();
		listArgs.putSerializable("goto_travellist_filter", new FilterGroupModel());
		// Each addTab pairs a tag, a fragment class, its arguments and the id of its bottom-bar
		// view; all three are added before setUp receives the FragmentManager.
		mTabHost.addTab(TAB_HOME, TravelListFragment.class, listArgs, R.id.home_travel);
		mTabHost.addTab(TAB_CLASSIFY, ProductClassifyFragment.class, null, R.id.cart);
		mTabHost.addTab(TAB_MINE, MineFragment.class, null, R.id.mine);
		mTabHost.setUp(this, getSupportFragmentManager());
		// Clicks on the three bar views go to one listener, which picks the tab by view id.
		mTabHost.findViewById(R.id.home_travel).setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.cart).setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.mine).setOnClickListener(mOnTabClickListener);
		// The home view is marked selected at start, so the bar shows it before any click.
		mTabHost.findViewById(R.id.home_travel).setSelected(true);
		// Hide slides the bar down by its own height (Y from 0 to 1.0, relative to itself) in 300
		// ms; show runs the same path in reverse.
		mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		mHideAnimation.setDuration(300);

		mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAnimation.setDuration(300);
		// Runs after the tabs are added, so a tab extra on the starting Intent can select a tab
		// right away.
		gotoSpecificPage(getIntent());
	}

	private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A view id other than these three changes nothing.
			switch (v.getId()) {
				case R.id.home_travel:
					mTabHost.setCurrentTabByTag(TAB_HOME);
					break;
				case R.id.cart:
					mTabHost.setCurrentTabByTag(TAB_CLASSIFY);
					break;
				case R.id.mine:
					mTabHost.setCurrentTabByTag(TAB_MINE);
					break;
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	protected void onMessageReceive(String action, int type, String message, Serializable extra) {

	}

	@Override
	protected String[] listReceiveActions() {
		// Returns no actions, in line with the empty onMessageReceive.
		return new String[0];
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// onCreate does not run again for a reused instance, so the tab extra of the new Intent is
		// applied here.
		super.onNewIntent(intent);
		gotoSpecificPage(intent);
	}

	private void gotoSpecificPage(Intent intent) {
		// Both checks must pass, otherwise nothing happens; mTabHost is set in onCreate before its
		// own call.
		if (intent != null && mTabHost != null) {
			int position = intent.getIntExtra(MainActivity.TAB_SELECT_LEVEL_1_TAG, -1);
			switch (position) {
				case 0:
					mTabHost.setCurrentTabByTag(TAB_HOME);
					break;
				case 1:
					mTabHost.setCurrentTabByTag(TAB_CLASSIFY);
					break;
				case 2:
					mTabHost.setCurrentTabByTag(TAB_MINE);
					break;
			}
		}
	}

	/**
	 * 切换底部tab
	 */
	public void changeBottomTabToSale() {
		if (mTabHost != null) {
			mTabHost.setCurrentTabByTag(TAB_HOME);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back always opens the exit dialog and reports the key as handled, so the default Back
		// handling never runs here.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			showExitDialog();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void showExitDialog() {
		String message = "是否退出?";
		// Passes the tag "exit" and this activity as the callback target; neither button handler
		// checks the tag.
		DialogManager.showSimpleExcuteDialog(this, null, message, "exit");
	}

	@Override
	public void onRightBtnClick(String tag) {
		// Clears the statistics helper's wake flag and sets its counter to 1, then finishes and
		// ends the process with System.exit(0).
		CpFrontBack.isWake = false;
		CpFrontBack.num = 1;
		finish();
		System.exit(0);
	}

	/**
	 * The activity stays open; nothing else happens.
	 */
	@Override
	public void onLeftBtnClick(String tag) {

	}
}
