/*
 * Decides at launch whether to show a three-page guide by comparing the version code stored under
 * a preference key with the app's current one. If the stored value is lower (0 on first run), it
 * shows a ViewPager of inflated pages with a circle indicator. Otherwise it opens HomePageActivity
 * directly. Leaving the guide stores the current version code, then opens the home page and
 * finishes. The guide is left by tapping the last page, tapping its button, or dragging past the
 * last page.
 */
package com.jalsalia.vswlx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.vip.sdk.statistics.CpEvent;
import com.vip.sdk.statistics.CpPage;
import com.vip.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.base.widget.indicator.CirclePageIndicator;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;

public class SlideHelpActivity extends BaseActivity {

	/**
	 * Preference key holding the last version code for which the guide was completed.
	 */
	private final String NEED_SLIDE_HELP = "need_slide_help";
	/**
	 * getCount returns this array's length, so it needs one entry for each view in mViews.
	 */
	private int[] imgs = {R.drawable.shanping, R.drawable.shanping, R.drawable.shanping};

	private View[] mViews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final int currentVersionCode = PhoneInforManager.getAppVersionCode();
		int preVersionCode = SharePreferencesUtil.getInt(NEED_SLIDE_HELP, 0);
		// For example, stored 0 and current 1 shows the guide. Once 1 is saved, the next launch
		// tests 1 < 1, which is false, and skips it.
		if (preVersionCode < currentVersionCode) {
			// The statistics page-enter is recorded only on the path that shows the guide.
			CpPage page = new CpPage(CpConfig.page_prefix + "loading");
			CpPage.enter(page);
			setContentView(R.layout.slide_help_layout);

			View view2 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);

			AutoScaleImageView img2 = (AutoScaleImageView) view2.findViewById(R.id.img);
			img2.setImageResource(imgs[0]);
			AutoScaleImageView word2 = (AutoScaleImageView) view2.findViewById(R.id.word);
			img2.setScaleRatio(0.56f);


			View view3 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);

			AutoScaleImageView img3 = (AutoScaleImageView) view3.findViewById(R.id.img);
			img3.setImageResource(imgs[1]);
			AutoScaleImageView word3 = (AutoScaleImageView) view3.findViewById(R.id.word);
			img3.setScaleRatio(0.56f);


			View view4 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);

			// Shared by the last page and its button; the version code is saved first, so later
			// launches skip the guide.
			View.OnClickListener enterMainListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharePreferencesUtil.saveInt(NEED_SLIDE_HELP, currentVersionCode);
					startActivity(new Intent(SlideHelpActivity.this, HomePageActivity.class));
					finish();
				}
			};
			view4.setOnClickListener(enterMainListener);//引导页 点击跳转主页面 

			AutoScaleImageView img4 = (AutoScaleImageView) view4.findViewById(R.id.img);
			img4.setImageResource(imgs[2]);
			img4.setScaleRatio(0.56f);

			AutoScaleImageView word4 = (AutoScaleImageView) view4.findViewById(R.id.word);
			View btn4 = view4.findViewById(R.id.btn);
			// Only the third page shows the button.
			btn4.setVisibility(View.VISIBLE);
			btn4.setOnClickListener(enterMainListener);


			mViews = new View[]{view2, view3, view4};
			final ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
			MyPageAdapter adapter = new MyPageAdapter();
			pager.setAdapter(adapter);

			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.viewpager_indicator);

			indicator.setViewPager(pager);
			indicator.setSnap(false);
			indicator.setExtraOffset(6.0f);

			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				// Cleared when a drag starts and set on settling or after an idle check. A drag
				// that ends in idle without settling therefore leaves it false.
				public boolean misScrolled;

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

					switch (state) {
						case ViewPager.SCROLL_STATE_IDLE:
							// On the last page, a drag that goes idle without settling means the
							// user pulled past the end, which leaves the guide. Reaching the last
							// page by a normal swipe passes through SETTLING first, so that idle
							// does not leave.
							if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !misScrolled) {
								CpEvent.trig(CpConfig.event_prefix + "picture_sliding");
								SharePreferencesUtil.saveInt(NEED_SLIDE_HELP, currentVersionCode);
								startActivity(new Intent(SlideHelpActivity.this, HomePageActivity.class));
								finish();
							}
							// Set after the check, so a later idle with no new drag does not
							// trigger the exit.
							misScrolled = true;
							break;
						case ViewPager.SCROLL_STATE_DRAGGING://开始拖动
							misScrolled = false;
							break;
						case ViewPager.SCROLL_STATE_SETTLING://松手后自动滑动
							misScrolled = true;
							break;
					}
				}
			});
		} else {
			// The guide was already seen for this version code, so the home page opens and this
			// activity finishes.
			startActivity(new Intent(this, HomePageActivity.class));
			finish();
		}
	}

	private class MyPageAdapter extends PagerAdapter {


		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view for this position and returns it as the page key;
			// isViewFromObject matches it by identity.
			container.addView(mViews[position]);
			return mViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in mViews and is added back when the page is
			// instantiated again.
			container.removeView(mViews[position]);
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}
}
