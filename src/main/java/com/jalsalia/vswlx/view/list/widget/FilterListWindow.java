/*
 * Runs a drop-down filter panel inside a given view, made of a main ListView and a sub ListView.
 * The main list is built from the current filter type: route types, destinations (filtered by the
 * chosen route code) or departure cities. While the panel is shown, the object is registered on
 * EventBus, so its onEventMainThread handlers receive main-list clicks and sub-list show or hide
 * requests. Each selection updates the window's own FilterGroupModel and posts it in a
 * SelectFilterNotifyListEvent. Call showWindow before any of this, because closeWindow unregisters
 * the object, and the views are hidden only after the slide-out animation ends.
 */
package com.jalsalia.vswlx.view.list.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.adapter.FilterDestionSubListAdapter;
import com.jalsalia.vswlx.view.list.adapter.ListFilterDataAdapter;
import com.jalsalia.vswlx.view.list.event.FilterDestionSubEvent;
import com.jalsalia.vswlx.view.list.event.FilterListViewItemClickEvent;
import com.jalsalia.vswlx.view.list.event.SelectFilterNotifyListEvent;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FilterListWindow {

	private Context mContext;
	private ArrayList<PlaceName> mPlaceName = new ArrayList<PlaceName>();
	private ListFilterDataAdapter mFilterDataAdapter;
	private FilterDestionSubListAdapter mFilterSubListAdapter;

	private LayoutInflater mInflater;

	/**
	 * Chooses which list getDataList builds and how ListHelpUtil applies a main-list click.
	 */
	private ListHelpUtil.FilterEnumType mCurrentFilterType;
	public View mCurrentView;

	/**
	 * The window's working selection: passed to both adapters, changed in place by sub-list
	 * clicks, replaced by ListHelpUtil's result on main-list clicks, and posted in every notify
	 * event.
	 */
	private FilterGroupModel mSelectedFilterModel = new FilterGroupModel();
	/**
	 * Set to true on show and false on close; the runnable that runs after the animation checks
	 * this flag to decide whether to hide the views.
	 */
	private boolean mIsShow;

	private ListView mFilterMainListView;
	private ListView mFilterSubListView;
	private FilterListItemClick mListener;

	/**
	 * pView must contain filter_main_list and filter_sub_list, because initFilterListView looks
	 * both up at once.
	 */
	public FilterListWindow(Context pContext, LayoutInflater inflater, ListHelpUtil.FilterEnumType type, View pView,
			FilterGroupModel groupModel) {
		mContext = pContext;
		mInflater = inflater;
		mCurrentFilterType = type;
		mCurrentView = pView;
		if (groupModel != null) {
			try {

				// Without a model, or if cloning fails, the selection starts empty, and
				// getDestionCityData then returns the unfiltered list.
				mSelectedFilterModel = (FilterGroupModel) (groupModel.clone());
			} catch (CloneNotSupportedException e) {

			}
		}
		initFilterListView();
	}

	/**
	 * Changes the filter type and reloads the main list. It hides the sub list first. The data is
	 * left unchanged until showWindow has created the adapter, which then uses the new type.
	 */
	public void notificationChangeFilterAdapter(ListHelpUtil.FilterEnumType enumType) {
		mFilterMainListView.setVisibility(View.VISIBLE);
		mFilterSubListView.setVisibility(View.GONE);
		resetSubTextStatus();
		mCurrentFilterType = enumType;
		if (mFilterDataAdapter != null) {
			mFilterDataAdapter.setDataList(getDataList(), enumType, mSelectedFilterModel);
		}
	}

	public boolean isShow() {
		return mIsShow;
	}

	private void initFilterListView() {
		mFilterMainListView = (ListView) mCurrentView.findViewById(R.id.filter_main_list);
		mFilterSubListView = (ListView) mCurrentView.findViewById(R.id.filter_sub_list);
		// Over-scroll mode exists from API 9 (Gingerbread) onward, so it is set only on those
		// versions.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
			mFilterMainListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			mFilterSubListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	/**
	 * Builds a new adapter on each call, so it picks up the current filter type and selection; it
	 * also registers on EventBus through setParentViewIsShow.
	 */
	public void showWindow() {
		setParentViewIsShow();
		mFilterDataAdapter = new ListFilterDataAdapter(mContext, getDataList(), mInflater, mCurrentFilterType,
				mSelectedFilterModel);
		mFilterMainListView.setAdapter(mFilterDataAdapter);
	}

	public void setParentViewIsShow() {
		// Until closeWindow unregisters, the object receives FilterListViewItemClickEvent and
		// FilterDestionSubEvent.
		EventBus.getDefault().register(this);
		mIsShow = true;
		mCurrentView.setVisibility(View.VISIBLE);
		loadAnimation(mCurrentView, R.anim.into_screen_from_up);
	}

	/**
	 * Returns null for any filter type other than CPLX, MDD and CFCS.
	 */
	ArrayList<CommonFillterDataModel> getDataList() {
		ArrayList<CommonFillterDataModel> dataList = null;
		switch (mCurrentFilterType) {
		case CPLX:
			dataList = setFilterTravelTypeList();
			break;
		case MDD:
			dataList = getDestionCityData();
			break;

		case CFCS:
			dataList = getCFCityData();
			break;

		default:
			break;
		}

		return dataList;
	}

	/**
	 * Always starts with an "all destinations" entry that has an empty code. With route code
	 * "6511" it adds the Chinese cities, and with "6512" the overseas places. Any other non-empty
	 * code, or no route type at all, leaves only that first entry. An empty route code, or a null
	 * selection, calls setInlandTitle.
	 */
	ArrayList<CommonFillterDataModel> getDestionCityData() {
		ArrayList<CommonFillterDataModel> dataSets = new ArrayList<CommonFillterDataModel>();
		CommonFillterDataModel model = new CommonFillterDataModel();
		model.name = "全部目的地";
		model.code = "";
		dataSets.add(model);

		if (mSelectedFilterModel != null) {

			if (null != mSelectedFilterModel.getFilterProductType()) {
				FilterTravelType selectRouteModel = mSelectedFilterModel.getFilterProductType();
				if (!StringUtil.emptyOrNull(selectRouteModel.getCode())) {
					String productCode = selectRouteModel.getCode();
					if (productCode.equalsIgnoreCase("6511")) {
						dataSets.addAll(GloalApplicationInforManager.getInstance().getmChinaCityForFilterList());
					} else if (productCode.equalsIgnoreCase("6512")) {
						dataSets.addAll(GloalApplicationInforManager.getInstance().getFillterOverseaPlaceData());
					}

				} else {
					setInlandTitle(model, dataSets);
				}

			}
		} else {
			setInlandTitle(model, dataSets);
		}

		return dataSets;
	}

	/**
	 * Runs only on a non-empty list, which getDestionCityData always passes because the list
	 * already holds its first entry. It appends one domestic group whose subList holds all Chinese
	 * sub-cities, then the overseas places at top level.
	 */
	void setInlandTitle(CommonFillterDataModel model, ArrayList<CommonFillterDataModel> dataSets) {
		if (dataSets != null && dataSets.size() > 0) {
			CommonFillterDataModel chinamodel = new CommonFillterDataModel();
			chinamodel.name = "国内";
			chinamodel.code = "";
			chinamodel.subList.addAll(GloalApplicationInforManager.getInstance().getAllSubChinaCity());
			dataSets.add(chinamodel);

			dataSets.addAll(GloalApplicationInforManager.getInstance().getFillterOverseaPlaceData());

		}
	}

	/**
	 * A new list each call: "all" (empty code), then domestic departure cities, then overseas
	 * ones.
	 */
	ArrayList<CommonFillterDataModel> getCFCityData() {
		ArrayList<CommonFillterDataModel> dataSets = new ArrayList<CommonFillterDataModel>();
		CommonFillterDataModel model = new CommonFillterDataModel();
		model.name = "全部";
		model.code = "";
		dataSets.add(model);

		dataSets.addAll(GloalApplicationInforManager.getInstance().getChinaFromCityForFilterList());
		dataSets.addAll(GloalApplicationInforManager.getInstance().getOverseaFromCityForFilterList());
		return dataSets;
	}

	/**
	 * Closes first, which also unregisters the object, so no further events arrive until the next
	 * show.
	 */
	public void onEventMainThread(FilterListViewItemClickEvent event) {
		closeWindow();
		CommonFillterDataModel filterModel = event.getmListItemClickModel();
		FilterTravelType previousRoute = mSelectedFilterModel.getFilterProductType();
		String previousRouteCode = previousRoute != null ? previousRoute.getCode() : null;
		// The destination list depends on the route code, so changing the route type clears the
		// destination. For example, with no previous route, choosing "6511" compares against null,
		// the codes differ, and the destination is reset. Choosing "全部" (code "") when the
		// previous code was "" keeps the destination.
		if (mCurrentFilterType == ListHelpUtil.FilterEnumType.CPLX && !filterModel.code.equalsIgnoreCase(previousRouteCode)) {
			mSelectedFilterModel.setFilterDestion(new FilterDestionModel());
		}
		mSelectedFilterModel = ListHelpUtil.setFilterModelBySelectCurrent(mCurrentFilterType, filterModel,
				mSelectedFilterModel);

		SelectFilterNotifyListEvent listEvent = new SelectFilterNotifyListEvent(mSelectedFilterModel);
		EventBus.getDefault().post(listEvent);

	}

	/**
	 * The window closes on any sub-list click, but an event is posted only if the row's content
	 * view is tagged with a FilterDestionSubModel.
	 */
	protected AdapterView.OnItemClickListener mSubFilterOnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			closeWindow();
			if (view.findViewById(R.id.content).getTag() instanceof FilterDestionSubModel) {
				FilterDestionSubModel selectedSubModel = (FilterDestionSubModel) view
						.findViewById(R.id.content).getTag();
				// Creates a destination if none exists, then overwrites its code, name and pinyin
				// in place, on the object already shared with the adapters.
				FilterDestionModel desModel = mSelectedFilterModel.getFilterDestion();
				if (desModel == null) {
					desModel = new FilterDestionModel();
					mSelectedFilterModel.setFilterDestion(desModel);
				}
				desModel.setCode(selectedSubModel.getCode());
				desModel.setCityName(selectedSubModel.getName());
				desModel.setPinying(selectedSubModel.getSpy());
				SelectFilterNotifyListEvent listEvent = new SelectFilterNotifyListEvent(mSelectedFilterModel);
				EventBus.getDefault().post(listEvent);
			}
		}

	};

	/**
	 * This only starts the slide-out; the views go GONE in EndAnimationListener once the animation
	 * finishes.
	 */
	public void closeWindow() {
		EventBus.getDefault().unregister(this);

		mIsShow = false;
		resetSubTextStatus();
		loadAnimation(mCurrentView, R.anim.out_screen_from_down);

	}

	void resetSubTextStatus() {
		if (mFilterDataAdapter != null && mFilterDataAdapter.mCurrentSubTextView != null) {

			mFilterDataAdapter.mCurrentSubTextView.setSelected(false);
		}
	}

	/**
	 * setFillAfter keeps the animation's end state on the view once the animation stops.
	 */
	private void loadAnimation(View v, int animationId) {
		Animation animation = AnimationUtils.loadAnimation(TravelBaseApplication.getAppContext(), animationId);
		animation.setFillAfter(true);
		v.startAnimation(animation);
		animation.setAnimationListener(new EndAnimationListener());
	}

	private class EndAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			// Runs the hide step later on the current thread's looper. Because isShow is checked
			// when the runnable runs, a window reopened during the slide-out stays visible.
			Handler handler = new Handler();
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (!isShow()) {
						setFilterListViewVisibility(View.GONE);
					}
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	public void setFilterListViewVisibility(int visibility) {
		mCurrentView.setVisibility(visibility);
		mFilterMainListView.setVisibility(visibility);
		mFilterSubListView.setVisibility(visibility);
	}

	public void setOnItemClickListener(FilterListItemClick listener) {
		this.mListener = listener;
	}

	public interface FilterListItemClick {
		void filterFinishSelect(int selectType);

	}

	/**
	 * The sub-list adapter is created once, from the first event's sub model. Later show events
	 * only call notifyDataSetChanged and do not pass their own sub model to it.
	 */
	public void onEventMainThread(FilterDestionSubEvent event) {
		if (event.isShow()) {
			mFilterSubListView.setVisibility(View.VISIBLE);
			if (mFilterSubListAdapter == null) {
				mFilterSubListAdapter = new FilterDestionSubListAdapter(mContext, event.getFilterDestionSubModel(),
						mInflater, mSelectedFilterModel);
				mFilterSubListView.setAdapter(mFilterSubListAdapter);
				mFilterSubListView.setOnItemClickListener(mSubFilterOnItemClickListener);
			} else {
				mFilterSubListAdapter.notifyDataSetChanged();
			}
		} else {
			mFilterSubListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Filled once by setFilterTravelTypeList and then reused.
	 */
	private ArrayList<CommonFillterDataModel> routeTypeList = new ArrayList<CommonFillterDataModel>();
	private ArrayList<CommonFillterDataModel> destionList = new ArrayList<CommonFillterDataModel>();
	private ArrayList<CommonFillterDataModel> fromCityList = new ArrayList<CommonFillterDataModel>();

	/**
	 * Returns the same three entries on every call: "all" (empty code), "6511" and "6512". These
	 * are the codes that getDestionCityData matches to choose which destinations to show.
	 */
	ArrayList<CommonFillterDataModel> setFilterTravelTypeList() {
		if (routeTypeList == null || routeTypeList.size() < 1) {
			CommonFillterDataModel model = new CommonFillterDataModel();
			model.code = "";
			model.name = "全部";
			routeTypeList.add(model);

			CommonFillterDataModel inlandModel = new CommonFillterDataModel();
			inlandModel.code = "6511";
			inlandModel.name = "国内游";
			routeTypeList.add(inlandModel);

			CommonFillterDataModel overseasModel = new CommonFillterDataModel();
			overseasModel.code = "6512";
			overseasModel.name = "出境游";
			routeTypeList.add(overseasModel);
		}
		return routeTypeList;
	}

}
