/*
 * Shows one travel product's detail page. onActivityCreated reads the "gid" argument and asks the
 * TravelDetailManager singleton for the product. Its success callback fills the header, price,
 * countdown, dates and HTML sections, while failure shows a full-page error or a toast. The
 * StickyScrollView reports touch and scroll events through the OnScrollUpOrDownListener methods:
 * these stretch the top image as the user pulls down, send another request once it has grown about
 * 100 pixels, and blur the image and toolbar as content scrolls over them. isRequesting,
 * initImgHeight, imgHeight and the two blur flags are the state shared between the scroll
 * callbacks and the request callback.
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vip.sdk.share_sdk.ShareHelper;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.manager.BitmapManager;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.manager.WBShare;
import com.jalsalia.vswlx.base.manager.WeixinManager;
import com.jalsalia.vswlx.base.utils.CheckDoubleClickUtil;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.TimeTickerView;
import com.jalsalia.vswlx.base.widget.WlxWebView;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailManager;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 商品详情页面
 */
public class TravelDetailFragment extends BaseFragment implements View.OnClickListener, StickyScrollView.OnScrollUpOrDownListener, CustomerFragmentCallBack{


	/**
	 * Covers the page while a request runs, and shows the error text with a retry click wired to
	 * refreshListener.
	 */
	@InjectView(R.id.loading_layout)
	LoadingLayout mLoadingLayout;

	/** 顶部导航栏 */
	@InjectView(R.id.top_tool_bar)
	RelativeLayout mTopToolBar;
	/** 返回按钮 */
	@InjectView(R.id.left_back)
	ImageView mBack;
	/** 分享按钮  */
	@InjectView(R.id.share)
	ImageView mShare;

	// 滚动scroll

	/** 主题 */
	@InjectView(R.id.subject_view)
	TextView mSubjectTxt;

	/** 出发城市 */
	@InjectView(R.id.start_city)
	TextView mDepartureCity;

	/** scroll */
	@InjectView(R.id.ScrollView)
	StickyScrollView mScrollView;

	/** 顶部图片 */
	@InjectView(R.id.topimg)
	AutoScaleImageView mTopImageView;
	
	/**
	 * Stays visible from initView until the first top image load completes, fails or is cancelled.
	 */
	@InjectView(R.id.place_holder_img)
	ImageView mPlaceHolder;
	
	/** 产品名称 */
	@InjectView(R.id.product_name)
	TextView mProductNameTxt;
	/** 产品代码 */
	@InjectView(R.id.product_code)
	TextView mProductCodeTxt;

	/**
	 * Shows up to three departure dates built in refreshData.
	 */
	@InjectView(R.id.calendar_txt)
	TextView mCalendarTxt;
	/** 售卖价格 */
	@InjectView(R.id.salePrice)
	TextView mSalePriceTxt;


	/** 倒计时 */
	@InjectView(R.id.countdown)
	TimeTickerView mCountDownTxt;
	
	/** 亮点 */
	@InjectView(R.id.light)
	View mLightContainer;
	
	/**
	 * Divider that loadUrl makes visible once the highlight HTML has loaded.
	 */
	@InjectView(R.id.light_line)
	View mLightLine;
	/**
	 * Its selected state records whether the highlight body is expanded; initView starts it
	 * selected.
	 */
	@InjectView(R.id.show_light)
	ImageView mLightImage;
	
	/**
	 * Body that clicks on mLightContainer switch between VISIBLE and GONE.
	 */
	@InjectView(R.id.light_entity)
	LinearLayout mLightEntityView;

	/**
	 * Receives the product's prdHighlights HTML through loadUrl.
	 */
	@InjectView(R.id.light_web)
	WlxWebView mLightWeb;
   
	/** 行程安排 */
	@InjectView(R.id.route_contianer)
	View mRouteContainer;
	/**
	 * Route divider, arrow, body and web view work like the highlight ones but start collapsed.
	 */
	@InjectView(R.id.route_line)
	View mRouteLine;
	@InjectView(R.id.show_route)
	ImageView mRouteImage;
	@InjectView(R.id.route_entity)
	LinearLayout mRouteEntityView;

	/**
	 * Set up by initWebView like the other three web views.
	 */
	@InjectView(R.id.route_web)
	WlxWebView mRouteWeb;

	/** 费用说明 */
	@InjectView(R.id.cast_contianer)
	View mCastContainer;
	/**
	 * Divider revealed when feeDesc HTML loads.
	 */
	@InjectView(R.id.cast_line)
	View mCastLine;
	/**
	 * Selected means the fee body is expanded.
	 */
	@InjectView(R.id.show_cast)
	ImageView mCastImage;
	/**
	 * Fee body, hidden or shown by clicks on mCastContainer.
	 */
	@InjectView(R.id.cast_entity)
	LinearLayout mCastEntityView;


	/**
	 * Receives feeDesc through loadUrl.
	 */
	@InjectView(R.id.cast_web)
	WlxWebView mCastWeb;
	

	/** 预定须知  */
	@InjectView(R.id.bookinginfor_contianer)
	View mBookingContainer;
	/**
	 * Divider revealed when bookDesc HTML loads.
	 */
	@InjectView(R.id.bookinginfor_line)
	View mBookLine;
	/**
	 * Selected means the booking-notes body is expanded.
	 */
	@InjectView(R.id.show_bookinginfo)
	ImageView mBookImage;
	/**
	 * Booking-notes body, toggled by clicks on mBookingContainer.
	 */
	@InjectView(R.id.bookinginfor_entity)
	LinearLayout mBookEntityView;

	/**
	 * Receives bookDesc through loadUrl.
	 */
	@InjectView(R.id.bookinginfor_web)
	WlxWebView mBookWeb;

	/** 联系客服 */
	@InjectView(R.id.call_vip)
	Button mCallVipTravelService;
	/**
	 * Disabled when the sale window has already ended at refresh time, or when the countdown stop
	 * message arrives.
	 */
	@InjectView(R.id.bookbtn)
	Button mBookBtn;
	

	/**
	 * True until the first successful refreshData finishes. It decides between a full-page error
	 * and a toast on failure, and whether loadUrl reveals the highlight web view's parent.
	 */
	private boolean isFirstLoad;
	
	public static PointF mStartPoint = new PointF();
	/**
	 * View of whichever dialog was built last; getCustomerView returns it, so it must be set
	 * before DialogManager is asked to show a dialog.
	 */
	private View mDialogView;
	private ProductDetail mProductDetail;
	
	/**
	 * Product id from the "gid" argument, "0" when absent, reused by every pull-to-refresh
	 * request.
	 */
	private String mGoodid;

	private final String TAG="TravelDeatilFragment";

	
	private LayoutInflater mInflater;

	private View mRootView;
	
	/** 原始的详情图片地址 */
	String mTopImageUrl="";

	/** 是否模糊背景  */
	boolean isTopImgBlur =false;  
	/**
	 * Whether the toolbar currently carries the blurred strip, so onScrollChangge blurs it only
	 * once per downward crossing.
	 */
	private boolean isShareBarBlur =false;  
	
	/**
	 * Default heights in pixels that resetImageViewAttr restores. initImgHeight is the rest height
	 * the image snaps back to, and imgHeight caps the stretch.
	 */
	private int INITMAXLENGTH=600;  
	private int MAXLENGTH=1000;   
	private int initImgHeight =INITMAXLENGTH;
	private int imgHeight =MAXLENGTH;
	
	/**
	 * Last reported scroll offset. onResetMeasure reloads the sharp image only when this is 0.
	 */
	private int mScrollViewY;
	
	/**
	 * Shifts the blur thresholds 100 pixels up: with a 600-pixel image the toolbar blurs once
	 * scrollY passes 500.
	 */
	private static final int PADDING = -100;
	
	
	/**
	 * Only the countdown stop action changes anything: it hides the timer and disables booking.
	 * The detail action is matched but ignored, since results arrive through
	 * detailCallBackListener.
	 */
	@Override
	protected void onMessageReceive(String action, int resultCode,
			String message,  Serializable data) {
		super.onMessageReceive(action, resultCode, message, data);
		if(action.equals("GET_PRODUCT_DETAIL_ACTION"))
		{
		}
		else if (action.equals("COUNT_DOWN_TIMER_STOP_ACTION")) 
		{
			mCountDownTxt.setVisibility(View.GONE);
			mBookBtn.setEnabled(false);
		}
	}

	/**
	 * Names the two actions handled in onMessageReceive.
	 */
	@Override
	public String[] listReceiveActions() 
	{
		return new String[]{"GET_PRODUCT_DETAIL_ACTION","COUNT_DOWN_TIMER_STOP_ACTION"};
	}
	

	/**
	 * Each new view resets isFirstLoad to true, so a recreated view shows full-page errors again
	 * until data arrives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.travel_detail_fragment_layout,
				container, false);
		mInflater=inflater;
		isFirstLoad=true;
		initView();
		return mRootView;
	}
	
	/**
	 * ButterKnife.inject must run first, because every following line uses the bound fields. Only
	 * the highlight section starts expanded.
	 */
	private void initView() 
	{
		ButterKnife.inject(this, mRootView);

		mPlaceHolder.setVisibility(View.VISIBLE);
		
		mLightImage.setSelected(true);  
		initWebView(mLightWeb);
		
		mRouteImage.setSelected(false);
		initWebView(mRouteWeb);
		
		mCastImage.setSelected(false);
		initWebView(mCastWeb);
		
		mBookImage.setSelected(false);
		initWebView(mBookWeb);


		addListener();
		mScrollView.setOnScrollUpOrDownListener(this);
	}
	
	
	
	/**
	 * Registers the shared callback before sending the request, so the answer has a listener. It
	 * assumes arguments were set, as newInstance does.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		TravelDetailManager.getInstance().setCallBackDetailListener(detailCallBackListener);
		mGoodid = bundle.getString("gid","0");
		getRequestDetailData();
	}


	/**
	 * Also used by the retry click. The loading spinner stays until the success callback removes
	 * it.
	 */
	private void getRequestDetailData()
	{
		TravelDetailManager.getInstance().requestDetailInfo(mGoodid);
		mLoadingLayout.showProcess();
	}
	
	/**
	 * Receives the result of requestDetailInfo. Both branches clear isRequesting, so
	 * pull-to-refresh may request again.
	 */
	TravelDetailManager.CallBackDetailListener detailCallBackListener = new TravelDetailManager.CallBackDetailListener() 
	{
		@Override
		public void successCallBack(ProductDetail productDetail) 
		{
			isRequesting=false;
			mProductDetail=productDetail;
			// Stops any running countdown before refreshData starts a new one.
			resetShutTime();
			refreshData();
			mLoadingLayout.removeProcess();
		}
		
		@Override
		public void failCallBack(String errorMessage)
		{
			isRequesting=false;
			// Before any success the page has nothing to show, so the toolbar hides and the error
			// view takes over. Later failures only toast and keep the old data.
			if(isFirstLoad)
			{
				mLoadingLayout.showError();
				mLoadingLayout.updateErrorText(errorMessage);
				mTopToolBar.setVisibility(View.GONE);
			}else
			{
				ToastManager.show(getActivity(), "刷新数据失败,请稍后再试");
			}
		}
	};
	
	/**
	 * Hides the placeholder whatever the outcome of the top image load.
	 */
	public ImageLoadingListener defaultImageLoadingListener=new ImageLoadingListener() {
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}
		
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			mPlaceHolder.setVisibility(View.GONE);
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		    mPlaceHolder.setVisibility(View.GONE);
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			mPlaceHolder.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Fills every view from mProductDetail, which must be non-null. It also resets the image
	 * heights and blur flag before loading the top image.
	 */
	private void refreshData()
	{
		mTopToolBar.setVisibility(View.VISIBLE);
		mProductNameTxt.setText(mProductDetail.title);
		
		// Falls back to "11" when sn is empty.
		String pid=StringUtil.emptyOrNull(mProductDetail.sn)? "11":mProductDetail.sn;
		mProductCodeTxt.setText(getString(R.string.product_detail_code)+"  "+pid);
		
		/**售卖价格 **/
		mSalePriceTxt.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), 
				R.style.text_12_f10180, getActivity().getResources().getString(R.string.rmb), 
				R.style.text_18_f10180, mProductDetail.salePrice));

		//图片显示
		resetImageViewAttr();
		// Shows the first listed image. With none, an empty uri still goes through the listener,
		// so the placeholder is hidden.
		if(mProductDetail.listImg !=null && mProductDetail.listImg.size() >0){
			mTopImageUrl=mProductDetail.listImg.get(0);
			ImageLoader.getInstance().displayImage(mTopImageUrl, mTopImageView, TravelImageLoadOption.noImageOnLoadingoptions,defaultImageLoadingListener);
		}else{
			ImageLoader.getInstance().displayImage("",mTopImageView,
					TravelImageLoadOption.noImageOnLoadingoptions,defaultImageLoadingListener);
		}
		
		/** 主题需求：如果有主题就显示主题，没有则隐藏主题*/
		if(!StringUtil.emptyOrNull(mProductDetail.tags)){
			mSubjectTxt.setVisibility(View.VISIBLE);
			mSubjectTxt.setText(mProductDetail.tags);
		}else{
			mSubjectTxt.setVisibility(View.GONE);
		}
		
		/** 出发城市需求：如果有出发城市，显示出发城市，没有则隐藏出发城市*/
		if(!StringUtil.emptyOrNull(mProductDetail.departure)){
			mDepartureCity.setVisibility(View.VISIBLE);
			mDepartureCity.setText(mProductDetail.departure+"出发");
		}else{
			mDepartureCity.setVisibility(View.GONE);
		}

		/** 倒计时 */
		if(mProductDetail.saleTo-System.currentTimeMillis()/1000 <=0)
		{
			mBookBtn.setEnabled(false); 
			mCountDownTxt.setVisibility(View.GONE);
		}else
		{
			mBookBtn.setEnabled(true);
			mCountDownTxt.setVisibility(View.VISIBLE);
			mCountDownTxt.start(mProductDetail.saleTo-System.currentTimeMillis()/1000);
		}
		
		
		// Lists at most three dates, because the loop breaks at index 3, and "..." is always
		// appended. With five entries the text shows three dates then "...". Each tripDate must
		// parse as a long.
		if(mProductDetail.priceList != null && mProductDetail.priceList.size() > 0){
			StringBuilder dateText = new StringBuilder("出发日期:    ");
			for(int i = 0 ; i < mProductDetail.priceList.size() ; i++){
				if(i==3){
					break;
				}
				dateText.append(DateUtil.getDateStrByFormat(Long.parseLong(mProductDetail.priceList.get(i).tripDate), "%s.%s")).append("  ,  ");
			}
			dateText.append("...");
			mCalendarTxt.setText(dateText);
		}
		
		// Loads the section HTML last, while isFirstLoad is still true, so loadUrl can reveal the
		// highlight section on the first fill.
		runBackGroundLoadH5Data();
		
		isFirstLoad=false;
	}
	
	
	/**
	 * Posts the loads to the UI thread, where WebView calls belong. Only highlights, fees and
	 * booking notes receive content here.
	 */
	private void runBackGroundLoadH5Data()
	{
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadUrl(mLightWeb, mProductDetail.prdHighlights,mLightContainer,mLightLine);
				loadUrl(mCastWeb, mProductDetail.feeDesc, mCastContainer,mCastLine);
				loadUrl(mBookWeb, mProductDetail.bookDesc, mBookingContainer,mBookLine);
			}
		});
    }
	
	 /**
	  * Skips empty content, leaving that section's container and line as they were. A bare
	  * fragment is wrapped in a page with a fixed viewport and a rule stretching images to full
	  * width. Content already containing "<html>" loads unchanged.
	  */
	 private void loadUrl(WlxWebView web,String content, View container,View line)
	    {
	    	if(StringUtil.emptyOrNull(content))
	    		return;
	    	String url=content;
	    	if(!url.contains("<html>"))
	    	{
	    	  url = "<!DOCTYPE html>\n" +
	              "<html>\n" +
	              "    <head>\n" +
	              "        <meta charset='utf-8' />\n" +
	              "        <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>\n" +
	              "        <meta name=\"format-detection\" content=\"telephone=no, email=no\"/>  \n" +
	              "        <style type=\"text/css\">\n" +
	              "        \timg {\n" +
	              "        \t\twidth: 100%;\n" +
	              "        \t}\n"+
	              "        </style>\n" +
	              "    </head>\n" +
	              "    <body>"+content+ "</body>\n" +
	              "</html>";
	    	}
	    	// Loads the markup with an empty base and history URL.
	    	web.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
	    	// On the first load only, the highlight web view's parent is shown, matching that
	    	// section starting expanded.
	    	if(isFirstLoad && web==mLightWeb)
	    	   ((View) web.getParent()).setVisibility(View.VISIBLE);
	        container.setVisibility(View.VISIBLE);
	        line.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Ties the web view to the scroll view for scroll coordination. Followed links load inside the
	 * same web view, and a page with an SSL error is cancelled.
	 */
	private void initWebView(WlxWebView webView)
	{
		webView.setScrollView(mScrollView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() { 
       	 @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) { 
                view.loadUrl(url); 
                return true; 
            } 
		     @Override
	         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	    	     handler.cancel();
	 	   } 
       });
	}
	

	/**
	 * All clicks go to onClick, except the retry link, which reloads through refreshListener.
	 */
	void addListener()
	{
		mLightContainer.setOnClickListener(this);
		mRouteContainer.setOnClickListener(this);
		mCastContainer.setOnClickListener(this);
		mBookingContainer.setOnClickListener(this);
		mCallVipTravelService.setOnClickListener(this);
		mBookBtn.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mShare.setOnClickListener(this);
		mLoadingLayout.setRefreshClickListener(refreshListener);
	}
	
	public String getTAG() {
	   return TAG;
	
	}
	
	/**
	 * Attaches the bundle so onActivityCreated can read "gid".
	 */
	public static TravelDetailFragment newInstance(Bundle bundle) {
	     TravelDetailFragment fragment = new TravelDetailFragment();
	     fragment.setArguments(bundle);
	     return fragment;
	 }
	public TravelDetailFragment() 
	{
    }

	  /**
	   * Ignores taps that CheckDoubleClickUtil judges too fast. Section rows read the arrow's
	   * selected state before flipping it, where selected means expanded. A tap on an expanded
	   * highlight or route section hides its body and scrolls by 110 pixels.
	   */
	  @Override
	    public void onClick(View view)
	    {
		    if(!CheckDoubleClickUtil.isFastDoubleClick())
		    {
		    	Log.d("clickitem", "clickitem");
		    	switch (view.getId())
		    	{
		    	   case R.id.left_back:
		    		   if(getActivity()!=null){
		    			   getActivity().finish();
		    		   }
		    		   break;
		    	   case R.id.light:
		    		   boolean isSelected=mLightImage.isSelected();
		    		   mLightEntityView.setVisibility(isSelected?View.GONE:View.VISIBLE);
		    		   if(isSelected){
		    			   mScrollView.scrollBy(0, 110);
		    		   }
		    		   mLightImage.setSelected(mLightImage.isSelected()?false:true);
		    		   
		    		   break;
		    	   case R.id.route_contianer:
		    		   isSelected=mRouteImage.isSelected();
		    		   mRouteEntityView.setVisibility(isSelected?View.GONE:View.VISIBLE);
		    		   if(isSelected){
		    			   mScrollView.scrollBy(0, 110);
		    		   }
		    		   mRouteImage.setSelected(mRouteImage.isSelected()?false:true);
		    		   
		    		   break;
		    	   case R.id.cast_contianer:
		    		   isSelected=mCastImage.isSelected();
		    		   mCastEntityView.setVisibility(isSelected?View.GONE:View.VISIBLE);
		    		   mCastImage.setSelected(mCastImage.isSelected()?false:true);
		    		   
		    		   break; 
		    	   case R.id.bookinginfor_contianer:
		    		   isSelected=mBookImage.isSelected();
		    		   mBookEntityView.setVisibility(isSelected?View.GONE:View.VISIBLE);
		    		   mBookImage.setSelected(mBookImage.isSelected()?false:true);
		    		   
		    		   break;
		    	   case R.id.call_vip: //联系客服
		    		   callCustomService();
		    		   break;
		    	   case R.id.share:
		    		   shareApp();
		    		   break; 
		    		 default:
			    		   break;
		    	}
		    }
	    }
	  
	  /**
	   * Tag under which the contact dialog is shown and removed.
	   */
	  private String CALL_CUSTOM_SERVICE_DIALOG = "call_custom_service";

	  /**
	   * Builds the contact dialog. Any listened button closes it first, and only call_vip_btn then
	   * places a call. It reads mProductDetail.productId, so it must not run before a successful
	   * load.
	   */
	  private void callCustomService()
	  {
		 
		  View.OnClickListener listener = new View.OnClickListener() 
		  {
				@Override
				public void onClick(View v) 
				{
					FragmentExchangeController.removeFragment(getChildFragmentManager(), CALL_CUSTOM_SERVICE_DIALOG);
					switch (v.getId()) 
					{
					 case R.id.call_vip_btn:
						    String serviceMessage=getActivity().getResources().getString(R.string.vip_service_toast);
			                final String serviceTel = "4001234567";
		                    VTripCallManager.getInstance().callVIPService(getActivity(),serviceMessage,serviceTel);
						break;
					}
				}
			};
				View view = getActivity().getLayoutInflater().inflate(R.layout.call_vip_service_dialog_layout, null);
				TextView codeTxt=(TextView)view.findViewById(R.id.product_id_txt);
				codeTxt.setText(getString(R.string.product_detail_code)+mProductDetail.productId);
				Button call_vip = (Button)view.findViewById(R.id.call_vip_btn);
				call_vip.setOnClickListener(listener);
				Button call_vip_online = (Button)view.findViewById(R.id.call_online_btn);
				call_vip_online.setOnClickListener(listener);
				
				mDialogView = view;
				FrameLayout.LayoutParams params = new 
				FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
				mDialogView.setLayoutParams(params);
				// The dialog view comes back through getCustomerView, which is why mDialogView is
				// assigned above.
				DialogManager.showCustomViewDialog(null,TravelDetailFragment.this, CALL_CUSTOM_SERVICE_DIALOG);
	  }
	  
	  View.OnClickListener refreshListener=new View.OnClickListener() 
	  {
			@Override
			public void onClick(View v) 
			{
				getRequestDetailData();
			}
	  };

	/**
	 * Records the image's current height when a touch starts, so onResetMeasure can snap back to
	 * it.
	 */
	@Override
	public void onActionDown() {
		initImgHeight =mTopImageView.getHeight();
	}

	/**
	 * Once scrollY passes the image height plus PADDING, it copies a 100-pixel strip from the
	 * image's bitmap, blurs it onto the toolbar and recycles both bitmaps. For a 600-pixel bitmap
	 * the strip covers rows 490 to 589. Scrolling back above that line clears the toolbar to
	 * transparent.
	 */
	@Override
	public void onScrollChangge(int scrollY) 
	{
		mScrollViewY=scrollY;
		if(scrollY> mTopImageView.getHeight()+PADDING && (!isShareBarBlur)) 
		{
			Bitmap bmp = BitmapManager.getBitmapFromImageView(mTopImageView);
		    if(bmp!=null && bmp.getHeight() > 0 && bmp.getWidth() > 0){
			    Bitmap picNewRes = Bitmap.createBitmap(bmp,0,bmp.getHeight()+PADDING-10,bmp.getWidth(),100);
			    BitmapManager.setViewBlurBackGround(getActivity(), picNewRes, mTopToolBar, 7);
			    if(!picNewRes.isRecycled())
			    	picNewRes.recycle();
			    if(!bmp.isRecycled())
			    	bmp.recycle();
			    isShareBarBlur=true;
			    mTopImageView.setDrawingCacheEnabled(false);
		    }
		}else if(scrollY < mTopImageView.getHeight()+PADDING){
			isShareBarBlur=false;
			mTopToolBar.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
		
		// Past half the image height minus 100, for example 200 for a 600-pixel image, the top
		// image itself is blurred through onActionUp.
		if(scrollY > (mTopImageView.getHeight()/2 +PADDING)){
			onActionUp(false,true);
		}
	}

	@Override
	public void onScrollMoveDistance(int value)
	{
		//实时动态更改ImageVIew的高度
		setImageHeight(value);
	}

	/**
	 * When the gesture ends, it snaps the image back to initImgHeight. If the view sits at the top
	 * and no request runs, it restores the sharp image.
	 */
	@Override
	public void onResetMeasure()
	{
		if(initImgHeight>0)
	        resetImageViewWh();
		if(mScrollViewY ==0 && (!isRequesting)){
			resetTopImageSource();
		}
	}

	/**
	 *  恢复顶部图片的初始高度
	 */
    void resetImageViewWh()
    {
		ViewGroup.LayoutParams par = mTopImageView.getLayoutParams();
		par.height = initImgHeight;
		mTopImageView.setLayoutParams(par);
		mScrollView.requestLayout();
    }

    /**
     * Starts true, so the pull gesture cannot fire a request while the first load is pending.
     */
    private boolean isRequesting=true;
	@Override
	public void onActionUp(boolean isRefresh, boolean isUp) 
	{
	     if(initImgHeight>0)
	     {
	    	 if(isRefresh){      
	    		 resetTopImageSource();
	    		 Log.d("Blur",String.valueOf(mScrollViewY));
	    	 }else{
	    		 // Blurs the top image only once until resetTopImageSource or resetImageViewAttr
	    		 // clears the flag.
	    		 if(!isTopImgBlur && isUp)
	    		 {
	    			 isTopImgBlur=true;
	    			 Bitmap bmp = BitmapManager.getBitmapFromImageView(mTopImageView);
	    			 if(bmp!=null && bmp.getWidth() >0 && bmp.getHeight() >0){
			    		  mTopImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				    	  BitmapManager.setViewBlurBackGround(getActivity(), bmp, mTopImageView, 7);
	    			 }
	    			 Log.d("Blur", "isTopImgBlur");
			      }
	    		}
	     }
	}

	/**
	 * Reloads the original image over the blurred one; no listener is passed here, so the
	 * placeholder is left unchanged.
	 */
	void  resetTopImageSource()
	{
       isTopImgBlur=false;
       if(!StringUtil.emptyOrNull(mTopImageUrl))
       	  ImageLoader.getInstance().displayImage(mTopImageUrl, mTopImageView,TravelImageLoadOption.noImageOnLoadingoptions);
	}

	void resetImageViewAttr()
	{
		initImgHeight =INITMAXLENGTH;
		imgHeight =MAXLENGTH;
		isTopImgBlur=false;
	}

   /**
    * Ignores addHeight and grows the image 3 pixels per call. This happens only while the image
    * top is on screen (y of -1 or more) and the new height stays within imgHeight. A request fires
    * when the height lands strictly between initImgHeight+100 and +103: starting from 600, steps
    * reach 702 exactly once. It is skipped if a request is still running.
    */
   void setImageHeight(int addHeight)
   {
	   int[] location =new int[2];
	   mTopImageView.getLocationInWindow(location);
        if(!(location[1] >= -1 && initImgHeight>0 && imgHeight>0))
        	return;
       int value=3;
       ViewGroup.LayoutParams par = mTopImageView.getLayoutParams();
       if(par.height + value <= imgHeight)
       {
          if(par.height + value > imgHeight){
              par.height = imgHeight;
          }else{
        	  par.height += value;
        	  // 下拉到一定高度时刷新数据
        	  if(par.height>(initImgHeight+100) && par.height<(initImgHeight+103))
        	  {
        		  if(!isRequesting)
        		  {
        		     isRequesting=true ;
        		     TravelDetailManager.getInstance().requestDetailInfo(mGoodid);
        		     Log.d("isRefresh", "xxxisRefresh");
        		  }
        	  }
          }
          mTopImageView.setLayoutParams(par);
       }
   }

	  /**
	   * Fetches and decodes an image with a 5-second connect and 10-second read timeout. It
	   * returns null on any exception or undecodable data, and always disconnects.
	   */
	  private Bitmap downloadBitmap(String imageUrl) {
		  Bitmap bitmap = null;
		  HttpURLConnection con = null;
		  try {
		      URL url = new URL(imageUrl);
		      con = (HttpURLConnection) url.openConnection();
		      con.setConnectTimeout(5000);
		      con.setReadTimeout(10000);
			  bitmap = BitmapFactory.decodeStream(con.getInputStream());
			  

		  } catch (Exception e) {
			  e.printStackTrace();
		  } finally {
			  if (con != null) {
				  con.disconnect();
			  }
		  }
		  return bitmap;
	  }
	  

	  /**
	   * Downloads the image in params[0] off the UI thread and stores its height as the stretch
	   * cap. It posts height minus 150 to mHandler, so an 800-pixel image sets a 650-pixel rest
	   * height. The bitmap is recycled because only its height is used.
	   */
	  class BitmapWorkerTask extends AsyncTask<String, Void, Void> 
	  {
		  
		  @Override
		  protected Void doInBackground(String... params) 
		  {
				Bitmap bitmap = downloadBitmap(params[0]);
				if (bitmap != null) 
				{
					imgHeight = bitmap.getHeight();
					if(mTopImageView!=null && imgHeight>150){
						Message msg =mHandler.obtainMessage();
						msg.what = imgHeight -150;
			    		mHandler.sendMessage(msg);	
					}
					if(!bitmap.isRecycled())
						bitmap.recycle();
		    		Log.d("down", "实际:"+String.valueOf(imgHeight));
				}
			return null;
	  }
	}

	  /**
	   * Bound to the looper of the thread that created the fragment, so the height change is
	   * applied there rather than on the download thread.
	   */
	  private Handler mHandler = new Handler(){
		  @Override
	    	public void handleMessage(Message msg) {
	    		int value=msg.what;
	    		initImgHeight =value;
	    	    ViewGroup.LayoutParams par = mTopImageView.getLayoutParams();
	    	    par.height =value;
	    	    mTopImageView.setVisibility(View.VISIBLE);
	            mTopImageView.requestLayout();
	    	}
	
	  };
	  
	  /**
	   * Builds the share dialog. Every listened button, including btn_bottom, closes it first, and
	   * the three share buttons then start their share.
	   */
	  private void shareApp()
	  {
		  View.OnClickListener listener = new View.OnClickListener() 
		  {
				@Override
				public void onClick(View v) 
				{
					FragmentExchangeController.removeFragment(getChildFragmentManager(), IMG_OPERATION_DIALOG);
					switch (v.getId()) 
					{
						case R.id.share_btn1:
							startWeiboShare();
							break;
						case R.id.share_btn2:
							new WeixinManager(getActivity()).shareToWx("title", "content", "http://travel.example", "", false);
							break;
						case R.id.share_btn3:
							new WeixinManager(getActivity()).shareToWx("title", "content", "http://travel.example", "", true);
							break;
					}
				}
			};
				View view = getActivity().getLayoutInflater().inflate(R.layout.share_type_dialog_layout, null);
				TextView btn1=(TextView)view.findViewById(R.id.share_btn1);
				btn1.setOnClickListener(listener);
				TextView btn2=(TextView)view.findViewById(R.id.share_btn2);
				btn2.setOnClickListener(listener);
				TextView btn3=(TextView)view.findViewById(R.id.share_btn3);
				btn3.setOnClickListener(listener);
				
				view.findViewById(R.id.btn_bottom).setOnClickListener(listener);
				
				mDialogView = view;
				FrameLayout.LayoutParams params = new 
				FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
				mDialogView.setLayoutParams(params);
				DialogManager.showCustomViewDialog(null,TravelDetailFragment.this,IMG_OPERATION_DIALOG);
	  }
	  
	  private String IMG_OPERATION_DIALOG = "share_dialog";
	  
	  /** The Weibo share in progress: TravelDetailActivity hands it its activity results (the SSO answer). */
	  public WBShare wb;

	  /**
	   * Creates a fresh WBShare on every call, replacing the previous one in wb.
	   */
	  private void startWeiboShare()
	  {
		  wb = new WBShare(getActivity());
		  wb.share("message@example_account");
	  }
	  
	 /**
	  * Sends through ShareHelper. A non-empty url is treated as a local file path for the share
	  * image.
	  */
	 private void startWXShare(String title, String content, String url, ShareHelper.ShareType type) 
	 {
			ShareHelper.ShareInfo info = new ShareHelper.ShareInfo();
			info.title = title;
			info.content = content;
			if(!StringUtil.isEmpty(url))
				info.shareImage = new File(url);
	        info.type = type;
			ShareHelper.doShare(getActivity(), info);
	 }

	  /**
	   * Returns the last built dialog view, whatever tag is asked for.
	   */
	  @Override
	public View getCustomerView(String mTag) {
		return mDialogView;
	  }

	  /**
	   * Stops the countdown so it does not keep ticking after the fragment is gone.
	   */
	  @Override
	  public void onDestroy() {
		  super.onDestroy();
		  resetShutTime();
	 }
	  
	  /**
	   * The null check covers calls made before the views are bound.
	   */
	  void resetShutTime()
	  {
	     if(mCountDownTxt!=null)
		      mCountDownTxt.stop();
	  }

}
