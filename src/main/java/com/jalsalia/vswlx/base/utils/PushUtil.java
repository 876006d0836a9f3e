/*
 * Turns an incoming PushModel into a system notification. The JSON in custom_property is parsed
 * into a Property holding a numeric type and a nested value, with an id and a short code mapped to
 * a content kind. Only type PUSH_OPEN_APP produces a notification, and tapping it opens
 * HomePageActivity. Any other type, and any unparseable payload, is dropped with at most a debug
 * log.
 */
package com.jalsalia.vswlx.base.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.push.PushModel;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一处理PUSH事件，发送消息
 */
public class PushUtil {
    
    public final static String PUSH_WEBPAGE_ROOT = "http://cms-api.shop.example/out/d/3/";
    
    public final static int PUSH_OPEN_APP = 1;
    public final static int PUSH_GO_ARTICLE = 2;
    
    
    /**
     * 处理PUSH消息
     * @param context
     * @param result
     * @throws ClassNotFoundException
     */
    public static void notification(Context context, PushModel result) throws ClassNotFoundException {
        
        // Obtained before parsing, so it is fetched even when the payload turns out to be invalid.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PushModel.Property property = getPushProperty(result.custom_property);
        if (property == null) {
            LogUtils.debug("vtrip_android", "push内容不合法,解析失败");
            return;
        }
        // optInt returns 0 for a missing type, which falls to the default branch and shows
        // nothing.
        switch (property.type) {
            case PUSH_OPEN_APP:
                Intent intent = new Intent(context, HomePageActivity.class);
                if (intent != null) {
                    // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0
                    // and updates its extras.
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setContentText(result.content).setContentTitle(result.title).setWhen(System.currentTimeMillis()).setContentIntent(pIntent)
                    		.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
                    try {
                        // The notification id is the push type. Every open-app push therefore uses
                        // id 1 and replaces the previous one instead of stacking.
                        nm.notify(property.type, builder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        
        }
        
    }

    
    /**
     * 解析PUSH事件中的参数
     * @param json
     * @return
     */
    private static PushModel.Property getPushProperty(String json){
        // Returns null only if the outer JSON is missing or fails to parse. If only the nested value fails, the
        // property comes back with its type set and an empty value.
        PushModel.Property property = null;
        try {
            JSONObject itemJsonObject = new JSONObject(json);
            property  = new  PushModel.Property();
            property.type = itemJsonObject.optInt("type");
            // optString returns an empty string, not null, when "value" is absent. Parsing that
            // empty string below then throws a JSONException, which is caught.
            String valueString = itemJsonObject.optString("value");
            if(valueString != null){
                property.value = new PushModel.Value();
                JSONObject valueJsonObject = new JSONObject(valueString);
                String id = valueJsonObject.optString("id");
                property.value.id = id;
                String type = valueJsonObject.optString("type");
                // Codes map as zx to article, cp to evaluate, and ww to question. Any other code,
                // including a missing one, becomes announcement.
                if("zx".equals(type)){
                    property.value.type = "article";
                }else if("cp".equals(type)){
                    property.value.type = "evaluate";
                }else if("ww".equals(type)){
                    property.value.type = "question";
                }else{
                    property.value.type = "announcement";
                }
            }
        } catch (JSONException | NullPointerException e) {
           e.printStackTrace();
        }
        return property;
    }
}
