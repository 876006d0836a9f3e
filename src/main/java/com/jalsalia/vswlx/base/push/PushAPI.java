/*
 * Sends signed GET requests to the push server for the current user and device. registerPush and
 * getPushInfo each build plain parameters and a sign map holding the user's secret, then hand both
 * to ParametersUtils. They pass the result to doGet, which appends its query string, copies its
 * headers and runs the call synchronously. doGet returns the trimmed body only on HTTP 200 and
 * otherwise throws, so callers get either text or an exception.
 */
package com.jalsalia.vswlx.base.push;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.base.utils.DeviceUuidFactory;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.base.utils.JsonUtils;
import com.jalsalia.vswlx.base.utils.LogUtils;
import com.jalsalia.vswlx.base.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PushAPI {
	private Context context;
	/**
	 * Prefix for both endpoint paths; it is package-visible and non-final, so it can be
	 * reassigned.
	 */
	static String BASE_URL = "https://api.push.example";

	public PushAPI(Context context) {
		this.context = context;
	}

	/**
	 * 
	* 注册push token
	 */
	public boolean registerPush() throws Exception{
		 	
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("app_name", "vtrip_android");
		paramsMap.put("app_version", Utils.getVersionName(context));
		paramsMap.put("user_id", UserEntityKeeper.readAccessToken().getUserToken());
		paramsMap.put("device_token", new DeviceUuidFactory(context)
				.getDeviceUuid());
		paramsMap.put("status", "1");
		// The secret goes in a separate sign map rather than among the plain parameters, and both
		// maps are given to ParametersUtils.
		HashMap<String, String> signMap = new HashMap<String, String>();
		signMap.put("userSecret", UserEntityKeeper.readAccessToken().getUserSecret());
		ParametersUtils parametersUtils = new ParametersUtils(paramsMap, signMap);
		String response = doGet((BASE_URL + "/apns/device_reg")  , parametersUtils);
		if (response != null) {
			// The body must be a JSON object. Registration succeeds only when its result string is
			// exactly ok, and a missing result key makes getString throw JSONException.
			JSONObject jObject = (JSONObject) new JSONTokener(response).nextValue();
			if (jObject.getString("result").equals("ok")) {
				return true;
			}
		}
		return false;

	}

	
	/**
	 * 获取单条推送消息
	 * 
	 * @throws Exception 
	 */
	public PushModel getPushInfo() throws Exception {
		HashMap<String, String>	paramsMap = new HashMap<String, String>();
		paramsMap.put("devicetoken", new DeviceUuidFactory(context).getDeviceUuid());
		paramsMap.put("appname", "vtrip_android");
		HashMap<String, String> signMap = new HashMap<String, String>();
		signMap.put("userSecret", UserEntityKeeper.readAccessToken().getUserSecret());
		ParametersUtils parametersUtils = new ParametersUtils(paramsMap, signMap);
		String data = doGet((BASE_URL + "/apns/get_single_msg"), parametersUtils);
		LogUtils.debug("travel_push: "+data);
		// The body is parsed as a list of PushModel, and only its first entry is returned.
		return JsonUtils.parseJson2List(data, PushModel.class).get(0);
	}
	
	protected String  doGet(String rootUrl , ParametersUtils params) throws Exception {
		String result = "";
		AQuery query = null;
		try {
			if(!Utils.isNetworkAvailable(context)){
				throw new Exception("网络不可用");
			}
			final String getUrl = rootUrl + params.getReqURL();
			LogUtils.debug("travel_push request: "+getUrl);
			query = new AQuery(context);
			AjaxCallback<String> cb = new AjaxCallback<String>();
			// Waits at most 15000 ms and makes no retries, so one slow or failed attempt ends the
			// call.
			cb.timeout(15000);
			cb.retry(0);
			cb.url(getUrl).type(String.class);
			for (java.util.Map.Entry<String, String> h : params.getHeaderMap().entrySet()) cb.header(h.getKey(), h.getValue());
			// sync blocks the calling thread until the request finishes or times out.
			query.sync(cb);
			LogUtils.debug("travel_push  cb.getStatus() : "+cb.getStatus().getCode()+cb.getStatus().getError());
			// Only HTTP 200 counts as success; any other status becomes an exception carrying that
			// code.
			if (cb.getStatus().getCode() == NetWorkConstans.VIPNetworkSuccess) {
				result = cb.getResult().trim();
				LogUtils.debug("travel_push resPonse : " + result);
			} else {
				throw new Exception("travel_push http status:"+cb.getStatus().getCode());
			}
		} catch (Exception e) {
			AQUtility.debug(e);
			LogUtils.error(" Exception : " + e.getMessage());
			// The exception is logged and then rethrown unchanged, so callers still see the
			// original failure.
			throw e;
		} finally {
			// query stays null when the network check throws first, hence the guard before
			// dismiss.
			if (!Utils.isNull(query)) {
				query.dismiss();
			}
		}
		return result;
	}
}
