/*
 * Fetches one product's detail from the goods detail endpoint and passes the result to one
 * registered listener. requestDetailInfo builds a GoodDetailRequest, turns it into a URL and
 * headers with ParametersUtils, and sends it through AQuery. The callback stores the reply data in
 * mDetailData, which getDetailData returns, and then calls the listener. One shared instance holds
 * the listener and the last result, so each new registration replaces the earlier listener.
 */
package com.jalsalia.vswlx.view.detail.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;
import com.jalsalia.vswlx.view.detail.entity.reponse.GoodDetailResponse;
import com.jalsalia.vswlx.view.detail.entity.request.GoodDetailRequest;

/*
 * 产品详情管理者
 * **/
public class TravelDetailManager {
	private AQuery mAquery;
	private static TravelDetailManager managerInstance;
	private CallBackDetailListener mCallBackDetailListener;
	private ProductDetail mDetailData;
	
	private TravelDetailManager() {
		mAquery = new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());
	}

	/**
	 * Double-checked creation under the class lock, so the first calls build a single instance.
	 */
	public static TravelDetailManager getInstance() {
		if (managerInstance == null) {
			synchronized (TravelDetailManager.class) {
				if (managerInstance == null) {
					managerInstance = new TravelDetailManager();
				}
			}
		}
		return managerInstance;
	}
	
	public void setCallBackDetailListener(CallBackDetailListener listener){
		mCallBackDetailListener = listener;
	}
	
	public void requestDetailInfo(String goodId) {
		String reqURL = "https://travel-api.example/goods/get_detail/v1";
		GoodDetailRequest reqData = new GoodDetailRequest();
		reqData.productId = goodId;
		String userToken = UserEntityKeeper.readAccessToken().getUserToken();
		// With an empty token the request goes out without a token or a secret.
		if(userToken.length()!=0) {
			reqData.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			reqData.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils param = new ParametersUtils(reqData);
		reqURL = param.getReqURL(reqURL);
		VipAjaxCallback<GoodDetailResponse> ajaxCallBack = new VipAjaxCallback<GoodDetailResponse>(param.getHeaderMap()) {

			@Override
			public void callback(String url, GoodDetailResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// A reply counts as a success only when the body parsed and its code equals
				// VIPNetworkSuccess. Anything else, a null body too, clears mDetailData and
				// reports a failure.
				if ((object != null) && (object.code == NetWorkConstans.VIPNetworkSuccess)) {
					mDetailData = object.data;
					mCallBackDetailListener.successCallBack(mDetailData);
				} else {
					mDetailData = null;
					// The failure text is the AjaxStatus message, or an empty string when that
					// message is null or empty.
					String msgStr = "";
					msgStr = StringUtil.emptyOrNull(status.getMessage()) ? ""
							: status.getMessage();
					mCallBackDetailListener.failCallBack(msgStr);
				}
			}
		};
		mAquery.ajax(reqURL, GoodDetailResponse.class, ajaxCallBack);
	}

	/**
	 * Gives the data from the latest successful reply. It is null before any reply and after a
	 * failed one.
	 */
	public ProductDetail getDetailData() {
		return mDetailData;
	}
	
	public static interface CallBackDetailListener{
	
		public void successCallBack(ProductDetail detailData);
		
		public void failCallBack(String failMsg);
		
	}
	
}
