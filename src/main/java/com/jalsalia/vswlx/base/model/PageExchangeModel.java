/*
 * A Parcelable that carries only a string key between pages, while the actual CacheBean stays in
 * AppCacheBeanController's cache. setViewData stores the bean and derives the key. getViewData
 * looks the bean up again by that key after the model has crossed a parcel.
 */
package com.jalsalia.vswlx.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsalia.vswlx.base.manager.AppCacheBeanController;

/**
 * 页面之间传递的数据，viewData通过key从缓存中存取
 */
public class PageExchangeModel implements Parcelable{

	public String key;//当有viewData时传此id


	public PageExchangeModel(){

	}

	public PageExchangeModel(Parcel p){
		key = p.readString();
	}

	public CacheBean getViewData() {
		return AppCacheBeanController.getPageCacheBean(key);
	}

	public void setViewData(CacheBean viewData) {
		if(viewData != null){
			// For example, a bean with hash code 1234 of class com.x.Foo gives the key
			// "1234#com.x.Foo". A null bean leaves the key unchanged and caches nothing.
			this.key = viewData.hashCode() + "#" + viewData.getClass().getName();
			AppCacheBeanController.addPageCacheBean(viewData);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Exactly one string is written, matching the single readString in the Parcel constructor.
		dest.writeString(key);
	}

	public static final Creator<PageExchangeModel> CREATOR = new Creator<PageExchangeModel>() {

		@Override
		public PageExchangeModel[] newArray(int size) {
			return new PageExchangeModel[size];
		}

		@Override
		public PageExchangeModel createFromParcel(Parcel p) {
			return new PageExchangeModel(p);
		}
	};
}
