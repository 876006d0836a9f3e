/*
 * Shows a paged list of travel products filtered by route type, departure city, destination and an
 * optional subject, with a bar of three filter labels that opens a filter window. The arguments
 * carry a FilterGroupModel. onActivityCreated derives the route type from the destination, sets
 * the titles and sends the first page request through GoodListManager. Replies arrive as actions
 * in onMessageReceive, which redraws the list from the manager's list and corrects mCurrentIndex.
 * Pull-to-refresh, load-more and filter events from EventBus all build their requests through
 * getGoodRequest. The destination and departure filters stay disabled until the global place lists
 * exist, and a place callback re-enables them through the handler.
 */
package com.jalsalia.vswlx.view.list.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.PlaceNameManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.XListView;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.adapter.ProductListAdapter;
import com.jalsalia.vswlx.view.list.event.SelectFilterNotifyListEvent;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.manager.GoodListManager;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.list.model.request.GetGoodsListRequest;
import com.jalsalia.vswlx.view.list.widget.FilterListWindow;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fragment is its own list, click, filter-window and item listener. One onClick serves both
 * the back button and the three filter containers.
 */
public class TravelListFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener, FilterListWindow.FilterListItemClick, AdapterView.OnItemClickListener {
    private final String TAG = "TravelListFragment";
    @InjectView(R.id.title_container)
    View mTopTitleBar;
    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @InjectView(R.id.titleview_text)
    TextView mTitleTextView;

    @InjectView(R.id.titleview_btn_left)
    FrameLayout mTitleBack;
    @InjectView(R.id.filter_container)
    LinearLayout mFilterContainer;
    @InjectView(R.id.filter_type_container)
    RelativeLayout mProductTypeContainer;
    @InjectView(R.id.product_type)
    TextView mProductTypeFilterView;
    @InjectView(R.id.filter_destion_container)
    RelativeLayout mDestionContainer;
    @InjectView(R.id.destion)
    TextView mDestionFilterView;

    @InjectView(R.id.filter_city_container)
    RelativeLayout mFromCityContainer;
    @InjectView(R.id.city)
    TextView mCityFilterView;

    @InjectView(R.id.filter_list_view)
    View mFilterListDataView;
    @InjectView(R.id.recommned_title)
    TextView mRecommend;
    /**
     * Holds the filter labels in a fixed order: product type, destination, departure city.
     * initView fills the array. A label's selected state marks which filter window is open.
     */
    private TextView[] mFilterViewArray = new TextView[3];

    @InjectView(R.id.product_listview)
    XListView mProductListVIEW;
    /**
     * Created on the first filter tap and then reused. onDestroyView closes it and drops it.
     */
    private FilterListWindow mFilterWindow;
    LayoutInflater mInflater;
    ProductListAdapter mProductListAdapter;
    ArrayList<Product> mGoodList = new ArrayList<Product>();
    /**
     * One-based number of the last page requested. Together with the page size of 10 in
     * getGoodRequest, it decides whether more pages remain.
     */
    private int mCurrentIndex = 1;
    /**
     * getGoodRequest returns null while this is true. onMessageReceive clears it whenever either
     * list action arrives.
     */
    private boolean isRequestQuerying;
    /**
     * Set from the subject title argument in initTitleView. getTopicsValue switches on it, so it
     * must be set before the first request is built.
     */
    private HomePageHelpUtil.SubjectEnum mSubjectType;
    /**
     * 筛选框实体信息
     */
    private FilterGroupModel mGroupFilterModel;
    /**
     * 最外围布局
     */
    private View mRootView;


    /**
     * Bound to the looper of the thread that creates the fragment. Both message codes run
     * setFilterEnable, so a place-list reply from either outcome re-checks the filter containers
     * on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setFilterEnable();
                    break;
                case 1:
                    setFilterEnable();
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Registered with the global manager in initProductListView and removed in onDestroyView.
     * Success and failure both post to the handler, which enables whichever place filters now have
     * data.
     */
    GloalApplicationInforManager.CallBackGetAllPlaceListener mCallBackGetAllPlaceListener = new GloalApplicationInforManager
            .CallBackGetAllPlaceListener() {

        @Override
        public void successCallBack() {
            getMessage().what = 0;
            handler.sendMessage(handler.obtainMessage());

        }

        @Override
        public void failCallBack(String errorMessage) {
            getMessage().what = 1;
            handler.sendMessage(handler.obtainMessage());

        }

    };


    /**
     * Handles only the two list actions. The refresh or load-more indicator is stopped before the
     * result code is checked, so a failed reply still ends the spinner.
     */
    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        if (action.equals("GET_GOODS_LIST_ACTION")) {
            mProductListVIEW.stopRefresh();
            // Code 1 is the success path. Any other code only stops the indicator and clears the
            // busy flag below.
            if (code == 1) {
            /* 成功返回*/
                refreshListViewWithResponse();
                if ("1".equals(message)) {
                    mCurrentIndex = 1;
                }
            }
        } else if (action.equals("GET_MORE_GOODS_LIST_ACTION")) {
            mProductListVIEW.stopLoadMore();
            if (code == 1) {
                // On load-more, a message of "1" undoes the page step taken in onLoadMore. The
                // next load-more then asks for the same page number again.
                if ("1".equals(message)) {
                    mCurrentIndex--;
                }
                refreshListViewWithResponse();
            }
        }
        // Cleared for either list action, success or not, so a later refresh, load-more or filter
        // change can build a request.
        isRequestQuerying = false;

    }

    /**
     * With no products, it shows the recommendation title and clears the footer hint. Otherwise it
     * hides that title and enables load-more only while the server reports more items than the
     * pages requested so far.
     */
    void refreshListViewWithResponse() {
        ArrayList<Product> listitems = GoodListManager.getInstance().getGoodList();
        if (listitems.size() == 0) {
            mProductListVIEW.setVisibility(View.VISIBLE);
            mRecommend.setVisibility(View.VISIBLE);
            mProductListVIEW.setFooterHintText("");
        } else {
            mProductListVIEW.setVisibility(View.VISIBLE);
            mProductListVIEW.setFooterViewVisible(View.VISIBLE);
            mProductListVIEW.setPullRefreshEnable(true);
            mRecommend.setVisibility(View.GONE);
            int allCount = GoodListManager.getInstance().getAllListCount();
            // Pages hold 10 items. For example, page 2 gives 20: a total of 25 keeps load-more on,
            // while a total of exactly 20 turns it off.
            int currentCount = mCurrentIndex * 10;
            if (allCount > currentCount) {
                mProductListVIEW.setPullLoadEnable(true);
                mProductListVIEW.setFooterHintText("上拉显示更多");
            } else {
                mProductListVIEW.setPullLoadEnable(false);
            }

        }
        // The adapter receives the manager's list in both branches, including an empty one.
        mProductListAdapter.setListData(listitems);

    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{
                "GET_GOODS_LIST_ACTION",
                "GET_MORE_GOODS_LIST_ACTION"
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.travelproduct_list_fragment_layout, container, false);
        mInflater = inflater;
        // Registered here and unregistered in onDestroyView, so a view created again registers once.
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    /**
     * Expects the arguments set through newInstance with a FilterGroupModel under
     * "goto_travellist_filter". The order matters: the route type and titles read the model before
     * initProductListView sends the first request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        mGroupFilterModel = (FilterGroupModel) bundle.getSerializable("goto_travellist_filter");
        setRouteType();
        initTitleView(bundle);
        initProductListView();
    }

    /**
     * Looks up the destination code among the known places. If the place is found, it stores the
     * outbound or domestic route name and its code in the model's product type, creating that
     * product type if absent. For an unknown destination, the model is left as it was.
     */
    private void setRouteType() {
        PlaceName city = PlaceNameManager.getInstance().getPlaceByCode(mGroupFilterModel.getFilterDestion().getCode());
        if (city != null) {
            boolean isOversea = city.isOffshore;
            String routeName;
            if (isOversea) {
                routeName = "出境游";
            } else {
                routeName = "国内游";
            }
            if (mGroupFilterModel.getFilterProductType() == null) {
                mGroupFilterModel.setFilterProductType(new FilterTravelType());
            }
            mGroupFilterModel.getFilterProductType().setTravelType(routeName);
            mGroupFilterModel.getFilterProductType().setCode(ListHelpUtil.getRouteCode(routeName));
        }
    }


    private void initView() {
        // Must run first, because every injected field used below is null until this call.
        ButterKnife.inject(this, mRootView);
        mLoadingLayout.removeProcess();
        mTopTitleBar.setBackgroundColor(Color.WHITE);
        mTitleBack.setOnClickListener(this);
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the loading layout restarts at page 1 and sends the first-page
                // action, so the reply takes the refresh branch of onMessageReceive.
                addLoadLayout("GET_GOODS_LIST_ACTION", mLoadingLayout);
                mCurrentIndex = 1;
                GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
                GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
            }
        });
        // The indices here fix the order that setFilterViewTextColor and getSelectFilterTextView
        // walk.
        mFilterViewArray[0] = mProductTypeFilterView;
        mFilterViewArray[1] = mDestionFilterView;
        mFilterViewArray[2] = mCityFilterView;
        mProductTypeContainer.setOnClickListener(this);
        mDestionContainer.setOnClickListener(this);
        mFromCityContainer.setOnClickListener(this);

    }

    /**
     * Builds the adapter before getListData, because the reply handler writes into it. The place
     * callback is registered last, after the first place requests may already be in flight.
     */
    void initProductListView() {
        mProductListAdapter = new ProductListAdapter(getActivity(), mInflater);
        // Empties the manager's shared product list before the first request, so the adapter is
        // not fed products left from an earlier list.
        GoodListManager.getInstance().getGoodList().clear();
        getListData();
        mProductListVIEW.setXListViewListener(this);
        mProductListVIEW.setPullRefreshEnable(true);
        mProductListVIEW.setOnItemClickListener(this);
        mProductListVIEW.setAdapter(mProductListAdapter);
        // Any touch on the list while the filter window is open closes the window and deselects
        // its label.
        mProductListVIEW.setTouchHandleSomeThing(new XListView.TouchListViewHandleSomeThingListener() {

            @Override
            public void doSomeThingWhenTouch() {
                if (mFilterWindow != null && mFilterWindow.isShow()) {
                    resetSelectFilterTextView();
                    closeFilterWindow();
                }
            }

            @Override
            public void doSomeThingWhenScroll(boolean isShow) {

            }
        });
        // Universal Image Loader's listener pauses image loading while the list scrolls and while
        // it flings.
        mProductListVIEW.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        GloalApplicationInforManager.getInstance().setCallBackGetAllPlaceListener(mCallBackGetAllPlaceListener);

    }

    /**
     * Takes a message from the handler's pool and falls back to a new Message if none is returned.
     */
    Message getMessage() {
        Message msg = handler.obtainMessage();
        if (msg == null) {
            msg = new Message();
        }
        return msg;
    }

    /**
     * Does nothing when getGoodRequest returns null, which happens while a query is marked busy.
     * Otherwise it sends the first-page action, shows the loading layout, and settles the state of
     * the place filters.
     */
    void getListData() {
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
            // If either place list is missing or empty, only the missing ones are requested, and
            // their containers are disabled until the callback re-enables them. When both lists
            // are present, both filters are enabled at once.
            if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() == null || GloalApplicationInforManager.getInstance()
                    .getAllToCityListFilterPlaceData().size() <= 0 || GloalApplicationInforManager.getInstance()
                    .getAllFromCityListFilterPlaceData() == null || GloalApplicationInforManager
                    .getInstance().getAllFromCityListFilterPlaceData().size() <= 0) {
                if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() == null || GloalApplicationInforManager.getInstance()
                        .getAllToCityListFilterPlaceData().size() < 1) {
                    GloalApplicationInforManager.getInstance().requestPlaceForToCityList();
                    mDestionContainer.setEnabled(false);
                }
                if (GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData() == null || GloalApplicationInforManager.getInstance()
                        .getAllFromCityListFilterPlaceData().size() < 1) {
                    GloalApplicationInforManager.getInstance().requestPlaceForListFromCity();
                    mFromCityContainer.setEnabled(false);
                }

            } else {
                setFilterEnable();
            }
            addLoadLayout("GET_GOODS_LIST_ACTION", mLoadingLayout);
        }
    }

    /**
     * Only ever enables. A container stays disabled until its own place list holds at least one
     * entry.
     */
    private void setFilterEnable() {
        if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() != null && GloalApplicationInforManager.getInstance()
                .getAllToCityListFilterPlaceData().size() > 0) {
            mDestionContainer.setEnabled(true);
        }
        if (GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData() != null && GloalApplicationInforManager
                .getInstance().getAllFromCityListFilterPlaceData().size() > 0) {
            mFromCityContainer.setEnabled(true);
        }
    }

    /**
     * Builds a page request from the current filter model, or returns null while isRequestQuerying
     * is set. It also hides the recommendation title, so an empty earlier result does not stay on
     * screen during the new load.
     */
    private GetGoodsListRequest getGoodRequest(int pageIndex) {
        GetGoodsListRequest request = null;
        if (!isRequestQuerying) {
            mRecommend.setVisibility(View.GONE);
            if (mGroupFilterModel == null) {
                mGroupFilterModel = new FilterGroupModel();
            }
            request = new GetGoodsListRequest();
            request.fromCities = mGroupFilterModel.getFilterCity().getCode();
            request.toCities = mGroupFilterModel.getFilterDestion().getCode();
            request.topics = getTopicsValue();
            request.page = pageIndex;
            // This page size of 10 must match the multiplier in refreshListViewWithResponse, or
            // load-more is enabled at the wrong point.
            request.count = 10;
            request.routeType = getRouteType();
            // User credentials are attached only when the stored token is non-empty. Otherwise the
            // request goes without a user token or secret.
            String token = UserEntityKeeper.readAccessToken().getUserToken();
            if (token.length() != 0) {
                request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
                request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
            }
        }
        return request;
    }

    /**
     * Returns the route code stored in the model's product type. setRouteType sets it when the
     * destination is a known place; otherwise it is whatever the arguments carried.
     */
    private String getRouteType() {
        return mGroupFilterModel.getFilterProductType().getCode();

    }

    /**
     * Maps the four subjects to their topic keys. NON and any other subject send an empty topic.
     */
    private String getTopicsValue() {
        String result = "";
        switch (mSubjectType) {
            case QZ:
                result = "qinzi";
                break;
            case GM:
                result = "guimi";
                break;
            case QL:
                result = "qinglv";
                break;
            case FM:
                result = "fumu";
                break;
            default:
                break;

        }
        return result;
    }

    /**
     * The subject is read from the "subject_title" argument. Each of the four named subjects sets
     * a fixed title here, while NON leaves the title to resetFilterTitle, which uses the
     * destination name.
     */
    void initTitleView(Bundle bundle) {
        if (bundle != null) {
            String subjectName = bundle.getString("subject_title", "");
            mSubjectType = HomePageHelpUtil.getSubject(subjectName);
        }
        mTitleTextView.setTextColor(getResources().getColor(R.color.black));
        switch (mSubjectType) {
            case QZ:
                mTitleTextView.setText("亲子");
                break;
            case GM:
                mTitleTextView.setText("闺蜜");
                break;
            case QL:
                mTitleTextView.setText("情侣");
                break;
            case FM:
                mTitleTextView.setText("父母");
                break;
            default:
                break;

        }
        resetFilterTitle();
    }

    /**
     * Each filter label shows the current selection, or its default string when nothing is chosen.
     */
    private void resetFilterTitle() {
        String routeType = mGroupFilterModel.getFilterProductType().getTravelType();
        String fromCity = mGroupFilterModel.getFilterCity().getCityName();
        String toCity = mGroupFilterModel.getFilterDestion().getCityName();

        if (!StringUtil.emptyOrNull(routeType)) {
            mProductTypeFilterView.setText(routeType);
        } else {
            mProductTypeFilterView.setText(getString(R.string.filter_product_type));
        }
        // A city counts as chosen only when both its name and its code are non-empty. A name
        // without a code falls back to the default label.
        if (!StringUtil.emptyOrNull(fromCity) && !StringUtil.emptyOrNull(mGroupFilterModel.getFilterCity().getCode())) {
            mCityFilterView.setText(fromCity);
        } else {
            mCityFilterView.setText(getString(R.string.filter_city));
        }

        if (!StringUtil.emptyOrNull(toCity) && !StringUtil.emptyOrNull(mGroupFilterModel.getFilterDestion().getCode())) {
            mDestionFilterView.setText(toCity);
            // Only without a subject does the title follow the destination: the destination's name
            // when one is set, the "all" string otherwise.
            if (mSubjectType == HomePageHelpUtil.SubjectEnum.NON) {
                mTitleTextView.setText(toCity);
            }
        } else {
            mDestionFilterView.setText(getString(R.string.filter_destion));
            if (mSubjectType == HomePageHelpUtil.SubjectEnum.NON) {
                mTitleTextView.setText(getString(R.string.all));
            }
        }
    }

    /**
     * Each filter container passes its own label and filter type. The label is found inside the
     * tapped container, so the selection follows the view that was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.titleview_btn_left:
                closeAttachActivity();
                break;
            case R.id.filter_type_container:
                TextView routeType = (TextView) v.findViewById(R.id.product_type);
                controlFilterPopWindowVisible(routeType,ListHelpUtil.FilterEnumType.CPLX);
                break;
            case R.id.filter_destion_container:
                TextView toDestion = (TextView) v.findViewById(R.id.destion);
                controlFilterPopWindowVisible(toDestion,ListHelpUtil.FilterEnumType.MDD);
                break;
            case R.id.filter_city_container:
                TextView fromCity = (TextView) v.findViewById(R.id.city);
                controlFilterPopWindowVisible(fromCity,ListHelpUtil.FilterEnumType.CFCS);
                break;

            default:
                break;

        }

    }

    /**
     * Toggles the label first, then reads its new state. For example, tapping destination opens
     * the window on MDD, and then tapping departure deselects destination and switches the window
     * to CFCS. Tapping departure again deselects it and closes the window.
     */
    void controlFilterPopWindowVisible(TextView view, ListHelpUtil.FilterEnumType filterType) {
        setFilterViewTextColor(view);
        if (view.isSelected()) {
            ShowFilterWindow(filterType);
        } else {
            closeFilterWindow();
        }

    }

    /**
     * Flips the tapped label and deselects every other label, so at most one stays selected.
     * Passing null deselects them all.
     */
    private void setFilterViewTextColor(View selectView) {
        for (TextView view : mFilterViewArray) {
            if (view == selectView) {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }

            } else {
                view.setSelected(false);
            }
        }

    }

    /**
     * Deselects whichever label is selected, if any.
     */
    void resetSelectFilterTextView() {
        TextView selectFilterView = getSelectFilterTextView();
        if (selectFilterView != null && selectFilterView.isSelected()) {
            selectFilterView.setSelected(false);
        }

    }

    /**
     * When two labels are selected, the last one in array order wins. When none is selected, it
     * returns a new, unselected TextView instead of null, so callers need no null check.
     */
    private TextView getSelectFilterTextView() {
        TextView selectTextView = new TextView(getActivity());
        for (TextView view : mFilterViewArray) {
            if (view.isSelected()) {
                selectTextView = view;
            }
        }
        return selectTextView;
    }

    /**
     * The window is created once per view, with the first filter type, and then reused. Later
     * calls reopen it if hidden and switch its content to the requested type.
     */
    void ShowFilterWindow(ListHelpUtil.FilterEnumType filterType) {
        if (mFilterWindow == null) {
            mFilterWindow = new FilterListWindow(getActivity(), mInflater, filterType, mFilterListDataView, mGroupFilterModel);
            mFilterWindow.showWindow();
            mFilterWindow.setOnItemClickListener(this);
        } else {
            if (mFilterWindow.isShow()) {

                mFilterWindow.notificationChangeFilterAdapter(filterType);
            } else {
                mFilterWindow.setParentViewIsShow();
                mFilterWindow.notificationChangeFilterAdapter(filterType);
            }
        }
    }

    /**
     * Does nothing before the first window has been created.
     */
    private void closeFilterWindow() {
        if (mFilterWindow != null) {
            mFilterWindow.closeWindow();
        }
    }

    /**
     * getListPullStateAfterUpdateUi always returns true, so this always enables load-more.
     */
    void loadDataForRefreshUI() {
        mProductListVIEW.setPullLoadEnable(getListPullStateAfterUpdateUi());
    }

    private boolean getListPullStateAfterUpdateUi() {
        return true;
    }

    /**
     * Sets the footer hint only when enabling. It stops both the refresh and load-more indicators
     * in either case.
     */
    private void setListViewPullEnable(boolean isEnable) {
        if (isEnable) {
            mProductListVIEW.setFooterHintText("上拉显示更多");
        }
        mProductListVIEW.setPullLoadEnable(isEnable);
        mProductListVIEW.stopRefresh();
        mProductListVIEW.stopLoadMore();

    }

    /**
     * Restarts from page 1. If a query is busy, no request is sent and the page stays at 1.
     */
    @Override
    public void onRefresh() {
        mCurrentIndex = 1;
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
        }
    }

    /**
     * Advances the page before building the request, so the request asks for the next page.
     */
    @Override
    public void onLoadMore() {


        mCurrentIndex++;
        Log.d("lsitref", "page:" + mCurrentIndex);
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_MORE_GOODS_LIST_ACTION");
        } else {
            // No request was sent because a query is busy, so the page step is undone. Example:
            // page 3 is attempted while busy, and the page returns to 2.
            mCurrentIndex--;
        }

    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Called when an entry is picked in the filter window. Passing null deselects every label,
     * since the window has finished.
     */
    @Override
    public void filterFinishSelect(int selectIndex) {
        setFilterViewTextColor(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing the listener keeps place replies that arrive later from reaching a fragment
        // whose views are gone.
        GloalApplicationInforManager.getInstance().setCallBackGetAllPlaceListener(null);
        // The window works on this view's filter list, so a view created again gets a new one.
        closeFilterWindow();
        mFilterWindow = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the list include header rows, while adapter indices do not. With one
        // header, a tap at position 3 opens item 2.
        position = position - mProductListVIEW.getHeaderViewsCount();
        final Product good = (Product) mProductListAdapter.getItem(position);
        TravelDetailController.goToProductDetail(getActivity(),String.valueOf(good.productId));
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread. The new filter model
     * replaces the old one, the page resets to 1, and then the labels are refreshed and the first
     * page is fetched again.
     */
    public void onEventMainThread(SelectFilterNotifyListEvent event) {
        resetSelectFilterTextView();
        mGroupFilterModel = event.getFilterGroupModel();
        mCurrentIndex = 1;
        resetFilterTitle();
        getListData();
    }

    /**
     * The bundle becomes the arguments that onActivityCreated reads. It must hold the filter model
     * and may carry "subject_title".
     */
    public static TravelListFragment newInstance(Bundle bundle) {
        TravelListFragment fragment = new TravelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Picks the enter animation when showing and the leave animation when hiding. Visibility is
     * set before the animation starts, and setFillAfter keeps the view in its final animated
     * state.
     */
    private void loadAnimation(View view, boolean isShow) {
        int ani = 0;
        if (isShow) {
            ani = R.anim.comein_screen_from_up;
        } else {
            ani = R.anim.leave_screen_from_down;
        }
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Animation animation = AnimationUtils.loadAnimation(TravelBaseApplication.getAppContext(), ani);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new EndAnimationListener());
    }


    /**
     * Attached by loadAnimation. Its only action is at the end of an animation, where it posts an
     * empty runnable to a new Handler.
     */
    private class EndAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

            new Handler().post(new Runnable() {
                @Override
                public void run() {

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


}
