/*
 * Issues the profile network calls and keeps the cached profile in step with the server. One
 * eagerly created instance holds an AQuery bound to the application context. Each request method
 * reads the UserPersonalInfoCacheBean singleton and the stored session token, then wraps a request
 * object in ParametersUtils, whose header map goes to the VipAjaxCallback. Read calls append the
 * query string to the URL; write calls post the request map. Most methods call
 * controller.businessStart before sending, then call exactly one of businessSuccess or
 * businessFail when the callback runs.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.network.BaseRequest;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.view.mine.controller.UserPersonalInfoController;
import com.jalsalia.vswlx.view.mine.model.Response.UserBaseInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserNickNameInforResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserPersonalInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Resquest.EditUserBaseInfoRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.FeedBackRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetUserIconRequest;
import com.jalsalia.vswlx.view.mine.model.entity.EditUserNickNameRequest;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserPersonalInfoManager {

    private static UserPersonalInfoManager managerInstance = new UserPersonalInfoManager();

    private AQuery mAquery = new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());

    public static UserPersonalInfoManager getInstance() {
        return managerInstance;
    }

    private UserPersonalInfoManager() {
    }

    /**
     * Reads the cache bean before sending, so the parsed result lands in the instance that was
     * current when the call was made.
     */
    public void getBaseInfo(final Activity activity, final ServerController controller) {
        final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        controller.businessStart();
        BaseRequest request = new BaseRequest();
        request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        final ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<UserBaseInfoResponse> callback = new VipAjaxCallback<UserBaseInfoResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, UserBaseInfoResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null response and any code other than VIPNetworkSuccess both take the failure
                // branch.
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    // The bean is filled before businessSuccess, so the controller already sees
                    // updated data when it is told of success.
                    UserPersonalInfoController.parseUserBaseInfo(object, userPersonalInfoCacheBean);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("用户信息获取失败"));
                }
            }
        };
        // No parameter map is passed; everything travels in the query string returned by
        // getReqURL.
        mAquery.ajax(MineUserApi.getUserBaseInfo() + mParams.getReqURL(), null, UserBaseInfoResponse.class, callback);

    }

    /**
     * Sends the cached profile fields to the server. A failure shows a toast and also reports
     * businessFail, and a success leaves the cache as it was.
     */
    public void saveBaseInfo(final Activity activity, final ServerController controller) {
        final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        controller.businessStart();
        EditUserBaseInfoRequest request = new EditUserBaseInfoRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        // Credentials go on the request only when the token is non-empty; with an empty token the
        // request is posted without them.
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.nickName = userPersonalInfoCacheBean.nickname;
        request.birthday = userPersonalInfoCacheBean.birthday;
        request.mobile = userPersonalInfoCacheBean.phonenumber;
        request.address = userPersonalInfoCacheBean.address;
        request.cityId = userPersonalInfoCacheBean.cityid;
        // Putting the literal first means a null sex never throws. Only the exact value 男 maps to
        // MALE, so "男" gives MALE while null, "" or any other text gives FEMALE.
        if ("男".equals(userPersonalInfoCacheBean.sex)) {
            request.gender = "MALE";
        } else {
            request.gender = "FEMALE";
        }
        final ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    controller.businessSuccess();
                } else {
                    ToastManager.show(activity, "用户资料保存失败");
                    controller.businessFail(new ServerErrorResult("用户资料保存失败"));
                }
            }
        };
        mAquery.ajax(MineUserApi.editUserBaseInfo(), mParams.getReqMap(), BaseResponse.class, callback);
    }

    /**
     * Fetches personality data, including the avatar, and parses it into the cache bean before
     * reporting success.
     */
    public void getPersonalInfo(final Activity activity, final ServerController controller) {
        controller.businessStart();
        final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        GetUserIconRequest request = new GetUserIconRequest();
        // The 200 by 200 size is set on the request object that mParams wraps.
        request.width = 200;
        request.height = 200;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<UserPersonalInfoResponse> callback = new VipAjaxCallback<UserPersonalInfoResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, UserPersonalInfoResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    UserPersonalInfoController.parseUserPersonalInfo(object, userPersonalInfoCacheBean);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("用户信息获取失败"));
                }
            }
        };
        mAquery.ajax(MineUserApi.getPersonalInfo() + mParams.getReqURL(), null, UserPersonalInfoResponse.class, callback);
    }

    /**
     * Uploads the image file at the cached headImgPath. AQuery sends a parameter map that holds a
     * File as a multipart upload.
     */
    public void uploadUserHeadImg(Activity activity, final ServerController controller) {
        controller.businessStart();
        UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        GetUserIconRequest request = new GetUserIconRequest();
        request.width = 200;
        request.height = 200;
        String url = MineUserApi.uploadUserHeadImg();
        // Here the posted map is built by hand, not from getReqMap. It takes apiKey and timestamp
        // from the request object and adds the user token, but not the user secret.
        Map<String, Object> params = new HashMap<>();
        params.put("width", 200);
        params.put("height", 200);
        params.put("apiKey", request.apiKey);
        params.put("timestamp", request.timestamp);
        // headImgPath must be set: java.io.File rejects a null path with a NullPointerException
        // before any request is made.
        params.put("avatar", new File(userPersonalInfoCacheBean.headImgPath));
        params.put("userToken", UserEntityKeeper.readAccessToken().getUserToken());
        // These are set after the map is built, so they reach the call only through
        // mParams.getHeaderMap().
        request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        final ParametersUtils mParams = new ParametersUtils(request);
        // This upload uses a fresh AQuery bound to the activity rather than the shared
        // application-context instance.
        AQuery aq = new AQuery(activity);
        aq.ajax(url, params, BaseResponse.class, new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("上传失败"));
                }
            }
        });
    }

    /**
     * Posts the cached nickname. Unlike the read calls, success does not touch the cache bean, and
     * failure reports businessFail without a toast.
     */
    public void editUserNickName(Activity activity, final ServerController controller) {
        controller.businessStart();
        UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        EditUserNickNameRequest request = new EditUserNickNameRequest();
        request.nickname = userPersonalInfoCacheBean.nickname;
        request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        final ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<UserNickNameInforResponse> callback = new VipAjaxCallback<UserNickNameInforResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, UserNickNameInforResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("加载失败"));
                }
            }
        };
        mAquery.ajax(MineUserApi.editUserNickName(), mParams.getReqMap(), UserNickNameInforResponse.class, callback);

    }

    /**
     * Reads a whole file into memory in 1024-byte chunks and throws FileNotFoundException if the
     * path does not exist. For a 2500-byte file the loop reads 1024, then 1024, then 452, and
     * stops when read returns -1.
     */
    public static byte[] toByteArray(String filename) throws IOException {

        File f = new File(filename);
        if (!f.exists()) {
            throw new FileNotFoundException(filename);
        }

        // f.length() sets only the initial capacity; the stream grows as needed beyond it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // read may return fewer bytes than asked for, so only len bytes are written each pass.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bos.close();
        }
    }


    /**
     * Posts the feedback text and email without user credentials. This method never calls
     * businessStart or businessFail: the controller hears only about success, and a failure just
     * shows a toast.
     */
    public void commitFeedBack(final Activity activity, final ServerController controller, String message, String emaildata) {
        FeedBackRequest request = new FeedBackRequest();
        request.content = message;
        request.email = emaildata;
        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    controller.businessSuccess();
                } else {
                    ToastManager.show(activity, "意见反馈提交失败");
                }
            }
        };
        mAquery.ajax("https://api.example/vtrip/feedback/save/v1", mParams.getReqMap(), BaseResponse.class, callback);

    }
}
