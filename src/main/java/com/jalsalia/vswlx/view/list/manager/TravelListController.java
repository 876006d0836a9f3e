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
	 * @param Context
	 * @param subject
	 */
	public static void gotoTravelListPageBySubject(Context Context,String subject){
		Intent it = new Intent(Context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("subject_title", subject);
		FilterGroupModel mListFilterModel = new FilterGroupModel();
		// The activity always receives a filter under this key, here an empty one.
		bundle.putSerializable("goto_travellist_filter",mListFilterModel);
		it.putExtras(bundle);
		ActivityExchangeController.goActivity(Context, it);
	}
	
	
	/**
	 * 根据跳转过来的路线类型进行跳转
	 * @param Context
	 * @param routeName 跳转过来的类型
	 */
	public static void goToTravelListPageByRouteType(Context Context,String routeName){
		Intent it = new Intent(Context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		FilterGroupModel mListFilterModel = new FilterGroupModel();
			if(!StringUtil.emptyOrNull(routeName)){
				// The code comes from ListHelpUtil.getRouteCode, so an unrecognised name is sent
				// with code "".
				mListFilterModel.getFilterProductType().setTravelType(routeName);
				mListFilterModel.getFilterProductType().setCode(ListHelpUtil.getRouteCode(routeName));
			}
		bundle.putSerializable("goto_travellist_filter",mListFilterModel);
		it.putExtras(bundle);
		ActivityExchangeController.goActivity(Context, it);
	}
	
	/**
	 *@param Context
	 * @param destionName 目的地名字
	 * @param code 目的地code
	 */
	public static void goToTravelListPageByDestion(Context Context,final String destionName,final String code){
		Intent it = new Intent(Context,TravelProductListActivity.class);
		Bundle bundle = new Bundle();
		FilterGroupModel mListFilterModel = new FilterGroupModel();
			// The code is set only when a name is given; otherwise the destination filter stays at
			// its defaults.
			if(!StringUtil.emptyOrNull(destionName)){
				mListFilterModel.getFilterDestion().setCityName(destionName);
				mListFilterModel.getFilterDestion().setCode(code);
			}
		bundle.putSerializable("goto_travellist_filter",mListFilterModel);
		it.putExtras(bundle);
		ActivityExchangeController.goActivity(Context, it);
	}
}
