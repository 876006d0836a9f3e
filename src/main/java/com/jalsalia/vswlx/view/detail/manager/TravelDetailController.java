/*
 * Opens TravelDetailActivity for one product by putting its id in the string extra "gid" and
 * starting the intent through ActivityExchangeController. One overload takes the id string
 * directly and the other takes it from a Product.
 */
package com.jalsalia.vswlx.view.detail.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.list.model.Product;

public class TravelDetailController {

	public static void goToProductDetail(Context context, String goodID){
		Intent intent = new Intent(context, TravelDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("gid", goodID);
		intent.putExtras(bundle);
		ActivityExchangeController.goActivity(context, intent);
	}
	
	public static void goToProductDetail(Context context, Product productData){
		Intent intent = new Intent(context, TravelDetailActivity.class);
		Bundle bundle = new Bundle();
		// String.valueOf turns productId into text, so the detail screen reads the same "gid"
		// string extra whichever overload is used.
		bundle.putString("gid", String.valueOf(productData.productId));
		intent.putExtras(bundle);
		ActivityExchangeController.goActivity(context, intent);
	}
	
	
}
