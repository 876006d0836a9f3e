/*
 * Feeds a home-page ListView with five kinds of rows, and MulTypeAdapterDataItem.getType picks the
 * kind for each item: a top banner carousel with a subject grid, featured products, ad tiles, a
 * static section title, and rows of two hot products. setListData copies the items into the
 * adapter's own list and notifies listeners. getView then dispatches on the type to a builder that
 * inflates the row once, keeps its holder in the view tag and rebinds it on each recycle. Row data
 * is cast by type, so each item's data must match its type: TopAdvModel, Product, AdDot, nothing,
 * or HotProductListModel. Clicks read the bound model back from view tags and open a product's
 * details, an ad target or a subject list.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.AdDispatchManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;
import com.jalsalia.vswlx.base.widget.indicator.CirclePageIndicator;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;
import com.jalsalia.vswlx.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.HotProductListModel;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.home.entity.TopAdvModel;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.manager.TravelListController;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageCloneAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The adapter's own list. setListData refills it in place rather than replacing it.
	 */
	private List<MulTypeAdapterDataItem> mListData = new ArrayList<MulTypeAdapterDataItem>();

	/**
	 * Row types. getType must return one of these, and each must stay below getViewTypeCount,
	 * because ListView keeps its recycled views in one pool per type.
	 */
	public static final int TOPADV = 0;
	public static final int JXBK = 1;
	public static final int RMMDD = 2;
	public static final int RMSPTITLE = 3;
	public static final int RMSP = 4;

	/**
	 * getTopAdverView sets this on every call. It is true only when that call inflated a fresh
	 * row, and only then is banner data bound.
	 */
	boolean isCreateTopAdv = false;
	
	/**
	 * A single pager adapter for the whole adapter. It is replaced each time a top-banner row is
	 * inflated, and initADData fills whichever instance is current.
	 */
	HomePageCircleADAdapter mADAdapter;

	/**
	 * Returns the live list, not a copy. A direct change to it needs a notifyDataSetChanged call,
	 * as setListData makes.
	 */
	public List<MulTypeAdapterDataItem> getListData() {
		return mListData;
	}

	/**
	 * The items are copied into the adapter's own list. If the first two items both hold a
	 * TopAdvModel, the first is dropped so one top banner shows, e.g. [adv, adv, product] becomes
	 * [adv, product]. Only that first pair is checked, so three banners in a row leave two.
	 * Listeners are notified every time, an empty list included. The list from getListData may
	 * be passed back.
	 */
	public void setListData(List<MulTypeAdapterDataItem> mListData) {
		List<MulTypeAdapterDataItem> items = new ArrayList<MulTypeAdapterDataItem>(mListData);
		this.mListData.clear();
		this.mListData.addAll(items);
		// 去掉顶部连续的广告
		if (mListData != null && mListData.size() > 0) {
			if (mListData.size() > 1) {
				MulTypeAdapterDataItem one = mListData.get(0);
				MulTypeAdapterDataItem two = mListData.get(1);
				if (one.getData() instanceof TopAdvModel
						&& two.getData() instanceof TopAdvModel) {
					this.mListData.remove(0);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must stay below this count for ListView's recycler, so adding a row type
		// means raising it.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// The stored type decides both the recycle pool and which builder getView calls, so it
		// must agree with the class of the item's data.
		return mListData.get(position).getType();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int i) {
		return mListData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so they shift whenever setListData changes the list.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// Any convertView passed in comes from the same type's pool, which is why each builder can
		// cast its tag to its own holder.
		int type = getItemViewType(i);
		switch (type) {
		case TOPADV:
			view = getTopCycleADView(i, view);
			break;
		case JXBK:
			view = getJXBKAdverView(i, view, viewgroup);
			break;
		case RMMDD:
			view = getRMMDDView(i, view, viewgroup);
			break;
		case RMSPTITLE:
			view = getRMSPTitleView(view);
			break;
		case RMSP:
			view = getRMSPView(i, view, viewgroup);
			break;
		}
		// A type outside the five cases returns convertView as it was given.
		return view;
	}
	
	private View getTopCycleADView(int position, View convertView) {
		ADViewHolder viewHolder;
		// Inflating and holder setup run only for a fresh row. Both branches then rebind, so a
		// recycled banner row shows the current item's ads.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.circle_advimage_cell_layout, null);
			viewHolder = new ADViewHolder(convertView);
			viewHolder.adViewPager.setShouldFitChildHeight(true);
			// A new pager adapter is made only here and it replaces the shared mADAdapter. Rows
			// bound later reuse this instance.
			mADAdapter = new HomePageCircleADAdapter(mContext);
			mADAdapter.setAdIVScaleRatio(ImageScaleUtil.homepageTopAdImageScaleOption.scale);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ADViewHolder) convertView.getTag();
		}
		initADData(viewHolder, position);
		// The subject grid gets a new SimpleAdapter on every bind, though its four entries never
		// change.
		refreshSubjectGridView(viewHolder.subjectGridView);
		return convertView;
	}

	private void initADData(ADViewHolder viewHolder,int position) {
		TopAdvModel adDatas = (TopAdvModel) mListData.get(position).getData();
		if (adDatas != null) {
			// With two or fewer ads the indicator is hidden but keeps its space (INVISIBLE, not
			// GONE). For example, 2 ads hide it and 3 show it.
			if (adDatas.advUrlList.size() <= 2) {
				viewHolder.adVPIndicator.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.adVPIndicator.setVisibility(View.VISIBLE);
			}
			mADAdapter.setAdDataItems(adDatas.advUrlList);
			// The pager's adapter is set again and auto-scroll is started again on every bind, not
			// only on inflation.
			viewHolder.adViewPager.setAdapter(mADAdapter);
			viewHolder.adVPIndicator.setViewPager(viewHolder.adViewPager);
			viewHolder.adVPIndicator.setSnap(true);
			viewHolder.adViewPager.setScrollFactgor(5.0);
			viewHolder.adViewPager.setOffscreenPageLimit(4);
			viewHolder.adViewPager.startAutoScroll(3000);
			mADAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Empty urls are ignored. Any other url goes to AdDispatchManager together with the fixed
	 * string "2".
	 */
	CircleViewPager.CircleItemClickListener circleItemClickListener = new CircleViewPager.CircleItemClickListener() {
		@Override
		public void onClick(String url) {
			if (!StringUtil.isEmpty(url)) {
				AdDispatchManager.dispatchAd(mContext, "2", url, null);
			}
		}
	};
	
	/**
	 * Binds data only on the call that inflates the row. A recycled row comes back unchanged, so
	 * it keeps the banners from its first bind.
	 */
	View getTopAdverView(int position, View convertView, ViewGroup parent) {
		TopAdvModel model = (TopAdvModel) mListData.get(position).getData();
		AdvViewHolder viewHolder;
		if (convertView == null) {
			isCreateTopAdv = true;
			convertView = mInflater.inflate(R.layout.minepage_advtesttop, null);
			viewHolder = new AdvViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AdvViewHolder) convertView.getTag();
			isCreateTopAdv = false;
		}
		if (isCreateTopAdv) {
			if (model != null) {
				viewHolder.circleViewPager
						.setCircleItemClickListener(circleItemClickListener);
				ArrayList<String> url = new ArrayList<String>();
				for (AdDot ad : model.advUrlList) {
					url.add(ad.imgFullPath);
				}
				viewHolder.circleViewPager.showView(model.advUrlList,
						viewHolder.indicator, R.drawable.indicator_focused,
						R.drawable.indicator);
				refreshSubjectGridView(viewHolder.subjectGridView);
			}
		}
		return convertView;
	}

	/**
	 * The grid content is fixed, so it is filled only when the row is first inflated and recycled
	 * rows skip it.
	 */
	View getSubjectView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder viewHolder;
		boolean isCreate = false;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.minepage_subject_layout,
					null);
			viewHolder = new SubjectViewHolder(convertView);
			convertView.setTag(viewHolder);
			isCreate = true;
		} else {
			viewHolder = (SubjectViewHolder) convertView.getTag();
		}
		if (isCreate) {
			refreshSubjectGridView(viewHolder.subjectGridView);
		}
		return convertView;
	}

	/**
	 * Builds four fixed subject entries in this order and gives them to a SimpleAdapter. The
	 * adapter puts each map's "image" into ItemImage and its "subject_name" into ItemText, pairing
	 * the from and to arrays by index.
	 */
	void refreshSubjectGridView(GridView mSubjectGridView) {
		ArrayList<HashMap<String, Object>> mSubjectDataList = new ArrayList<HashMap<String, Object>>();
		initGrid(R.drawable.ql, HomePageHelpUtil.QL, mSubjectDataList);
		initGrid(R.drawable.qz, HomePageHelpUtil.QZ, mSubjectDataList);
		initGrid(R.drawable.gm, HomePageHelpUtil.GM, mSubjectDataList);
		initGrid(R.drawable.fm, HomePageHelpUtil.FM, mSubjectDataList);
		SimpleAdapter saImageItems = new SimpleAdapter(mContext,
				mSubjectDataList, R.layout.subject_gridview_item, new String[] {
						"image", "subject_name" }, new int[] { R.id.ItemImage,
						R.id.ItemText });
		mSubjectGridView.setAdapter(saImageItems);
		// Each call attaches a new click listener, which reads subject_name back from the clicked
		// map.
		mSubjectGridView
				.setOnItemClickListener(new SubjectGridViewItemClickListener());
	}

	/**
	 * The map keys must match the from array in refreshSubjectGridView and the key read in
	 * SubjectGridViewItemClickListener.
	 */
	void initGrid(int draw, String text, ArrayList<HashMap<String, Object>> data) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("image", draw);
		map.put("subject_name", text);
		data.add(map);
	}

	View getJXBKAdverView(int position, View convertView, ViewGroup parent) {
		Product model = (Product) mListData.get(position).getData();
		JxbkViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jxbk_homepage_item_layout,
					null);
			viewHolder = new JxbkViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JxbkViewHolder) convertView.getTag();
		}
		// A null model leaves every view as it was, so a recycled row would still show the
		// previous product.
		if (model != null) {
			viewHolder.title.setVisibility(model.isShowTitle ? View.VISIBLE
					: View.GONE);
			viewHolder.productName.setText(model.title);
			// The model rides on realItemView's tag, and the click listener reads the tag at click
			// time rather than capturing the model.
			viewHolder.realItemView.setTag(model);
			// The currency string and salePrice each get their own style in one spannable text.
			viewHolder.mPrice
					.setText(HomePageHelpUtil.getSpannableStringBuilder(
							mContext, R.style.text_12_f10180, mContext
									.getResources().getString(R.string.rmb),
							R.style.text_18_f10180, model.salePrice));
			// Sold-out matches "true" in any letter case, so "TRUE" also shows the badge; any
			// other value hides it.
			viewHolder.sellOutImage
					.setVisibility(model.isSaleOut.equalsIgnoreCase("true") ? View.VISIBLE
							: View.GONE);
			// An empty or null tags string hides the label, so a recycled row does not keep an old
			// one.
			if (!StringUtil.emptyOrNull(model.tags)) {
				viewHolder.mMarkLabel.setVisibility(View.VISIBLE);
				viewHolder.mMarkLabel.setText(model.tags);
			} else {
				viewHolder.mMarkLabel.setVisibility(View.GONE);
			}
			// The main image uses getImageViewUrl with isHot false, which tries bigImg first and
			// then listImg.
			ImageLoader.getInstance().displayImage(
					getImageViewUrl(model, false), viewHolder.jpbkImage,
					TravelImageLoadOption.options);
			viewHolder.realItemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getTag() != null && v.getTag() instanceof Product) {
						Product prd = (Product) v.getTag();
						TravelDetailController.goToProductDetail(mContext, prd);
					}
				}
			});
			// Only the first highlight image is shown, and the divider appears and hides together
			// with it.
			if (model.highLightImg != null && model.highLightImg.size() > 0) {
				viewHolder.mLine.setVisibility(View.VISIBLE);
				viewHolder.lightImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						model.highLightImg.get(0), viewHolder.lightImage,
						TravelImageLoadOption.noImageOnLoadingoptions);
			} else {
				viewHolder.mLine.setVisibility(View.GONE);
				viewHolder.lightImage.setVisibility(View.GONE);
				// Loading an empty url into the hidden image replaces whatever a recycled row had
				// loaded.
				ImageLoader.getInstance().displayImage("",
						viewHolder.lightImage,
						TravelImageLoadOption.noImageOnLoadingoptions);
			}
		}
		return convertView;
	}

	View getRMMDDView(int position, View convertView, ViewGroup parent) {
		AdDot model = (AdDot) mListData.get(position).getData();
		RMMDDViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rmmdd_homepage_item_layout,
					null);
			viewHolder = new RMMDDViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RMMDDViewHolder) convertView.getTag();
		}
		if (model != null) {
			// The divider is hidden for every ad tile.
			viewHolder.line.setVisibility(View.GONE);
			viewHolder.realItemView.setTag(model);
			viewHolder.title
					.setVisibility(model.isShowTitle ? View.VISIBLE
							: View.GONE);
			// An empty path still goes through displayImage as "", so the recycled image is
			// replaced instead of left stale.
			if (!StringUtil.emptyOrNull(model.imgFullPath)) {
				ImageLoader.getInstance().displayImage(model.imgFullPath,
						viewHolder.rmmddImage, TravelImageLoadOption.options);
			} else {
				ImageLoader.getInstance().displayImage("",
						viewHolder.rmmddImage, TravelImageLoadOption.options);
			}
			viewHolder.realItemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getTag() != null && v.getTag() instanceof AdDot) {
						AdDot prd = (AdDot) v.getTag();
						// The tile's gomethod and url go to the dispatcher unchanged.
						AdDispatchManager.dispatchAd(mContext, prd.gomethod, prd.url);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * The section title is a fixed layout with no data, so a recycled view is returned as it is.
	 */
	View getRMSPTitleView(View convertView) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.rmsp_title_layout,
					null);
		}
		return convertView;
	}

	View getRMSPView(int position, View convertView, ViewGroup parent) {
		// Views of the RMSP type always come from createHotProductItem, so the tag is a
		// HotProductViewHolder.
		if (convertView == null) {
			convertView = createHotProductItem();
		}
		HotProductViewHolder holder = (HotProductViewHolder) convertView
				.getTag();
		// initHotViewContent replaces these listeners on each half that holds a product, so this
		// adapter's onClick stays set only on halves left empty.
		holder.left.setOnClickListener(this);
		holder.right.setOnClickListener(this);

		// dataArray[0] fills the left half and dataArray[1] the right. The array needs at least
		// two slots, and a null slot hides that half.
		initHotViewContent(holder.left, convertView,
				((HotProductListModel) mListData.get(position).getData()).dataArray[0]);
		initHotViewContent(holder.right, convertView,
				((HotProductListModel) mListData.get(position).getData()).dataArray[1]);
		return convertView;
	}

	/**
	 * result must be a Product or null. Null hides the half with INVISIBLE, so the row keeps its
	 * layout.
	 */
	protected <T> void initHotViewContent(View half, View convertView, T result) {
		RMSPHalfViewHolder holder = (RMSPHalfViewHolder) half.getTag();
		if (result != null) {
			half.setVisibility(View.VISIBLE);
			Product productModel = (Product) result;

			// The text joins the currency string, salePrice and then the title after two spaces,
			// each in its own style. For example, salePrice "99" and title "Tour" give the
			// currency sign, "99", then "  Tour".
			holder.productName.setText(HomePageHelpUtil
					.getSpannableStringBuilder(mContext,
							R.style.text_11_f10180, mContext.getResources()
									.getString(R.string.rmb),
							R.style.text_15_f10180, productModel.salePrice,
							R.style.text_14_4e4e4e, "  " + productModel.title));
			// The product is stored on productName's tag, and the half's click listener reaches it
			// through the half's RMSPHalfViewHolder tag.
			holder.productName.setTag(productModel);
			// Any exception from loading the image is printed and swallowed, so the click binding
			// below still applies.
			try {
				ImageLoader.getInstance().displayImage(
						getImageViewUrl(productModel, true), holder.rmspImage,
						TravelImageLoadOption.options);
			} catch (Exception e) {
				e.printStackTrace();
			}

			half.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getTag() != null
							&& v.getTag() instanceof RMSPHalfViewHolder) {
						RMSPHalfViewHolder clickItem = (RMSPHalfViewHolder) v
								.getTag();
						if (clickItem.productName != null
								&& clickItem.productName.getTag() instanceof Product) {
							Product prd = (Product) clickItem.productName
									.getTag();
							TravelDetailController.goToProductDetail(mContext,
									prd);
						}
					}
				}
			});
		} else {
			half.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds a two-product row with tags at two levels. The row's tag is a HotProductViewHolder
	 * pointing at both halves, and each half's tag is its own RMSPHalfViewHolder. getRMSPView and
	 * the click handlers rely on these tags.
	 */
	View createHotProductItem() {
		View convertView = View.inflate(mContext,
				R.layout.hotproduct_minepage_layout_item, null);
		View left = convertView.findViewById(R.id.product_left_item);
		View right = convertView.findViewById(R.id.product_right_item);
		HotProductViewHolder vh = new HotProductViewHolder();
		// Each holder injects from its own half, so the ids used in both halves resolve to that
		// half's views.
		RMSPHalfViewHolder leftHolder = new RMSPHalfViewHolder(left);
		left.setTag(leftHolder);
		vh.left = left;
		RMSPHalfViewHolder rightHolder = new RMSPHalfViewHolder(right);
		right.setTag(rightHolder);
		vh.right = right;
		convertView.setTag(vh);
		return convertView;
	}

	/**
	 * Picks the first entry of one image list, falls back to listImg's first entry, and otherwise
	 * returns "". With isHot true it tries hotImg, otherwise bigImg, and an empty first entry
	 * counts as missing. For example, hotImg [""] and listImg ["a.jpg"] give "a.jpg". listImg's
	 * entry is not checked for emptiness.
	 */
	private String getImageViewUrl(Product model, boolean isHot) {
		String url = "";
		if (isHot) {
			if (model.hotImg != null && model.hotImg.size() > 0
					&& !StringUtil.emptyOrNull(model.hotImg.get(0))) {
				url = model.hotImg.get(0);
			} else if (model.listImg != null && model.listImg.size() > 0) {
				url = model.listImg.get(0);
			}
		} else {
			if (model.bigImg != null && model.bigImg.size() > 0
					&& !StringUtil.emptyOrNull(model.bigImg.get(0))) {
				url = model.bigImg.get(0);
			} else if (model.listImg != null && model.listImg.size() > 0) {
				url = model.listImg.get(0);
			}
		}
		return url;
	}

	/**
	 * Static, unlike the other holders, so it keeps no reference to the adapter.
	 */
	static class ADViewHolder {
		@InjectView(R.id.vp_sale_main_ad)
		AutoScrollViewPager adViewPager;
		@InjectView(R.id.vp_sale_main_ad_indicator)
		CirclePageIndicator adVPIndicator;
		@InjectView(R.id.subject_gridview)
		GridView subjectGridView;

		/**
		 * ButterKnife.inject fills the annotated fields from the view, so they can be used only
		 * after it returns.
		 */
		public ADViewHolder(final View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	/**
	 * Opens the travel list for the tapped subject, using the map entry's subject_name text as the
	 * subject type.
	 */
	class SubjectGridViewItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			String subjectType = ((HashMap) adapterView
					.getItemAtPosition(position)).get("subject_name").toString();
			TravelListController.gotoTravelListPageBySubject(mContext, subjectType);
		}
	}

	/**
	 * Reaches the product through two tags: first the half's RMSPHalfViewHolder, then its
	 * productName's tag.
	 */
	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		switch (viewID) {
		case R.id.product_left_item:
		case R.id.product_right_item:
			Product tag = (Product)
			((RMSPHalfViewHolder) v.getTag()).productName.getTag();
			break;

		default:
			break;
		}
	}

	/**
	 * Holds the circular pager, a LinearLayout for its indicator and the subject grid for
	 * getTopAdverView.
	 */
	class AdvViewHolder {
		@InjectView(R.id.circleView)
		CircleViewPager circleViewPager;
		@InjectView(R.id.indicator)
		LinearLayout indicator;
		@InjectView(R.id.subject_gridview)
		GridView subjectGridView;

		public AdvViewHolder(final View view) {
			ButterKnife.inject(this, view);
		}
	}

	class SubjectViewHolder {
		@InjectView(R.id.subject_gridview)
		GridView subjectGridView;

		public SubjectViewHolder(final View view) {
			ButterKnife.inject(this, view);
		}
	}

	class JxbkViewHolder {
		@InjectView(R.id.jxbk_image)
		RoundAngleImageView jpbkImage;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.jpbk_parenet)
		View realItemView;
		@InjectView(R.id.product_name)
		TextView productName;
		@InjectView(R.id.mark_label)
		TextView mMarkLabel;
		@InjectView(R.id.sell_out_image)
		ImageView sellOutImage;
		@InjectView(R.id.price)
		TextView mPrice;
		@InjectView(R.id.line)
		View mLine;

		@InjectView(R.id.lightimg)
		RoundAngleImageView lightImage;

		/**
		 * The scale ratios are set after injection, because the image fields are null until
		 * ButterKnife.inject returns.
		 */
		public JxbkViewHolder(final View view) {
			ButterKnife.inject(this, view);
			jpbkImage.setScaleRatio(ImageScaleUtil.jpbkScaleOption.scale);
			lightImage
					.setScaleRatio(ImageScaleUtil.jpbkHigtLightImgScaleOption.scale);
		}
	}

	class RMMDDViewHolder {
		@InjectView(R.id.image_container)
		View realItemView;
		@InjectView(R.id.rmmdd_image)
		RoundAngleImageView rmmddImage;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.subject_title)
		TextView subjectTitle;
		@InjectView(R.id.line)
		View line;
		@InjectView(R.id.small_subject_title)
		TextView castSubjectTitle;
		
		/**
		 * The tile image's scale ratio is applied once, when the holder is made, so recycled rows
		 * keep it.
		 */
		public RMMDDViewHolder(final View view) {
			ButterKnife.inject(this, view);
			rmmddImage.setScaleRatio(ImageScaleUtil.rmmddScaleOption.scale);
		}
	}
	
	/**
	 * Filled by hand in createHotProductItem, not by injection, and holds the two half views of a
	 * hot-product row.
	 */
	class HotProductViewHolder {
		public View left;
		public View right;
	}

	class RMSPHalfViewHolder {
		@InjectView(R.id.favor_item_image)
		RoundAngleImageView rmspImage;
		@InjectView(R.id.sell_out_image)
		ImageView sellOutImage;
		@InjectView(R.id.product_name)
		TextView productName;

		/**
		 * rmspImage gets its scale ratio once, right after this half's views are injected.
		 */
		public RMSPHalfViewHolder(View view) {
			ButterKnife.inject(this, view);
			rmspImage.setScaleRatio(ImageScaleUtil.rmspScaleOption.scale);
		}
	}
	
	/**
	 * The inflater comes from the given context. The list starts empty, so getCount is 0 until
	 * setListData is called.
	 */
	public HomePageCloneAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

}
