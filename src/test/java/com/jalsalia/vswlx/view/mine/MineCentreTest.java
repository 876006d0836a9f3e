/*
 * Drives the mine centre and the screens it opens under Robolectric by clicking real views, then
 * reads back the shared UserPersonalInfoCacheBean, the Session sign-in state and the intents each
 * click started. Every screen built through start has its controller recorded in opened, so close
 * can take whatever is still alive through pause, stop and destroy after the main looper has
 * drained. follow pairs a click with building the screen it started. dialog and answer find a
 * showing DialogViewer by its title prefix and press one of its two buttons. The bean is cleared
 * before each test so that waits on its fields see only this test's answers.
 */
package com.jalsalia.vswlx.view.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jalsalia.vswlx.Idle;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.StandIns;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import com.jalsalia.vswlx.view.mine.activity.PersonalCenterActivity;
import com.jalsalia.vswlx.view.mine.activity.SettingsActivity;
import com.jalsalia.vswlx.view.mine.controller.UserPersonalInfoController;
import com.jalsalia.vswlx.view.mine.model.Response.UserBaseInfoResponse;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;
import com.androidquery.util.AQUtility;
import com.vip.sdk.base.LocalBroadcasts;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.control.SessionActionConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The mine centre, sign-in screens, mine entries, settings and version check. */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {

    /**
     * The two profile request addresses. loginStateShownAfterLoginAndAfterLogout makes both fail,
     * so the centre can show only what Session itself holds.
     */
    private static final String PERSONAL = "https://api.example/neptune/user/get_personality_data/v1";
    private static final String BASE = "https://api.example/neptune/user/get_user_baseinfo/v1";
    /**
     * The bean from getInstance that the screens fill in. Tests wait on its nickname and sex
     * fields to know that the profile answers have arrived.
     */
    private final UserPersonalInfoCacheBean bean = UserPersonalInfoCacheBean.getInstance();
    /**
     * Static so the static helpers can record into it. It is cleared in close, so each controller
     * is torn down by one test only.
     */
    private static final List<ActivityController<Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void up() {
        // Runs once for the class. Per-test resetting happens in clean.
        StandIns.start();
    }

    @Before
    public void clean() {
        StandIns.reset();
        // Without this, a wait such as bean.sex != null could pass at once on a value left over
        // from an earlier test.
        bean.clear();
    }

    /** Closes the screens a test opened, so that they hear no later test's broadcasts. */
    @After
    public void close() {
        // Queued main-looper work runs first, so callbacks a test posted still find their screens
        // alive.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens a test already destroyed itself, like the notes screens in the settings test,
        // are skipped, so each activity goes through destroy only once.
        opened.stream().filter(c -> !c.get().isDestroyed()).forEach(c -> c.pause().stop().destroy());
        opened.clear();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit: for an
        // implicit one getComponent returns null and this throws. setup takes the activity through
        // create, start, post-create, resume and visible.
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(c);
        return c;
    }

    /** Clicks the view and starts the screen the click opened. */
    private static Activity follow(Activity from, int id) throws ClassNotFoundException {
        click(from, id);
        // getNextStartedActivity consumes the recorded intent. If the click started nothing, start
        // receives null and the test fails here.
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    /** Clicks the view and lets ButterKnife's click debouncing take clicks again. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the invite dialog and clicks one of its share buttons. */
    private static void share(Activity mine, int button) {
        click(mine, R.id.invite_bar);
        // The share buttons belong to the dialog the invite bar opens. The latest dialog is that
        // one only because nothing else is shown in between.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing DialogViewer whose title starts with title, or null. */
    private static Dialog dialog(String title) {
        // Searches every dialog shown so far, not only the latest. Keeping only those still
        // showing means a dismissed dialog with the same title is passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DialogViewer && d.isShowing()
                    && ((TextView) d.findViewById(R.id.custom_dialog_title_tv)).getText().toString().startsWith(title)) {
                return d;
            }
        }
        return null;
    }

    /** Clicks the right or the left button of that dialog. */
    private static void answer(String title, boolean right) {
        // When no matching dialog is showing, dialog returns null and this throws, failing the
        // test at that step. Prefix matching lets a shorter title stand in, e.g. 检测到有最新版本 matches
        // the dialog first found as 检测到有最新版本 1.2.0.
        dialog(title).findViewById(right ? R.id.custom_dialog_btns_right_bt : R.id.custom_dialog_btns_left_bt).performClick();
    }

    private static ActivityController<Activity> mineCentre() throws ClassNotFoundException {
        // The plain activity only supplies a context for the Intent; start builds the component
        // the Intent names.
        return start(new Intent(Robolectric.setupActivity(Activity.class), PersonalCenterActivity.class));
    }

    private static void signIn(String name) {
        Session.signIn(Robolectric.setupActivity(Activity.class), name, "pw", SessionActionConstants.SESSION_LOGIN_SUCCESS);
    }

    private static int defaultHead(Activity a) {
        // Reads the resource id the head image's drawable was created from. Equality with
        // R.drawable.icon_login_head therefore means the default head is shown rather than a
        // loaded avatar.
        return shadowOf(((android.widget.ImageView) a.findViewById(R.id.mine_main_user_icon_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mineCentreFromHomeShowsSignInOrTheFetchedProfile() throws Exception {
        // Built directly rather than through start, so close never tears the home screen down.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Activity mine = follow(home, R.id.left_back);
        // Signed out, the centre shows both sign-in buttons, the 登录 label and the default head.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.register_btn).getVisibility());
        assertEquals("登录", text(mine, R.id.mine_main_login_btn));
        assertEquals(R.drawable.icon_login_head, defaultHead(mine));

        signIn("13812345678");
        // The nickname shows on screen while the sex lands only in the bean. Waiting on both
        // covers both profile answers.
        Idle.until("both profile answers", () -> text(mine, R.id.mine_main_login_btn).equals("旅行者") && bean.sex != null);
        assertEquals(View.GONE, mine.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_icon).getVisibility());
        // Only the part before the t= parameter is fixed, so only that prefix is compared.
        assertTrue(bean.headImgUrl.startsWith("https://api.example/img/avatar.png?t="));

        // Clearing first makes the wait meaningful: the fields fill again only if the still-open
        // centre refetches on the edit_info_action broadcast.
        bean.clear();
        LocalBroadcasts.sendLocalBroadcast("edit_info_action");
        Idle.until("the profile fetched again", () -> "旅行者".equals(bean.nickname) && "男".equals(bean.sex));
    }

    @Test
    public void signInScreensLoginRegisterAndFindPassword() throws Exception {
        Activity mine = mineCentre().get();
        Activity login = follow(mine, R.id.login_btn);
        TextView password = login.findViewById(R.id.passWord_ET);
        // Each click on password_show flips between plain and masked text, and the button's
        // selected state marks plain text.
        click(login, R.id.password_show);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(login.findViewById(R.id.password_show).isSelected());
        click(login, R.id.password_show);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        Activity find = follow(login, R.id.forgetPW_TV);
        // A second find-password screen is built from the same intent and recreated. Exactly one
        // child in root_container shows that recreation does not add its content twice.
        Activity turned = start(find.getIntent()).recreate().get();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.root_container)).getChildCount());
        // Back raises a confirm dialog. Its left button keeps the screen open and its right button
        // finishes it.
        find.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("确定放弃找回密码吗", false);
        assertFalse(find.isFinishing());
        find.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("确定放弃找回密码吗", true);
        assertTrue(find.isFinishing());

        Activity register = follow(mine, R.id.register_btn);
        Activity terms = follow(register, R.id.terms_of_service);
        assertEquals("file:///android_asset/user_protocol.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.terms_of_service_view)).getLastLoadedUrl());
        // Opening the asset throws IOException if user_protocol.html is not packaged, so this
        // checks that the loaded page exists.
        terms.getAssets().open("user_protocol.html").close();

        ((TextView) login.findViewById(R.id.userName_ET)).setText("traveller");
        password.setText("secret");
        // A successful sign-in records the typed user name in Session and finishes both the login
        // and the register screens.
        click(login, R.id.login_BTN);
        assertEquals("traveller", Session.getUserEntity().getUserName());
        assertTrue(login.isFinishing());
        assertTrue(register.isFinishing());
        // The mine centre, still open beneath them, then loads the profile of the newly signed-in
        // user.
        Idle.until("the mine centre's profile", () -> bean.nickname != null && bean.sex != null);
    }

    @Test
    public void mineEntriesOpenTheirScreensAndSend() throws Exception {
        Activity mine = mineCentre().get();
        Activity orders = follow(mine, R.id.my_order);
        assertEquals(orders.getString(R.string.order_list_title), text(orders, R.id.titleview_text));
        // The title bar's left button finishes the orders screen.
        click(orders, R.id.titleview_btn_left);
        assertTrue(orders.isFinishing());
        assertTrue(follow(mine, R.id.mine_main_settings_btn) instanceof SettingsActivity);

        Activity feedback = follow(mine, R.id.suggest_bar);
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("多些海岛线路");
        ((TextView) feedback.findViewById(R.id.email_edit)).setText("me@mail.example");
        // The wait ends once the feedback screen finishes after the save answer. The saved map's
        // content field holds exactly what was typed.
        click(feedback, R.id.btn_commit);
        Idle.until("feedback saved", feedback::isFinishing);
        assertEquals("多些海岛线路", StandIns.feedback().get(0).get("content"));

        // The phone row first asks for confirmation, and only the positive button starts the dial
        // intent read below.
        click(mine, R.id.customer_phone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4001234567", shadowOf(mine).getNextStartedActivity().getDataString());
        click(mine, R.id.go_comment_bar);
        // The rate row opens the store page for the app's own package id.
        assertEquals("market://details?id=com.jalsalia.vswlx", shadowOf(mine).getNextStartedActivity().getDataString());

        // With the package installed, the third share button sends a text intent straight to that
        // package, and the text ends with the share link.
        shadowOf(mine.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.tencent.mm";
        }});
        share(mine, R.id.share_btn3);
        Intent wx = shadowOf(mine).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getPackage());
        assertTrue(wx.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example"));
        // The first share button starts a sign-in screen in another package. Feeding it an OK
        // result with a token and expiry makes the centre toast 分享成功！.
        share(mine, R.id.share_btn1);
        Intent sso = shadowOf(mine).getNextStartedActivity();
        assertEquals("com.sina.weibo", sso.getComponent().getPackageName());
        shadowOf(mine).receiveResult(sso, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "weibo-token").putExtra("expires_in", "86400"));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        // goto_mainpage finishes the centre itself.
        click(mine, R.id.goto_mainpage);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void settingsCacheSwitchVersionRowAndNotifications() throws Exception {
        // A 1 MiB file in the cache folder makes the size row read something other than 0.00M when
        // settings opens.
        File cached = new File(AQUtility.getCacheDir(RuntimeEnvironment.getApplication()), "cached");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        Intent toSettings = new Intent(Robolectric.setupActivity(Activity.class), SettingsActivity.class);
        Activity settings = start(toSettings).get();
        TextView size = settings.findViewById(R.id.mine_settings_clearcache_v).findViewById(R.id.right_tv);
        assertNotEquals("0.00M", size.getText().toString());
        click(settings, R.id.mine_settings_clearcache_v);
        answer("你确定要清除所有缓存数据吗", true);
        // The right button of the confirm dialog starts the clearing, and the test waits for the
        // file to disappear.
        Idle.until("the cache cleared", () -> !cached.exists());
        // Advancing the main looper's clock by one second runs work posted with a delay after the
        // deletion, before the toast and the size are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00M", size.getText().toString());

        // The version row formats R.string.app_version with the version name, 1.0 here.
        assertEquals(settings.getString(R.string.app_version, "1.0"),
                ((TextView) settings.findViewById(R.id.update_version).findViewById(R.id.right_tv)).getText().toString());
        // The logout button is hidden when no one is signed in.
        assertEquals(View.GONE, settings.findViewById(R.id.mine_settings_logout_btn).getVisibility());
        ((CompoundButton) settings.findViewById(R.id.photoForNet).findViewById(R.id.switcher)).setChecked(true);
        // A fresh settings screen from the same intent shows the switch still on, so the choice
        // outlives the screen.
        assertTrue(((CompoundButton) start(toSettings).get().findViewById(R.id.photoForNet).findViewById(R.id.switcher)).isChecked());

        click(settings, R.id.message_set);
        Intent toNotes = shadowOf(settings).getNextStartedActivity();
        ActivityController<Activity> notes = start(toNotes);
        // Voice starts on. Turning quake on turns voice off, and a screen rebuilt later still
        // shows quake on. Turning quake off leaves both off, since voice is not switched back on.
        assertTrue(switchOf(notes.get(), R.id.voice_swtichbar).isChecked());
        switchOf(notes.get(), R.id.quake_swtichbar).setChecked(true);
        assertFalse(switchOf(notes.get(), R.id.voice_swtichbar).isChecked());
        // Destroyed here so the next start builds a new screen that reads the stored choice. close
        // later skips it.
        notes.pause().stop().destroy();
        notes = start(toNotes);
        assertTrue(switchOf(notes.get(), R.id.quake_swtichbar).isChecked());
        switchOf(notes.get(), R.id.quake_swtichbar).setChecked(false);
        notes.pause().stop().destroy();
        Activity off = start(toNotes).get();
        assertFalse(switchOf(off, R.id.quake_swtichbar).isChecked() || switchOf(off, R.id.voice_swtichbar).isChecked());
    }

    /** The switch of a VSSwitchBar, its last child. */
    private static CompoundButton switchOf(Activity a, int id) {
        ViewGroup bar = a.findViewById(id);
        // Assumes the switch is the bar's last child; getChildAt returns null for an empty bar and
        // the caller's use throws.
        return (CompoundButton) bar.getChildAt(bar.getChildCount() - 1);
    }

    @Test
    public void versionCheckAtHomeOffersTheUpdate() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Building the home screen is enough to start the version check; the dialog title carries
        // the offered version.
        Idle.until("the update dialog", () -> dialog("检测到有最新版本 1.2.0") != null);
        answer("检测到有最新版本", true);
        // Accepting opens the download address, and the home screen stays open.
        assertEquals("https://travel-api.example/download/vswlx-1.2.0.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void versionComparedWithTheAppsAndForcedUpdateClosesSettings() throws Exception {
        Activity settings = start(new Intent(Robolectric.setupActivity(Activity.class), SettingsActivity.class)).get();
        // With latestVersion given 1.0 the tests expect the up-to-date toast. After fail on the
        // check address they expect the network-error toast instead.
        StandIns.latestVersion("1.0", "1.0");
        click(settings, R.id.update_version);
        Idle.until("the latest toast", () -> "你使用的已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.fail("https://travel-api.example/version/check");
        click(settings, R.id.update_version);
        Idle.until("the network toast", () -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()));
        // reset drops the failure set above before a newer version is offered.
        StandIns.reset();
        StandIns.latestVersion("1.0.1", "1.0.1");
        click(settings, R.id.update_version);
        Idle.until("the forced dialog", () -> dialog("检测到新版本,需要升级后才能使用") != null);
        // The forced dialog's left button closes settings, so an outdated app cannot stay there.
        answer("检测到新版本", false);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loginStateShownAfterLoginAndAfterLogout() throws Exception {
        StandIns.fail(PERSONAL);
        StandIns.fail(BASE);
        ActivityController<Activity> controller = mineCentre();
        Activity mine = controller.get();
        signIn("13812345678");
        // pause then resume makes the centre redraw its label from Session, since both profile
        // requests failed.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        // The phone number keeps its first three and last three digits: 13812345678 becomes
        // 138****678.
        assertEquals("138****678", text(mine, R.id.mine_main_login_btn));
        assertEquals(R.drawable.icon_login_head, defaultHead(mine));
        bean.nickname = "abcdef@x.com";
        controller.pause().resume();
        assertEquals("ab****ef@x.com", text(mine, R.id.mine_main_login_btn));
        // A success answer whose data is empty leaves headImgUrl null rather than building an
        // address from nothing.
        UserPersonalInfoController.parseUserBaseInfo(new Gson().fromJson("{code:200,data:{}}",
                UserBaseInfoResponse.class), bean);
        assertNull(bean.headImgUrl);

        Activity settings = follow(mine, R.id.mine_main_settings_btn);
        click(settings, R.id.mine_settings_logout_btn);
        // The left button cancels, and the user stays signed in.
        answer("你确定要退出登录", false);
        assertTrue(Session.isLogin());
        click(settings, R.id.mine_settings_logout_btn);
        answer("你确定要退出登录", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Session.isLogin());
        assertTrue(settings.isFinishing());
        // Confirming signs out, finishes settings and clears the bean's nickname. After resume the
        // centre is back in its signed-out state.
        assertNull(bean.nickname);
        controller.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_btn).getVisibility());
        assertEquals("登录", text(mine, R.id.mine_main_login_btn));
    }
}
