/*
 * Settings screen that refreshes its state on every resume: the login button, the combined size of
 * two disk caches, the image-without-network switch read from preferences, and the version label.
 * It also records a statistics page entry unless CpFrontBack.num is 1. Click handlers open
 * notification settings, start login or confirm logout, check for an update, and confirm cache
 * clearing. Clearing empties both the AQuery and Universal Image Loader disk caches and
 * re-measures them after a one-second delay. ButterKnife.inject must run after setContentView so
 * the injected fields exist before onResume uses them.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.androidquery.util.AQUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.base.utils.BaseConfig;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.control.callback.SessionCallback;
import com.vip.sdk.session.model.entity.UserEntity;
import com.vip.sdk.statistics.CpFrontBack;
import com.vip.sdk.statistics.CpPage;
import com.vip.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.widget.NotificationSwitchViewer;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.widget.WMMineItemView;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vswlx.view.mine.controller.VersionManager;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;

import java.io.File;
import java.text.DecimalFormat;

/**
 * "我的.设置" 页面
 */
public class SettingsActivity extends BaseActivity {

    /**
     * The switch stores 100 under this key when on and 0 when off; only an exact 100 restores the
     * switch as on.
     */
    public static final String myNetWorkChangeKey = "myNetWorkChange";
    public static final int myNetWorkChangeValue = 100;

    /**
     * getBeginSellNotify reads this key with 101 as its default, so a missing entry counts as
     * enabled.
     */
    public static final String acceptNoticeKey = "acceptNoticeKey";
    public static final int acceptNoticeValue = 101;

    @InjectView(R.id.title)
    View mTitleView;
    @InjectView(R.id.titleview_text)
    TextView myTitle;

    @InjectView(R.id.mine_settings_clearcache_v)
    WMMineItemView mClearCache_MMIV;

    @InjectView(R.id.photoForNet)
    WMMineItemView mPhotoForNet;

    @InjectView(R.id.update_version)
    WMMineItemView mUpdateVersion;

    @InjectView(R.id.mine_settings_logout_btn)
    Button btnLogin;

    public static void startMe(Activity context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.inject(this);

        mTitleView.setBackgroundColor(Color.WHITE);
        myTitle.setTextAppearance(this, R.style.title_style);
        myTitle.setText(getString(R.string.setting_title));

        myTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Call counter for setIpHost: when it reaches 10 the environment dialog opens and the count
     * restarts from 0, so every tenth call shows it.
     */
    int clickCount = 0;

    void setIpHost() {
        clickCount++;
        if (clickCount == 10) {
            // The left button selects the test key pair and the right button the production pair.
            DialogViewer dialogViewer = new DialogViewer(this, "修改环境", 0, null, "测试", "生产(yfb)", new DialogListener() {
                @Override
                public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                    if (isRightButtonClick) {
                        changeAPPKEY(false);
                    }
                    if (isLeftButonClick) {
                        changeAPPKEY(true);
                    }

                }
            });
            dialogViewer.show();
            clickCount = 0;
        }
    }

    /**
     * Writes the chosen key and secret into both ParametersUtils and BaseConfig so the two places
     * hold the same pair; isTest true picks the test pair.
     */
    void changeAPPKEY(boolean isTest) {
        String API_KEY;
        String API_SECRET;
        if (!isTest) {
            API_KEY = "YOUR_PRODUCTION_API_KEY";
            API_SECRET="YOUR_PRODUCTION_API_SECRET";
        } else {
            API_KEY = "YOUR_TEST_API_KEY";
            API_SECRET="YOUR_TEST_API_SECRET";
        }
        ParametersUtils.setAPIKey(API_KEY);
        ParametersUtils.setAPISecret(API_SECRET);
        BaseConfig.API_KEY=API_KEY;
        BaseConfig.API_SECRET=API_SECRET;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These refreshes run on every resume, not only in onCreate, so returning from login,
        // notification settings or the update check shows the current state.
        updateLoginBtn();

        updateCache();

        initSwitchViewer();
        setVersionInfo();

        if (CpFrontBack.num != 1) {
            CpPage page = new CpPage(CpConfig.page_prefix + "user_setting");
            CpPage.enter(page);
        }
    }

    private void setVersionInfo() {
        mUpdateVersion.setRightText(getString(R.string.app_version, PhoneInforManager.getAppVersionName("1.0")));
    }

    /**
     * With no active session the button is hidden (GONE), even though its text is switched to the
     * login label.
     */
    private void updateLoginBtn() {
        if (Session.isLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            btnLogin.setText("退出登录");
        } else {
            btnLogin.setVisibility(View.GONE);
            btnLogin.setText("登录");
        }
    }

    //功能设置
    @OnClick(R.id.message_set)
    void gotoVoiceSetActivity() {
        startActivity(new Intent(this, SetNotificationActivity.class));
    }

    //用户登录
    @OnClick(R.id.mine_settings_logout_btn)
    void gotoLogin() {
        // With no session this starts the normal login flow with an empty callback and returns;
        // the button state refreshes on the next onResume.
        if (!Session.isLogin()) {
            Session.startNormalLogin(this, new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {
                }
            });
            return;
        } else {
            DialogViewer dialogViewer = new DialogViewer(this, "你确定要退出登录？", 0, null, "取消", "确定", new DialogListener() {
                @Override
                public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                    if (isRightButtonClick) {
                        // After logout the button is refreshed, getAllOrders is called on the
                        // order manager, and the screen closes; the right button does not dismiss
                        // the dialog itself.
                        Session.logout();
                        updateLoginBtn();

                        MineOrderManager.getInstance().getAllOrders();

                        finish();
                    }
                    if (isLeftButonClick) {
                        dialog.dismiss();
                    }
                }
            });
            dialogViewer.show();
        }
    }


    /**
     * The listener saves every toggle immediately, and the switch is then set from the stored
     * value. The preference, not the view's last state, decides what is shown.
     */
    private void initSwitchViewer() {
        /**
         * ======================图片无网判断=======================
         */
        mPhotoForNet.setSwitchListener(new NotificationSwitchViewer.NotificationListener() {
            @Override
            public void onSwitched(View switchV, boolean isSwitch) {
                if (isSwitch) {
                    SharePreferencesUtil.saveInt(myNetWorkChangeKey, myNetWorkChangeValue);
                } else {
                    SharePreferencesUtil.saveInt(myNetWorkChangeKey, 0);
                }
            }
        });
        if (SharePreferencesUtil.getInt(myNetWorkChangeKey, 0) == myNetWorkChangeValue) {
            mPhotoForNet.setSwitchState(true);
        } else {
            mPhotoForNet.setSwitchState(false);
        }
    }

    @OnClick(R.id.titleview_btn_left)
    void goBack() {
        finish();
    }

    /**
     * True when the stored value equals 101, which includes the case where nothing was ever
     * stored; any other stored value gives false.
     */
    public static boolean getBeginSellNotify() {
        int value = SharePreferencesUtil.getInt(acceptNoticeKey, acceptNoticeValue);
        return value == acceptNoticeValue;
    }


    /**
     * The label shows the sum of both cache directories. For example, 1,048,576 bytes plus 524,288
     * bytes gives 1,572,864 bytes, shown as "1.50M".
     */
    private void updateCache() {
        File aqueryCacheDir = AQUtility.getCacheDir(this);
        File imageCacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();

        String size = getDirSizeMb(getDirSizeByte(aqueryCacheDir) + getDirSizeByte(imageCacheDir));
        mClearCache_MMIV.setRightText(size);
    }

    public static String getDirSizeMb(long dirSize) {

        // Dividing by 1,048,576 turns bytes into megabytes, so 0 bytes formats as "0.00M" and
        // 5,242,880 as "5.00M". The "0.00" pattern keeps two decimals with DecimalFormat's default
        // half-even rounding.
        double size = (dirSize + 0.0) / (1024 * 1024);
        DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
        String filesize = df.format(size) + "M";

        return filesize;
    }

    /**
     * Recursively sums file lengths; a null path or a path that is not a directory returns 0.
     */
    public static long getDirSizeByte(File dir) {

        long dirSize = 0;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (files == null) {
                return dirSize;
            }
            for (File file : files) {
                if (file.isFile()) {
                    dirSize += file.length();
                } else if (file.isDirectory()) {
                    // A subdirectory adds its own entry length plus everything inside it, so
                    // nested folders are counted at every level.
                    dirSize += file.length();
                    dirSize += getDirSizeByte(file);
                }
            }
        }

        return dirSize;
    }


    /*清理缓存*/
    @OnClick(R.id.mine_settings_clearcache_v)
    void showClearDialog() {
        DialogViewer dialogViewer = new DialogViewer(this, "你确定要清除所有缓存数据吗？", 0, null, "取消", "清除", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                if (isRightButtonClick) {
                    // The progress dialog is shown before clearing starts and is dismissed only
                    // inside the delayed runnable.
                    SimpleProgressDialog.show(SettingsActivity.this);
                    clearCache();

                    // The one-second delay gives the asynchronous AQuery cleanup time to run
                    // before updateCache measures the directories again. The Handler posts to the
                    // thread that created it, here the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateCache();
                            SimpleProgressDialog.dismiss();
                            ToastManager.show(SettingsActivity.this, "缓存清除成功");
                        }
                    }, 1000);

                }
                if (isLeftButonClick) {
                    dialog.dismiss();
                }
            }
        });
        dialogViewer.show();
    }

    private void clearCache() {
        // With both size arguments at 0, the AQuery cleanup is asked to trim its cache down to
        // nothing.
        AQUtility.cleanCacheAsync(this, 0, 0);
        ImageLoader.getInstance().clearDiskCache();
    }

    //检测APP是否更新
    @OnClick(R.id.update_version)
    void updateVersion() {
        VersionManager.getInstance().updateVersion(this, true, true);
    }

}
