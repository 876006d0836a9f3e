/*
 * Home screen that loads three parts (top ads, hot-destination ads and the perfect and hot product
 * list) through HomePageManager and builds their replies into one multi-type list for
 * HomePageCloneAdapter. getHomePageData starts a load and marks it busy. onMessageReceive takes
 * each reply by its action string, counts it and adds rows. The reply that completes the count
 * runs createHotDestion, which inserts hot-destination rows after the perfect products, resets the
 * load state and shows the error view when nothing usable arrived. The screen also asks once for
 * location, opens search and the personal center, and needs back pressed twice to exit.
 */
package com.jalsalia.vswlx.view.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.vip.sdk.statistics.CpFrontBack;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.database.DataBaseUtil;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.BaiDuLbsService;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.LocationCityModel;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.XListView;
import com.jalsalia.vswlx.view.home.adapter.HomePageCloneAdapter;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.HotProductListModel;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.home.entity.TopAdvModel;
import com.jalsalia.vswlx.view.home.fragment.SearchFragment;
import com.jalsalia.vswlx.view.home.manager.HomePageManager;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.mine.activity.PersonalCenterActivity;
import com.jalsalia.vswlx.view.mine.controller.VersionManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页
 * 
 */
public class HomePageActivity extends BaseActivity implements ExcuteDialogFragmentCallBack,View.OnClickListener,XListView.IXListViewListener {
	
	private static final String EXIT = "EXIT";
    private static final String LOCATION_DIALOG = "LOCATION_DIALOG";
    /**
     * Preference key for the flag of the one-time location prompt.
     */
    private final String NEED_LOCATON = "need_location";
	public static final String mLocalNotify = "hide_error_view";
	@InjectView(R.id.list_view)
	XListView mListView;
	@InjectView(R.id.titleview_text)
	TextView mTitleView;
	@InjectView(R.id.left_back)
	View leftView;
	@InjectView(R.id.titleview_btn_right2)
	ImageView mSearchImg;
	@InjectView(R.id.loading_layout)
	LoadingLayout mLoadingLayout;
	private ArrayList<MulTypeAdapterDataItem> mHomePageListData;
	/**
	 * Row models of the paired hot products from the latest list reply. Each load clears them and
	 * parseHotProductDataClone rebuilds them.
	 */
	private ArrayList<HotProductListModel> mHotProductItems = new ArrayList<HotProductListModel>();
	private HomePageCloneAdapter mHomeCloneadapter;
	/**
	 * Number of counted replies (list, top ads, hot destination ads) that must arrive before hot
	 * destinations are inserted and the busy state is reset.
	 */
	private int REQUESTCOUNT=3;
	/**
	 * Set once hot destinations are inserted. resetQueryTag clears it again in the same
	 * completion.
	 */
	private boolean isAddHotDestion=false;
	/**
	 * Number of perfect-product rows added in this load. It serves as the insertion point for the
	 * hot destinations.
	 */
	private int mFirstHotDesionIndex=0;
	/**
	 * Replies counted so far in this load, compared with REQUESTCOUNT.
	 */
	private int requestCompleteCount;
	/**
	 * True from getHomePageData until resetQueryTag. onRefresh starts no new load while it is set.
	 */
	private boolean isQuerying;
	private boolean isExit;
	
	/**
	 * Saves the reported latitude and longitude only when the model is non-null and names a city;
	 * otherwise it saves nothing.
	 */
	private BaiDuLbsService.LocationNotify locationNotify = new BaiDuLbsService.LocationNotify()
	  {
	    public void notify(LocationCityModel cityModel)
	    {
	      if ((cityModel != null) && (!StringUtil.isEmpty(cityModel.getCity()))) {
	    	  SharePreferencesUtil.saveString("latitude_key", cityModel.getLatitude());
	    	  SharePreferencesUtil.saveString("longitude_key", cityModel.getLongitude());
	      }
	    }
	  };

	@Override
	protected void onMessageReceive(String type, int status,
			String resultmessage, Serializable data) {
		super.onMessageReceive(type, status, resultmessage, data);
		// Each reply, a failed one too, bumps the counter and then tries createHotDestion, so the
		// load always ends. Whichever of the three arrives last does the insertion, so arrival
		// order does not matter. Only a list reply with status 1 adds its rows; the top-ad row,
		// which the insert point and showErrorLayout count on, is always added.
		if ("GET_HOME_PAGE_LIST_ACTION".equals(type)) {
			addRequestCompleteCount();
			if(status==1) {
				initDataClone();
			}
			createHotDestion();
			Log.d("hometest", "GET_HOME_PAGE_LIST_ACTION");
		} else if("GET_HOME_PAGE_AD_ACTION".equals(type)){
			addRequestCompleteCount();
			initTopImageClone();
			createHotDestion();
			Log.d("hometest", "GET_HOME_PAGE_AD_ACTION");
		}else if("GET_HOME_PAGE_HOTDESTIONAD_ACTION".equals(type)){
			addRequestCompleteCount();
			createHotDestion();
			Log.d("hometest", "GET_HOME_PAGE_HOTDESTIONAD_ACTION");
		}
	}
	/**
	 * These action strings must match the types checked in onMessageReceive and those given to
	 * HomePageManager, or a reply is never counted and the load never completes.
	 */
	@Override
	protected String[] listReceiveActions() {
		return new String[] { "GET_HOME_PAGE_LIST_ACTION",
				"GET_HOME_PAGE_AD_ACTION",
				"GET_HOME_PAGE_HOTDESTIONAD_ACTION" };
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout_activity_layout);
		ButterKnife.inject(this);
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addLoadLayout("GET_HOME_PAGE_LIST_ACTION",mLoadingLayout);
				getHomePageData();
			}
		});
		// onCreate already runs on the UI thread, so runOnUiThread runs startDialog at once,
		// before the version check and the data load.
		runOnUiThread(new Runnable() {
		   public void run()
		   {
		     HomePageActivity.this.startDialog();
		   }
		 });
		VersionManager.getInstance().updateVersion(this, false,false);
		getHomePageData();
		addLoadLayout("GET_HOME_PAGE_LIST_ACTION",mLoadingLayout);
		initView();
	}

	   private void startDialog()
	   {
	     // The prompt shows only while the stored flag has its default of 0. The flag becomes 1
	     // right away, so the prompt appears once whatever the user answers.
	     int locationAsked = SharePreferencesUtil.getInt(NEED_LOCATON, 0);
	     if (locationAsked == 0)
	     {
	       showExitDialog("\"唯旅行\" 需要在您使用该应用程序时访问您的位置\n 若不允许，您将无法在唯旅行中使用定位功能",LOCATION_DIALOG, "好", "不允许");
	       SharePreferencesUtil.saveInt(NEED_LOCATON, 1);
	     }
	   }
	

	@Override
	public void onRefresh() {
		// Pulls are ignored while a load runs. isQuerying is cleared only in resetQueryTag.
		if(!isQuerying){
			getHomePageData();
		}
	}

	@Override
	public void onLoadMore() {
		
	}

	/**
	 * Each load rebuilds the rows from scratch. The list is created here on the first call, so it
	 * is non-null for the reply handlers.
	 */
	private void getHomePageData() {
		isQuerying = true;
		if(mHomePageListData!=null){
		mHomePageListData.clear();
		}else{
			mHomePageListData = new ArrayList<MulTypeAdapterDataItem>();
		}
		mHotProductItems.clear();
		// These three requests are counted toward REQUESTCOUNT. The place-name request after them
		// is not, and no reply action for it is handled here.
		HomePageManager.getInstance().requestAdImageData("GET_HOME_PAGE_AD_ACTION","345");
		HomePageManager.getInstance().requestHotDestionAdImageData("GET_HOME_PAGE_HOTDESTIONAD_ACTION", "346");
		HomePageManager.getInstance().requestPerfectAndHotData("GET_HOME_PAGE_LIST_ACTION");
		GloalApplicationInforManager.getInstance().requestHotDestionPlaceName();
	}
	private void initView() {
		mListView.setHeadViewBackGroundColor(getResources().getColor(R.color.app_bg));
		mListView.setXListViewListener(this);
		mListView.stopRefresh();
		mListView.setFooterViewVisible(View.GONE);
		mListView.setFooterHintText("");
		mListView.setShowTopView(false);
		// Pull-to-refresh stays off until the first load completes, then resetQueryTag turns it
		// on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.stopLoadMore();
		leftView.setOnClickListener(this);
		mSearchImg.setOnClickListener(this);
		// Build.VERSION.SDK is the API level as a string. From GINGERBREAD up, the list's
		// overscroll effect is turned off.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
			mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} 
		
		if(mHomeCloneadapter==null){
			mHomeCloneadapter = new HomePageCloneAdapter(this);
		}
		mListView.setAdapter(mHomeCloneadapter);
	}

	/**
	 * EXIT is matched ignoring case and closes the activity. The location dialog tag stops any
	 * running location request, sets up the service again with this activity and registers
	 * locationNotify for the result.
	 */
	@Override
    public void onRightBtnClick(String tag)
    {
      if (tag.equalsIgnoreCase(EXIT))
      {
        finish();
      }
      else if (tag.equals(LOCATION_DIALOG))
      {
        BaiDuLbsService.getInstance().stopTravelLoacation();
        BaiDuLbsService.getInstance().init(this);
        BaiDuLbsService.getInstance().setCallBack(this.locationNotify);
      }
    }

    public void onLeftBtnClick(String tag)
    {
    }

    private void showExitDialog(String title, String tag, String postiveText, String negativeText)
    {
      DialogManager.showSimpleExcuteDialog(this, null, title, tag, postiveText, negativeText);
    }
	
	/**
	 * Adds one JXBK row for each perfect product, with only the first flagged to show the section
	 * title, and counts those rows. If there are hot products, it then adds a title row and their
	 * paired RMSP rows.
	 */
	void initDataClone() {
		mTitleView.setText(getString(R.string.app_name));
		MulTypeAdapterDataItem item = new MulTypeAdapterDataItem();
		ArrayList<Product> perfectProductList = (ArrayList<Product>) HomePageManager
				.getInstance().getmHomeData().perfectProductList;
		if ((perfectProductList != null) && (perfectProductList.size() > 0)) {
			perfectProductList.get(0).isShowTitle=true;
			for (int i = 0; i < perfectProductList.size(); i++) {
				item = new MulTypeAdapterDataItem();
				item.setData(perfectProductList.get(i));
				item.setType(HomePageCloneAdapter.JXBK);
				mHomePageListData.add(item);
				// Worked example: with 3 perfect products the index becomes 3. The top-ad row at 0
				// moves them to positions 1 to 3, so createHotDestion inserts at 3 + 1 = 4, just
				// before the hot-product title.
				mFirstHotDesionIndex=mFirstHotDesionIndex+1;
			}
		}
		ArrayList<Product> hotProductList = (ArrayList<Product>) HomePageManager
				.getInstance().getmHomeData().hotProductList;
		if ((hotProductList != null) && (hotProductList.size() > 0)) {
			item = new MulTypeAdapterDataItem();
			item.setData(getString(R.string.rmsp_title));
			item.setType(HomePageCloneAdapter.RMSPTITLE);
			mHomePageListData.add(item);
			parseHotProductDataClone(hotProductList);
		}
		mHomeCloneadapter.setListData(mHomePageListData);

	}
	
	/**
	 * Locked on the activity, like createHotDestion, so the increment and the completion check see
	 * the same counter.
	 */
	synchronized void addRequestCompleteCount(){
		Log.d("hometest", "addRequestCompleteCount");
		requestCompleteCount+=1;
	}
	
	/**
	 * Always puts the top-ad row at index 0, ahead of rows already added, even with an empty URL
	 * list. The +1 in createHotDestion and the single-row check in showErrorLayout depend on this
	 * row.
	 */
	void initTopImageClone(){
		
		MulTypeAdapterDataItem item = new MulTypeAdapterDataItem();
		TopAdvModel adverModel = new TopAdvModel();
		adverModel.advUrlList.addAll(HomePageManager.getInstance()
				.getAdImageList());
		item.setType(HomePageCloneAdapter.TOPADV);
		item.setData(adverModel);
		mHomePageListData.add(0, item);
		mHomeCloneadapter.setListData(mHomePageListData);
		
	}
	
	private synchronized void createHotDestion(){
		Log.d("hometest", "createHotDestion"+requestCompleteCount+","+isAddHotDestion);
		// The body runs only on the reply that brings the count to exactly 3. Earlier replies
		// change nothing here.
		if((requestCompleteCount==REQUESTCOUNT)&&(isAddHotDestion!=true)){
			MulTypeAdapterDataItem item;
			ArrayList<AdDot> hotDestionList = (ArrayList<AdDot>) HomePageManager
					.getInstance().getmHomeData().hotDestionList;
			if ((hotDestionList != null) && (hotDestionList.size() > 0)) {
				ArrayList<MulTypeAdapterDataItem> mHotData = new ArrayList<MulTypeAdapterDataItem>();
				hotDestionList.get(0).isShowTitle=true;
				for (int j = 0; j < hotDestionList.size(); j++) {
					item = new MulTypeAdapterDataItem();
					item.setData(hotDestionList.get(j));
					item.setType(HomePageCloneAdapter.RMMDD);
					mHotData.add(item);	
				}
				// If the list reply failed, the index is 0 and the hot destinations go right after
				// the top-ad row, at position 1.
				mHomePageListData.addAll(mFirstHotDesionIndex+1, mHotData);
				isAddHotDestion=true;
			}
			// This also runs when there are no hot destinations, so each load that reaches the
			// count ends its busy state and sets the counters back to zero.
			resetQueryTag();
			mHomeCloneadapter.setListData(mHomePageListData);
			showErrorLayout();
		}
		
	}
	
	/**
	 * Shows the error view when there is no list, or when the only row is a top-ad row without
	 * URLs, for example when the list reply failed and no ads came back. Any other content leaves
	 * the layout alone.
	 */
	void showErrorLayout() {
		if(mHomePageListData==null){
			mLoadingLayout.showError();
		}else if(mHomePageListData.size()==1){
			MulTypeAdapterDataItem item = mHomePageListData.get(0);
			if(item.getType()==HomePageCloneAdapter.TOPADV){
				if((((TopAdvModel)item.getData()).advUrlList==null)||(((TopAdvModel)item.getData()).advUrlList.size()<1)){
					mLoadingLayout.showError();
				}
			}
		}
	}

	/**
	 * Ends a load. Zeroing the count lets the next three replies count afresh. Clearing isQuerying
	 * lets onRefresh start loads again, and pull-to-refresh is switched on here.
	 */
	void resetQueryTag(){
		mFirstHotDesionIndex = 0;
		isAddHotDestion = false;
		requestCompleteCount=0;
		isQuerying = false;
		mListView.stopRefresh();
		mListView.setPullRefreshEnable(true);
		Log.d("hometest", "stopRefresh__resetQueryTag");
	}
	
	/**
	 * Pairs the hot products into HotProductListModel rows, adds each row to the list as an RMSP
	 * entry and also records each model in mHotProductItems.
	 */
	@SuppressWarnings("unchecked")
	private <T> void parseHotProductDataClone(
			ArrayList<Product> allHotProductResults) {
		synchronized (mHotProductItems) {
			if (allHotProductResults != null) {
				T[] array = null;
				mHotProductItems.clear();
				MulTypeAdapterDataItem mulAdapterItem = new MulTypeAdapterDataItem();
				HotProductListModel item;
				// two products per row
				for (int i = 0; i < allHotProductResults.size(); i++) {
					// An even index starts a new two-slot row and an odd one fills slot 1 of the
					// current row. With 5 products this gives 3 rows, and slot 1 of the last row
					// stays null.
					if ((i % 2) == 0) {
						array = (T[]) new Product[2];
						item = new HotProductListModel();
						mHotProductItems.add(item);
						mulAdapterItem = new MulTypeAdapterDataItem();
						mulAdapterItem.setData(item);
						mulAdapterItem.setType(HomePageCloneAdapter.RMSP);
						mHomePageListData.add(mulAdapterItem);
						item.dataArray = array;
						array[0] = (T) allHotProductResults.get(i);
					} else {
						array[1] = (T) allHotProductResults.get(i);
					}
				}

			}
		}
	}
	/**
	 * The back-arrow view opens the personal center. The search icon lays a SearchFragment over
	 * the content view, which onKeyDown then closes on back.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_back:
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			ActivityExchangeController.goActivity(this, intent);
			break;
		case R.id.titleview_btn_right2:
			Bundle bundle = new Bundle();
			SearchFragment fragment = SearchFragment.newInstance(bundle);
			FragmentExchangeController.addFragment(getSupportFragmentManager(), fragment, android.R.id.content, SearchFragment.TAG);
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaiDuLbsService.getInstance().stopTravelLoacation();
		DataBaseUtil.getInstance().closeDatabase();
		// System.exit(0) ends the whole process once the location service has stopped and the
		// database has closed.
		System.exit(0);
	}
	
	
	private void closeFragmentByTag(String tag){
		FragmentManager fragmentManager = getSupportFragmentManager();
		if(fragmentManager!=null){
			FragmentExchangeController.removeFragment(fragmentManager, SearchFragment.TAG);

		}
	}

	@Override
	protected void onResume() {
	  super.onResume();
	}
	
	  /**
	   * The first press shows a toast and sets isExit, which mExitHandler clears after 2000 ms. A
	   * second press within that time sets the CpFrontBack fields and finishes the activity, whose
	   * onDestroy then ends the process.
	   */
	  public void exit()
	  {
	    if (!this.isExit)
	    {
	      this.isExit = true;
	      ToastManager.show(getApplicationContext(), "再按一次退出唯旅行");
	      this.mExitHandler.sendEmptyMessageDelayed(0, 2000L);
	    }
	    else
	    {
	      CpFrontBack.isWake = false;
	      CpFrontBack.num = 1;
	      finish();
	    }
	  }

	  /**
	   * Clears isExit when the delayed message arrives, so a press more than two seconds after the
	   * first counts as a first press again.
	   */
	  Handler mExitHandler = new Handler()
	  {
	    public void handleMessage(Message msg)
	    {
	      super.handleMessage(msg);
	      HomePageActivity.this.isExit = false;
	    }
	  };
	  
	  public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    boolean handled = true;
	    switch (keyCode)
	    {
	    case KeyEvent.KEYCODE_BACK:
	      // With nothing on the back stack, back goes to the double-press exit. Otherwise an open
	      // SearchFragment handles it with its close animation and the key is consumed, since handled
	      // stays true.
	      if (getSupportFragmentManager().getBackStackEntryCount() == 0)
	      {
	        exit();
	      }
	      else if ((getSupportFragmentManager() != null) && (getSupportFragmentManager().getFragments() != null) && (getSupportFragmentManager().getFragments().size() > 0))
	      {
	        // Only the first fragment in the manager's list is checked. If it is not a
	        // SearchFragment, the key gets the default handling.
	        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
	        if ((fragment instanceof SearchFragment))
	          ((SearchFragment)fragment).closeAnimation();
	        else
	          handled = super.onKeyDown(keyCode, event);
	      }
	      else
	      {
	        handled = super.onKeyDown(keyCode, event);
	      }
	      break;
	    default:
	      handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	  }
}
