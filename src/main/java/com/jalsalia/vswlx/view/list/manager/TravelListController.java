/*
 * Static entry points that open TravelProductListActivity with a FilterGroupModel stored under the
 * "goto_travellist_filter" extra. Each method builds a fresh model, optionally fills one of its
 * slots, and passes the intent to ActivityExchangeController.goActivity.
 */
package com.jalsalia.vswlx.view.list.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.list.activity.TravelProductListActivity;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;

public class TravelListController {

	/**
	 * 根据subject显示列表
	 * @param context
	 * @param subject
	 */
	public static void gotoTravelListPageBySubject(Context context,String subject){
		Intent intent = new Intent(context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		// The subject is sent as its own extra, and the filter sent alongside it stays at its
		// defaults.
		bundle.putString("subject_title", subject);
		FilterGroupModel filterModel = new FilterGroupModel();
		bundle.putSerializable("goto_travellist_filter",filterModel);
		intent.putExtras(bundle);
		ActivityExchangeController.goActivity(context, intent);
	}
	
	
	/**
	 * 根据跳转过来的路线类型进行跳转
	 * @param context
	 * @param routeName 跳转过来的类型
	 */
	public static void goToTravelListPageByRouteType(Context context,String routeName){
		Intent intent = new Intent(context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		FilterGroupModel filterModel = new FilterGroupModel();
			// getFilterProductType is non-null here because FilterGroupModel creates its
			// sub-models when it is constructed. An empty name leaves the default filter. "国内游"
			// sets code "6511", and an unlisted name gets code "".
			if(!StringUtil.emptyOrNull(routeName)){
				filterModel.getFilterProductType().setTravelType(routeName);
				filterModel.getFilterProductType().setCode(ListHelpUtil.getRouteCode(routeName));
			}
		bundle.putSerializable("goto_travellist_filter",filterModel);
		intent.putExtras(bundle);
		ActivityExchangeController.goActivity(context, intent);
	}
	
	/**
	 *@param context
	 * @param destionName 目的地名字
	 * @param code 目的地code
	 */
	public static void goToTravelListPageByDestion(Context context,final String destionName,final String code){
		Intent intent = new Intent(context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		FilterGroupModel filterModel = new FilterGroupModel();
			// Only the name is checked; code is stored as given, even if it is null or empty.
			if(!StringUtil.emptyOrNull(destionName)){
				filterModel.getFilterDestion().setCityName(destionName);
				filterModel.getFilterDestion().setCode(code);
			}
		bundle.putSerializable("goto_travellist_filter",filterModel);
		intent.putExtras(bundle);
		ActivityExchangeController.goActivity(context, intent);
	}
}
