/*
 * A lazy singleton that builds its DataBaseOpenHelper from the application context on the first
 * getInstance call; later calls return the same instance and helper.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;

import com.jalsalia.vswlx.base.TravelBaseApplication;

import java.util.List;

public class CacheManager {
	private DataBaseOpenHelper myOpenHelper; 
	private String result;
	private List<String> voide_list;
	private static CacheManager sInstance; 
	
	private CacheManager(Context context) {
		myOpenHelper = new DataBaseOpenHelper(context);
	}
	
	public static CacheManager getInstance() {
		if(sInstance == null) {
			sInstance = new CacheManager(TravelBaseApplication.getAppContext());
		}
		return sInstance;
	}

}
