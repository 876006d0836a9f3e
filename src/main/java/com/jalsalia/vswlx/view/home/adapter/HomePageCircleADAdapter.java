/*
 * Supplies the pages of an image carousel: each AdDot becomes a freshly made auto-scaling image
 * view, loaded from its full image path, and a tap hands the ad's gomethod and url to
 * AdDispatchManager. setAdDataItems refills the owned list. Because getItemPosition returns
 * POSITION_NONE, the pager drops and rebuilds every page after notifyDataSetChanged.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.base.manager.AdDispatchManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播适配器
 */
public class HomePageCircleADAdapter extends PagerAdapter {

	private List<AdDot> adDataItems;
	private Context mContext;
	/**
	 * A negative value means no ratio has been set; only pages built after setAdIVScaleRatio pick
	 * up a new value.
	 */
	private float adIVScaleRatio = -1.0F;

	public HomePageCircleADAdapter(Context context) {
		this.adDataItems = new ArrayList<AdDot>();
		this.mContext = context;
	}

	public List<AdDot> getAdDataItems() {
		return adDataItems;
	}
	
	public void setAdDataItems(List<AdDot> adItems) {
		this.adDataItems.clear();
		this.adDataItems.addAll(adItems);
	}
	
	public void setAdIVScaleRatio(float adIVScaleRatio) {
		this.adIVScaleRatio = adIVScaleRatio;
	}

	@Override
	public int getCount() {
		return adDataItems.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final AdDot item = adDataItems.get(position);
		AutoScaleImageView imageView = new AutoScaleImageView(container.getContext());
		// Only a positive ratio is applied; with the default of -1, the view keeps its own
		// scaling.
		if (adIVScaleRatio > 0) {
			imageView.setScaleRatio(adIVScaleRatio);
		}
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if(item != null){
			ImageLoader.getInstance().displayImage(item.imgFullPath, imageView, TravelImageLoadOption.options);
			
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AdDispatchManager.dispatchAd(mContext, item.gomethod, item.url, null);
				}
			});
			container.addView(imageView);
		}
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, so the object returned by instantiateItem and the
		// one passed to destroyItem are the same view.
		return view == object;
	}
	
	/**
	 * 更换轮播图片时，可以去除原有广告图，加载新图
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
}
