/*
 * Shares a web page link to WeChat with a title, description and thumbnail, either to a single
 * chat or to the timeline. The constructor creates and registers the API object once. shareToWx
 * first checks that the app is installed. It then either sends at once or loads the thumbnail
 * through ImageLoader. Every load outcome except cancellation ends in sendTextMsgToWx, which
 * builds and sends the request. A missing thumbnail falls back to the launcher icon.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalsalia.vswlx.R;

public class WeixinManager {
	
	private Activity context;
	private IWXAPI api;

	
	public IWXAPI getApi() {
		return api;
	}

	
	/**
	 * The same id is used both to create the API object and to register it with WeChat.
	 */
	private static final String APP_ID = "YOUR_WX_APP_ID";
	
	public WeixinManager(Activity context) {
		this.context = context;
		// Registering in the constructor means api is set before any share call reads it through
		// getApi.
		regToWx();
	}
	
	/**
	 * 注册到微信
	 */
	private void regToWx() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		// 将应用的appId注册到微信
		api.registerApp(APP_ID);
	}
	
	/**
	 * 分享信息到微信
	 * @param title			分享标题
	 * @param content		分享内容
	 * @param weburl		网页地址
	 * @param thumbImgUrl	缩略图地址
	 * @param isToCircle	是否分享到朋友圈，否则发送给朋友
	 */
	public void shareToWx(final String title, final String content, final String weburl, String thumbImgUrl,
			final boolean isToCircle) {
		// The install check comes first, so without the app the user gets only a toast and no
		// image is loaded.
		if (!getApi().isWXAppInstalled()) {
			Toast.makeText(context, context.getString(R.string.session_weixin_notinstall_toast),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(thumbImgUrl)) {
			sendTextMsgToWx(null, title, content, weburl, isToCircle);
		} else {
			// The image is requested at a 32 by 32 target size for the thumbnail. A failed load or
			// a null bitmap still shares, with the icon used instead. A cancelled load sends
			// nothing.
			ImageLoader.getInstance().loadImage(thumbImgUrl, new ImageSize(32, 32), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					sendTextMsgToWx(null, title, content, weburl, isToCircle);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if (bitmap != null) {
						sendTextMsgToWx(bitmap, title, content, weburl, isToCircle);
					} else {
						sendTextMsgToWx(null, title, content, weburl, isToCircle);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}

	}

	
	/**
	 * 分享信息到微信
	 */
	private void sendTextMsgToWx(final Bitmap bitmap, final String title, final String content, final String url, final boolean isToTimeline) {
		// Only the timeline scene needs the isWXAppSupportAPI check; sharing to a chat skips it.
		if (isToTimeline && !getApi().isWXAppSupportAPI()) {
			Toast.makeText(context, "微信版本不支持朋友圈", Toast.LENGTH_SHORT).show();
		} else {

			Bitmap thumb = bitmap;
			if (thumb == null) {
				thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			}

			// 初始化一个WXWebpageObject对象
			WXWebpageObject webObj = new WXWebpageObject();
			webObj.webpageUrl = url;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			if (isToTimeline) {
				// SendMessageToWX.Req.WXSceneTimeline分享到朋友圈，SendMessageToWX.Req.WXSceneSession分享给好友。
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			// 初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = webObj;
			msg.title = title;
			msg.description = content;
			msg.setThumbImage(thumb);

			// The current time in milliseconds becomes the request's transaction string, so
			// requests made in different milliseconds get distinct values.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 调用api接口发送数据到微信
			api.sendReq(req);
		}
	}
}
