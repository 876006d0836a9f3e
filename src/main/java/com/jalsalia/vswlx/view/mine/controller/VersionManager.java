/*
 * Queries a version endpoint and, when the server returns release data, shows a dialog that
 * dismisses itself, closes the calling activity, or opens the release URL. One shared instance
 * reads the installed version code and name from the package manager when it is created. It keeps
 * the last server payload in versionResp, which downLoadApk reads, so updateVersion's callback
 * must succeed before a download can start. Private helpers build a progress notification, derive
 * a file name from a URL or Content-Disposition header, and launch the package installer on a
 * file.
 */
package com.jalsalia.vswlx.view.mine.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.statistics.util.Utils;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.model.Response.VersionResponse;
import com.jalsalia.vswlx.view.mine.model.Response.VersionResponseResult;
import com.jalsalia.vswlx.view.mine.model.Resquest.VersionRequestParam;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionManager {
    /**
     * Filled by getCurrentVersionInfo. These keep their initial values if the package lookup
     * fails.
     */
    public int mVersionCode = 0;
    public String mVersionInfo = "";
    public String mVersionName = "";

    /**
     * Used as the notification id, so each notifyStatus call replaces the same notification
     * instead of adding a new one.
     */
    private static final int FLAG_UPDATE = 11;
    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;
    private AQuery aq = null;
    public static VersionManager instance;



    /**
     * Payload of the last successful check. It is null before any check and after a response with
     * no data.
     */
    private VersionResponse versionResp;

    public VersionResponse getVersionResp() {
        return versionResp;
    }

    private VersionManager() {
        this.aq = new AQuery(TravelBaseApplication.getAppContext());
    }

    /**
     * The method is synchronized, so only one caller creates the instance. Version info is read
     * once at creation.
     */
    public static synchronized VersionManager getInstance() {
        if (VersionManager.instance == null) {
            synchronized (VersionManager.class) {
                VersionManager.instance = new VersionManager();
                VersionManager.instance.getCurrentVersionInfo();
            }
        }
        return VersionManager.instance;
    }

    public void getCurrentVersionInfo() {
        try {
            Context context = TravelBaseApplication.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.mVersionCode = info.versionCode;
            this.mVersionName = info.versionName;

        } catch (Exception e) {
            // Failures are printed and swallowed, so the version fields stay at their previous
            // values.
            e.printStackTrace();
        }
    }

    /**
     * showToast decides whether the "already latest" and network-error toasts appear.
     * isSupportForceUpdate decides whether a forced update may finish the calling activity.
     */
    public void updateVersion(final Context context, final boolean showToast, final boolean isSupportForceUpdate) {
        VersionRequestParam param = new VersionRequestParam();
        param.version = Utils.getVersion();
        ParametersUtils parametersUtils = new ParametersUtils(param);
        String url = parametersUtils.getReqURL("https://travel-api.example/version/check");
        VipAjaxCallback<VersionResponseResult> callback = new VipAjaxCallback<VersionResponseResult>(parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, VersionResponseResult object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null result and a non-success code both take the error branch below.
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess) {
                    // Overwritten on every successful reply, so a reply with no data also clears
                    // any earlier payload.
                    versionResp = object.data;

                    if (versionResp != null) {
                        final boolean isForceUpdate = (versionResp.upgrade == 1);// 0不是强制更新
                        // 1是强制更新

                        String updatePrompt = "";
                        if (isForceUpdate) {// 强制升级
                            updatePrompt = "检测到新版本,需要升级后才能使用";
                        } else {
                            updatePrompt = "检测到有最新版本 " + versionResp.version + "\n现在更新吗?";
                        }

                        // Each feature is followed by a newline, for example ["A","B"] becomes
                        // "A\nB\n".
                        StringBuffer content = new StringBuffer();
                        if (versionResp.features != null && versionResp.features.size() > 0) {
                            for (String feature : versionResp.features) {
                                content.append(feature + "\n");
                            }
                        }

                        String message = StringUtil.emptyOrNull(content.toString()) ? "" : content.toString();
                        DialogViewer dialogViewer = new DialogViewer(context, updatePrompt, 0, message, "忽略", "马上更新", new DialogListener() {

                            @Override
                            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                                // Left button: for a forced update on a screen that supports it,
                                // the activity is finished instead of dismissing the dialog. A
                                // forced update elsewhere only dismisses the dialog.
                                if (isLeftButonClick) {
                                    if (isForceUpdate && isSupportForceUpdate) {// 强制升级并且支持强制升级的页面，直接关闭应用程序
                                        if (context instanceof Activity) {
                                            ((Activity) context).finish();
                                        }
                                    } else {
                                        dialog.dismiss();
                                    }

                                } else {// 立即升级
                                    // Right button: opens the release URL first, then finishes the
                                    // activity when the update is forced and the screen supports
                                    // it.
                                    downLoadApk(context);
                                    if (isForceUpdate && isSupportForceUpdate) {

                                        if (context instanceof Activity) {
                                            ((Activity) context).finish();
                                        }
                                    }
                                }
                            }
                        });
                        // The back key and outside touches cannot close the dialog, so a choice
                        // must come from the buttons.
                        dialogViewer.setCancelable(false);
                        dialogViewer.show();
                    } else {
                        // A successful reply without data is taken to mean the installed version
                        // is current.
                        if (showToast)
                            ToastManager.show(context, "你使用的已经是最新版本了");
                    }
                } else {
                    if (showToast)
                        ToastManager.show(context, "网络连接出错");
                }
            }
        };
        aq.ajax(url, VersionResponseResult.class, callback);
    }


    /**
     * Hands the release URL to whichever activity handles ACTION_VIEW for it. Nothing happens if
     * no check has succeeded or the URL is null.
     */
    public void downLoadApk(final Context context) {
        if (versionResp != null ){
            if(versionResp.url != null){
                Uri uri = Uri.parse(versionResp.url);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(viewIntent);
            }
        }

    }

    /**
     * Takes the text after the last '/', for example ".../app.apk" gives "app.apk". Only a URL
     * ending in '/' yields an empty name and falls through to the header scan.
     */
    private String getFileName(HttpURLConnection conn, String downloadUrl) {
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
            // Header indices are walked from 0 until getHeaderField returns null, which marks the
            // end of the headers.
            for (int i = 0; ; i++) {
                String header = conn.getHeaderField(i);
                if (header == null)
                    break;
                if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                    // The header is lowercased before matching, so "attachment; filename=App.apk"
                    // yields "app.apk". Everything after "filename=" is returned as is, including
                    // any quotes.
                    Matcher m = Pattern.compile(".*filename=(.*)").matcher(header.toLowerCase());
                    if (m.find())
                        return m.group(1);
                }
            }
            // Used when no Content-Disposition header gives a name.
            filename = UUID.randomUUID() + ".apk";// 默认取一个文件名
        }
        return filename;
    }

    /**
     * Status codes for a download. The three error variants reuse the HTTP status numbers in their
     * names.
     */
    public static class DownStatus {
        public static final int DOWN_ING = 11111;
        public static final int DOWN_SUCCEED = 2222;
        public static final int DOWN_ERROR = 3333;
        public static final int DOWN_STOP = 4444;
        public static final int DOWN_ERROR_404 = 404;
        public static final int DOWN_ERROR_500 = 500;
        public static final int DOWN_ERROR_400 = 400;
    }

    /**
     * progress is an integer percentage as text, so "42" shows "42%" with the bar at 42 of 100.
     * Non-integer text such as "42.5" makes Integer.parseInt throw. The Notification object is
     * created once and reused across calls.
     */
    private void notifyStatus(Context context, String progress) {
        NotificationManager updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (updateNotification == null) {
            updateNotification = new Notification();
        }
        // 更新通知状态 通知到系统
        PendingIntent nullPendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        updateNotification.contentIntent = nullPendingIntent;
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.update_notification);
        updateNotification.contentView = rv;
        updateNotification.tickerText = getString(context, R.string.notification_download_start); // 状态栏上显示的提示文字
        updateNotification.icon = android.R.drawable.stat_sys_download; // 状态栏显示的通知图标
        updateNotification.contentView.setTextViewText(R.id.update_notification_text, getString(context, R.string.notification_download));
        updateNotification.contentView.setTextViewText(R.id.update_notification_progresstext, progress + "%");
        updateNotification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, Integer.parseInt(progress), false);
        updateNotificationManager.notify(FLAG_UPDATE, updateNotification);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The toast and install are then posted to that thread.
     */
    private void downComplete(final Context context, final File file) {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                ToastManager.show(context, "正在准备安装更新包，请稍后...");
                installApk(context, file);
            }
        });
    }

    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer be started from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type routes the file to the system package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Resolves a string resource through the given context's resources.
     */
    public String getString(Context mContext, int sid) {
        return mContext.getResources().getString(sid);
    }
}
