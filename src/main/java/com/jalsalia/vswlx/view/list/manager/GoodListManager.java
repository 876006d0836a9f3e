/*
 * Keeps one app-wide product list that is filled by paged goods-list requests. getInstance creates
 * the single manager lazily. getProductListInfo sends the request through AQuery, and its callback
 * merges the returned products into mGoodList, stores the total, and then broadcasts the given
 * action locally. Callers read the results afterwards through getGoodList and getAllListCount.
 */
package com.jalsalia.vswlx.view.list.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.base.LocalBroadcasts;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.list.model.request.GetGoodsListRequest;
import com.jalsalia.vswlx.view.list.model.response.GetGoodsListResponse;

import java.util.ArrayList;

public class GoodListManager {

	private static GoodListManager managerInstance;
	private ArrayList<Product> mGoodList = new ArrayList<Product>();
	private AQuery mAquery;
	/**
	 * Holds the total reported by the last successful response, which is not the size of
	 * mGoodList.
	 */
	private int mAllListCount;

	private GoodListManager() {
		mAquery = new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());
	}

	/**
	 * 请求成功后 获取到GoodList
	 * 
	 * @return
	 */
	public ArrayList<Product> getGoodList() {
		// Returns the live list that the callback mutates, not a copy.
		return this.mGoodList;
	}

	/**
	 * 获取列表总数
	 * 
	 * @return
	 */
	public int getAllListCount() {
		return this.mAllListCount;
	}

	/**
	 * 获取GoodListManager管理器的单一对象
	 * 
	 * @return
	 */
	public static GoodListManager getInstance() {
		if (managerInstance == null) {
			synchronized (GoodListManager.class) {
				if (managerInstance == null) {
					managerInstance = new GoodListManager();
				}
			}
		}

		return managerInstance;
	}

	/**
	 * 获取产品列表
	 * 
	 * @param request
	 * @param action 结果广播的action
	 */
	public void getProductListInfo(final GetGoodsListRequest request, final String action) {
		final ParametersUtils parameters = new ParametersUtils(request);
		String url = parameters.getReqURL("http://trip-api.example/trip/goods/get_goods_list/v1");
		final VipAjaxCallback<GetGoodsListResponse> cb = new VipAjaxCallback<GetGoodsListResponse>(parameters.getHeaderMap()) {

			@Override
			public void callback(String url, GetGoodsListResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				Intent intent = new Intent(action);
				// Success requires a non-null response, the success code, and a non-empty
				// productList, so an empty page counts as a failure. Page 1 clears the list before
				// adding and later pages append: 20 items on page 1 and then 20 on page 2 leave
				// 40.
				if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess && object.data != null
						&& object.data.productList != null && object.data.productList.size() > 0) {
					if (request.page == 1 ) {
						mGoodList.clear();
					}
					mGoodList.addAll(object.data.productList);
					mAllListCount = object.data.total;
					intent.putExtra("message_content", "0");
				} else {
					// On failure, only the GET_GOODS_LIST_ACTION action (compared
					// case-insensitively) wipes the list; other actions keep the products already
					// loaded.
					if(action.equalsIgnoreCase("GET_GOODS_LIST_ACTION")){
						if(mGoodList == null){
							mGoodList = new ArrayList<Product>();
						}
						mGoodList.clear();
					}
					intent.putExtra("message_content", "1");
				}

				// message_content is "0" on success and "1" otherwise, while message_code is 1 in
				// both cases.
				intent.putExtra("message_code", 1);
				LocalBroadcasts.sendLocalBroadcast(intent);

			}

		};

		mAquery.ajax(url, GetGoodsListResponse.class, cb);
	}

}
