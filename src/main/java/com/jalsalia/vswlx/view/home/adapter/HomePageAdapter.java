/*
 * Feeds a home page list with five row kinds, chosen per item by MulTypeAdapterDataItem.getType: a
 * top block with a circle pager and subject grid, selection cards, destination cards, a static
 * title row, and rows of two products. getView dispatches on the type to one builder per kind.
 * Each builder inflates a layout only when no recycled view is given, keeps its holder in the
 * view's tag, and rebinds from the item's data object, whose class must match the type. Clicks on
 * product halves come back to the adapter's own onClick, and subject grid clicks open the product
 * list for that subject.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;
import com.jalsalia.vswlx.view.home.entity.HotDestinationModel;
import com.jalsalia.vswlx.view.home.entity.HotProductListModel;
import com.jalsalia.vswlx.view.home.entity.HotProductResultModel;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.home.entity.SelectionModel;
import com.jalsalia.vswlx.view.home.entity.TopAdvModel;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.activity.TravelProductListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Row type ids; they must stay within 0 to 4, because getViewTypeCount reports 5 and the
	 * list's recycler keeps its scrap views by these values.
	 */
	public static final int TOPADV = 0;
	public static final int JXBK = 1;
	public static final int RMMDD = 2;
	public static final int RMSPTITLE = 3;
	public static final int RMSP = 4;

	/**
	 * Owned list; setListData refills it in place, so the reference from getListData stays the one
	 * the adapter reads.
	 */
	private List<MulTypeAdapterDataItem> mListData = new ArrayList<MulTypeAdapterDataItem>();
	private Context mContext;
	private LayoutInflater mInflater;

	public HomePageAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public List<MulTypeAdapterDataItem> getListData() {
		return mListData;
	}

	/**
	 * Copies the entries into the adapter's own list, so later edits to the caller's list do not
	 * reach the adapter; the list from getListData may be passed back. The list redraws only
	 * after notifyDataSetChanged().
	 */
	public void setListData(List<MulTypeAdapterDataItem> mListData) {
		List<MulTypeAdapterDataItem> items = new ArrayList<MulTypeAdapterDataItem>(mListData);
		this.mListData.clear();
		this.mListData.addAll(items);

	}

	@Override
	public int getViewTypeCount() {
		// Matches the five type constants above; adding a type there means raising this count.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the item's stored type unchecked, so it must be one of the constants above;
		// getView and the recycler both rely on it.
		return mListData.get(position).getType();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		// Each case hands convertView only to the builder for the same type; this works because
		// the recycler returns views of the type reported for this position.
		switch (type) {
		case TOPADV:
			view = getTopAdverView(position, convertView, parent);
			break;
		case JXBK:
			view = getJXBKAdverView(position, convertView, parent);
			break;
		case RMMDD:
			view = getRMMDDView(position, convertView, parent);
			break;
		case RMSPTITLE:
			view = getRMSPTitleView(convertView);
			break;
		case RMSP:
			view = getRMSPView(position, convertView, parent);
			break;

		default:
			break;
		}

		return view;
	}

	View getTopAdverView(int position, View convertView, ViewGroup parent) {
		// The cast assumes TOPADV items carry a TopAdvModel; a null model still yields a view, but
		// without a listener or a grid.
		TopAdvModel model = (TopAdvModel) mListData.get(position).getData();

		boolean isCreateTopAdv = false;
		AdvViewHolder vh;
		if (convertView == null) {
			isCreateTopAdv = true;
			convertView = mInflater.inflate(R.layout.minepage_advtesttop, null);
			vh = new AdvViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (AdvViewHolder) convertView.getTag();
		}

		// The listener and grid are set only when the view is first inflated; a recycled top view
		// keeps them, so later binds skip this work.
		if (isCreateTopAdv && model != null) {
			vh.circleViewPager.setCircleItemClickListener(circleItemClickListener);
			refreshSubjectGridView(vh.subjectGridView);
		}
		return convertView;
	}

	View getSubjectView(int position, View convertView, ViewGroup parent) {

		SubjectViewHolder subjectViewHolder;

		boolean isCreate = false;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.minepage_subject_layout,
					null);
			subjectViewHolder = new SubjectViewHolder(convertView);
			convertView.setTag(subjectViewHolder);
			isCreate = true;
		} else {
			subjectViewHolder = (SubjectViewHolder) convertView.getTag();
		}

		if (isCreate) {
			refreshSubjectGridView(subjectViewHolder.subjectGridView);
		}

		return convertView;
	}

	/**
	 * 网格主题视图
	 * 
	 * @param mSubjectGridView
	 */
	void refreshSubjectGridView(GridView mSubjectGridView) {
		// Builds four maps in a fixed order; the from and to arrays below pair "image" with
		// ItemImage and "subject_name" with ItemText by index, and the click listener reads
		// "subject_name" back, so the keys must agree in all three places.
		ArrayList<HashMap<String, Object>> mSubjectDataList = new ArrayList<HashMap<String, Object>>();
		initGrid(R.drawable.ql,HomePageHelpUtil.QL,mSubjectDataList);
		initGrid(R.drawable.qz,HomePageHelpUtil.QZ,mSubjectDataList);
		initGrid(R.drawable.gm,HomePageHelpUtil.GM,mSubjectDataList);
		initGrid(R.drawable.fm,HomePageHelpUtil.FM,mSubjectDataList);
		SimpleAdapter saImageItems = new SimpleAdapter(mContext,
				mSubjectDataList, R.layout.subject_gridview_item, new String[] {
						"image", "subject_name" }, new int[] { R.id.ItemImage,
						R.id.ItemText });
		mSubjectGridView.setAdapter(saImageItems);
		mSubjectGridView
				.setOnItemClickListener(new SubjectGridViewItemClickListener());
	}

	void initGrid(int draw,String title,ArrayList<HashMap<String, Object>> mSubjectDataList){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("image", draw);
		map.put("subject_name", title);
		mSubjectDataList.add(map);
	}
	/**
	 * 
	 * @ClassName: SubjectGridViewItemClickListener
	 * @Description: GridView专题选择点击事件
	 * 
	 */
	class SubjectGridViewItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// getItemAtPosition returns the HashMap built in initGrid, so this cast holds for
			// grids filled by refreshSubjectGridView.
			String subjectType = ((HashMap<String, Object>) parent
					.getItemAtPosition(position)).get("subject_name").toString();
			Intent mIntent = new Intent(mContext, TravelProductListActivity.class);
			Bundle mBundle = new Bundle();
			// The product list receives the subject name under the "subject_title" extra key.
			mBundle.putString("subject_title", subjectType);
			mIntent.putExtras(mBundle);
			ActivityExchangeController.goActivity(mContext, mIntent);
			
		}
	}

	

	CircleViewPager.CircleItemClickListener circleItemClickListener = new CircleViewPager.CircleItemClickListener() {

		@Override
		public void onClick(String data) {
			// Only data that StringUtil.isEmpty rejects is skipped; any other string is shown as a
			// toast.
			if (!StringUtil.isEmpty(data)) {
				ToastManager.show(mContext, data);
			}

		}
	};

	@Override
	public void onClick(View v) {
		// Only the two product halves register this listener, in getRMSPView; every other id falls
		// through.
		int viewID = v.getId();
		switch (viewID) {
		case R.id.product_left_item:
		case R.id.product_right_item:
			// Two tag hops: the half's tag is the RMSPHalfViewHolder set in createHotProductItem,
			// and its name view's tag is the HotProductResultModel stored by initHotViewContent at
			// the last bind.
			RMSPHalfViewHolder tag = (RMSPHalfViewHolder) v.getTag();
			HotProductResultModel product = (HotProductResultModel) tag.productName.getTag();
			ToastManager.show(mContext, product.name);
			break;

		default:
			break;
		}
	}

	View getJXBKAdverView(int position, View convertView, ViewGroup parent) {
		SelectionModel model = (SelectionModel) mListData.get(position).getData();
		JxbkViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jxbk_homepage_item_layout,
					null);
			vh = new JxbkViewHolder(convertView);

			convertView.setTag(vh);
		} else {
			vh = (JxbkViewHolder) convertView.getTag();
		}
		// Each visibility is set both ways because a recycled card keeps the last item's state;
		// without the else branch, a card reused after a marked item would still show the old
		// mark.
		if (model != null) {
			vh.title.setVisibility(model.isShowTitle ? View.VISIBLE:View.GONE);
			vh.productName.setText(model.content);
			// The price text is built by the helper from two styled parts: the currency string
			// from R.string.rmb in text_12_f10180, and the price in text_18_f10180.
			vh.mPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext, R.style.text_12_f10180,mContext.getResources().getString(R.string.rmb),R.style.text_18_f10180,model.price));
			// The badge shows only when isSaleOut reads "true" in any letter case; any other
			// string hides it.
			vh.sellOutImage.setVisibility(model.isSaleOut.equalsIgnoreCase("true")?View.VISIBLE:View.GONE);
			if (!StringUtil.emptyOrNull(model.mark)) {
				vh.mMarkLabel.setVisibility(View.VISIBLE);
				vh.mMarkLabel.setText(model.mark);
			}else {
				vh.mMarkLabel.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(model.imgUrl, vh.jpbkImage, TravelImageLoadOption.options);

		}
		return convertView;
	}

	View getRMMDDView(int position, View convertView, ViewGroup parent) {
		// The cast assumes RMMDD items carry a HotDestinationModel; with a null model, a recycled
		// view keeps its previous content.
		HotDestinationModel model = (HotDestinationModel) mListData.get(position).getData();
		RMMDDViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rmmdd_homepage_item_layout, null);
			vh = new RMMDDViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (RMMDDViewHolder) convertView.getTag();
		}

		if (model != null) {
			vh.title.setVisibility(model.isShowTitle ? View.VISIBLE:View.GONE);
			vh.subjectTitle.setText(model.title);
			vh.castSubjectTitle.setText(model.price);
			ImageLoader.getInstance().displayImage(model.imgUrl, vh.rmmddImage, TravelImageLoadOption.options);
		}
		return convertView;
	}

	View getRMSPTitleView(View convertView) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.rmsp_title_layout,
					null);
		}
		return convertView;
	}
	
	View getRMSPView(int position, View convertView, ViewGroup parent) {
		// A recycled view of this type was built by createHotProductItem, so its tag is a
		// HotProductViewHolder and each half already holds its own RMSPHalfViewHolder.
		if (convertView == null) {
			convertView = createHotProductItem();
		}
		final HotProductViewHolder holder = (HotProductViewHolder) convertView.getTag();
		// Listeners are set on every bind, so a recycled row always routes both halves to onClick.
		holder.left.setOnClickListener(HomePageAdapter.this);
		holder.right.setOnClickListener(HomePageAdapter.this);
		// Each row shows exactly two products, dataArray[0] on the left and dataArray[1] on the
		// right, so the array needs at least two slots; a null slot hides that half.
		initHotViewContent(holder.left, convertView,
				((HotProductListModel) mListData.get(position).getData())
						.dataArray[0]);
		initHotViewContent(holder.right, convertView,
				((HotProductListModel) mListData.get(position).getData())
						.dataArray[1]);
		return convertView;
	}

	/**
	 * result must be a HotProductResultModel or null, since the body casts it. Example: with
	 * dataArray {p, null}, the left half shows p and the right half turns INVISIBLE.
	 */
	protected <T> void initHotViewContent(View half, View convertView,
			T result) {
		RMSPHalfViewHolder holder = (RMSPHalfViewHolder) half.getTag();
		
			
		  if(result!=null)
		  {
			  half.setVisibility(View.VISIBLE);
			  HotProductResultModel productModel = (HotProductResultModel) result;
			  // The name line reads as the currency string, then the price, then two spaces and
			  // the product name, with each piece in its own style.
			  holder.productName.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext, R.style.text_11_f10180,mContext.getResources().getString(R.string.rmb),R.style.text_15_f10180,productModel.price,R.style.text_14_4e4e4e,"  "+productModel.name));
			  // Stores the model on the name view so onClick can recover which product a half
			  // shows.
			  holder.productName.setTag(productModel);
			  boolean sellOut = productModel.isSaleOut.equalsIgnoreCase("true");
			  holder.sellOutImage.setVisibility(sellOut ? View.VISIBLE
					  : View.GONE);
					
			  AQuery aq = new AQuery(convertView);
			  try {
					String downUrl = productModel.url;

					if (downUrl != null) {
						// Loads with memory and file caching on and a target width of 0, with
						// product_default as the fallback; a null URL shows product_default
						// straight away.
						aq.id(holder.rmspImage)
								.image(downUrl, true, true, 0,
										R.drawable.product_default);
					} else {
						holder.rmspImage
								.setImageResource(R.drawable.product_default);
					}

				}
				catch (Exception e) {
					e.printStackTrace();
				}
			  
		  }else 
		  {
			  // INVISIBLE rather than GONE, so the empty half still takes its space and the other
			  // half keeps its position.
			  half.setVisibility(View.INVISIBLE);
		  }
		 
	}

	View createHotProductItem() {
		// Builds a two-level tag tree: the row's tag is a HotProductViewHolder naming both halves,
		// and each half's tag is its own RMSPHalfViewHolder, since both halves contain the same
		// child ids.
		View convertView = View.inflate(mContext,
				R.layout.hotproduct_minepage_layout_item, null);
		View left = convertView.findViewById(R.id.product_left_item);
		View right = convertView.findViewById(R.id.product_right_item);
		HotProductViewHolder vh = new HotProductViewHolder();
		RMSPHalfViewHolder leftVH = new RMSPHalfViewHolder(left);
		left.setTag(leftVH);

		vh.left = left;
		RMSPHalfViewHolder rightVH = new RMSPHalfViewHolder(right);
		right.setTag(rightVH);
		vh.right = right;
		convertView.setTag(vh);
		return convertView;
	}

	class AdvViewHolder {
		@InjectView(R.id.circleView)
		CircleViewPager circleViewPager;
		@InjectView(R.id.indicator)
		LinearLayout indicator;
		@InjectView(R.id.subject_gridview)
		GridView subjectGridView;

		public AdvViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	class JxbkViewHolder {

		@InjectView(R.id.jxbk_image)
		RoundAngleImageView jpbkImage;
		@InjectView(R.id.title)
		TextView title;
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

		public JxbkViewHolder(View view) {
			ButterKnife.inject(this, view);

			// The scale ratio is applied once, when the holder is created, so recycled cards keep
			// it.
			jpbkImage.setScaleRatio(ImageScaleUtil.jpbkScaleOption.scale);
		}
	}

	class RMMDDViewHolder {

		@InjectView(R.id.rmmdd_image)
		RoundAngleImageView rmmddImage;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.subject_title)
		TextView subjectTitle;
		@InjectView(R.id.small_subject_title)
		TextView castSubjectTitle;

		public RMMDDViewHolder(View view) {
			ButterKnife.inject(this, view);
			rmmddImage.setScaleRatio(ImageScaleUtil.rmmddScaleOption.scale);
		}
	}

	class RMSPHalfViewHolder {
		@InjectView(R.id.favor_item_image)
		RoundAngleImageView rmspImage;
		@InjectView(R.id.sell_out_image)
		ImageView sellOutImage;
		@InjectView(R.id.product_name)
		TextView productName;
		public RMSPHalfViewHolder(View view) {
			ButterKnife.inject(this, view);
			rmspImage.setScaleRatio(ImageScaleUtil.rmspScaleOption.scale);
		}
	}

	class SubjectViewHolder {
		@InjectView(R.id.subject_gridview)
		GridView subjectGridView;

		public SubjectViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Plain holder for a row's two half views, filled by createHotProductItem and read by
	 * getRMSPView.
	 */
	class HotProductViewHolder {
		public View left;
		public View right;
	}

}
