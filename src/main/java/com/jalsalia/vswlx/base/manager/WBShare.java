/*
 * Posts a text status to Weibo, authorizing the user first when no valid token is stored. The
 * constructor loads the saved token. share either sends the text at once through StatusesAPI with
 * the shared mListener, or keeps the text in mShareMsg and starts SSO authorization. The host
 * activity must pass its onActivityResult calls here so the SSO handler can deliver the outcome to
 * AuthListener. AuthListener saves a valid token and then posts the kept text. Every outcome is
 * reported to the user only as a toast.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.vip.sdk.session.otherplatform.weibo.AccessTokenKeeper;
import com.vip.sdk.session.otherplatform.weibo.Constants;
import com.vip.sdk.session.otherplatform.weibo.ErrorInfo;
import com.vip.sdk.session.otherplatform.weibo.Status;
import com.vip.sdk.session.otherplatform.weibo.StatusesAPI;

public class WBShare {

    private Context		mContext;

    /** 封装了 "access_token"，"expires_in"，"refresh_token"，并提供了他们的管理功能 */
    private Oauth2AccessToken mAccessToken;

    private SsoHandler		mSsoHandler;



    /** 微博分享接口实例 */
    private StatusesAPI	mStatusesAPI;
    /** 微博认证授权类 */
    private AuthInfo		mWeiboAuth;

    private String mShareMsg = null;


    public WBShare(Context context){
        mContext = context;
        // This stored token decides whether the first share call posts directly or goes through
        // authorization. Only AuthListener replaces it later.
        mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
    }

    /**
     * 微博分享
     */
    public void share(String shareMsg){
        if(mAccessToken.isSessionValid()){
            // Each direct share builds a fresh StatusesAPI around the current token, so a token
            // replaced by AuthListener is picked up.
            mStatusesAPI = new StatusesAPI(mAccessToken);
            //调用发送微博接口
            mStatusesAPI.update(mContext, shareMsg, null, null, mListener);
        }else{
            mShareMsg = shareMsg;
            // 未授权时先保存待分享内容，授权成功后再发送
            mWeiboAuth = new AuthInfo(mContext, Constants.APP_KEY, "http://m.shop.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // The context is cast to Activity because SsoHandler takes one, so sharing without a
            // valid stored token needs a WBShare built with an Activity.
            mSsoHandler = new SsoHandler((Activity)mContext, mWeiboAuth);
            // The handler is kept in a field so that onActivityResult can later forward the
            // authorization result to it.
            mSsoHandler.authorize(new AuthListener());
        }
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // 仅在发起过 SSO 授权时才需要转发回调
        if(mSsoHandler != null){
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    /**
     * 微博开放接口回调
     */
    private RequestListener mListener = new RequestListener(){

        @Override
        public void onComplete(String response) {
            if(!TextUtils.isEmpty(response)){
                // Success is judged only by the body starting with a created_at field, which is
                // the JSON of a posted status. Any other non-empty body shows the failure toast,
                // and an empty body shows nothing.
                if(response.startsWith("{\"created_at\"")){

                    //调用 Status#parse 解析字符成微博对象
                    Status.parse(response);
                    Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(mContext, "哎呀，分享失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            // The exception message is parsed into ErrorInfo, and its string form is searched for
            // "repeat content" to give a separate duplicate-share toast. Every other error gets
            // the generic failure toast.
            if(info.toString().contains("repeat content")){
                Toast.makeText(mContext, "重复分享", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(mContext, "哎呀，分享失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * 微博认证授权回调类。 SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，该回调才会被执行。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // The token field is replaced even when the new token is invalid, so the next share
            // call again goes through authorization.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();

                //如果之前有分享操作就继续分享
                if(mShareMsg != null){
                    // The pending text is sent with the same mListener as a direct share, so its
                    // outcome is reported the same way.
                    mStatusesAPI = new StatusesAPI(mAccessToken);
                    //调用发送微博接口
                    mStatusesAPI.update(mContext, mShareMsg, null, null, mListener);
                }
            } else {
                Toast.makeText(mContext, "哎呀，授权失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
                if(mShareMsg != null){
                    //Do nothing
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only shows a toast; mShareMsg keeps its text and nothing is sent.
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_LONG).show();
            if(mShareMsg != null){
                //Do nothing
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(mContext, "哎呀，授权失败了，请重新再试一次！", Toast.LENGTH_LONG).show();
        }
    }
}
