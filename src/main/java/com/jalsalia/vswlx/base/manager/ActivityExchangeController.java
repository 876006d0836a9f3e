/*
 * Starts activities for the app. One overload wraps a CacheBean in a PageExchangeModel and stores
 * it as the "BaseExchangeModel" extra on the intent. The other starts a given intent and does
 * nothing when that intent is null.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.content.Intent;

import com.jalsalia.vswlx.base.model.CacheBean;
import com.jalsalia.vswlx.base.model.PageExchangeModel;

/**
 * Activity 传值管理类
 * 
 */
public class ActivityExchangeController {

	/**
	 * 
	 * @param context
	 * @param classname
	 * @param bean
	 *            跳转的activity需要继承并实现默认CacheBean, 进行类型强转，否则会出现转型异常
	 */
	public static void goActivity(Context context, Class classname,
			CacheBean bean) {
		Intent intent = new Intent(context, classname);
		PageExchangeModel model = new PageExchangeModel();
		model.setViewData(bean);
		intent.putExtra("BaseExchangeModel", model);
		context.startActivity(intent);
	}
	
	public static void goActivity(Context context,Intent intent) {
		if(intent !=null){
			context.startActivity(intent);
		}
	}

}
