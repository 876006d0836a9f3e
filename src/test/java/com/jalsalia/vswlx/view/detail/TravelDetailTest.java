/*
 * Drives TravelDetailActivity end to end under Robolectric, with StandIns answering requests: the
 * shown product fields and sale countdown, a failed first load with retry and a failed
 * pull-to-refresh, HTML sections in web views, and the service and share dialogs with the intents
 * they start. open launches the detail the way the app does and waits for the first answer, and
 * tap, dialog, press and share wrap the clicks. StandIns starts once for the class and is reset
 * before each test, so a failure set by one test does not carry into the next. Each detail is
 * destroyed after its test.
 */
package com.jalsalia.vswlx.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.jalsalia.vswlx.Idle;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.StandIns;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The product detail with its call and share dialogs against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class TravelDetailTest {

    /**
     * StandIns.fail with this address makes requests for the detail fail until reset.
     */
    private static final String DETAIL = "https://travel-api.example/goods/get_detail/v1";

    private ActivityController<TravelDetailActivity> controller;
    private TravelDetailActivity detail;

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Before
    public void reset() {
        // Clears any failure left by the previous test, so each test starts with answering
        // servers.
        StandIns.reset();
    }

    @After
    public void close() {
        // Every test calls open, which sets controller; a test that did not would fail here.
        controller.destroy();
    }

    /** Opens the detail the way the app does and waits for its first answer. */
    private void open(String gid) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TravelDetailController.goToProductDetail(from, gid);
        // The detail is built from the intent the app's own navigation produced, so the product id
        // arrives as it does in real use.
        controller = Robolectric.buildActivity(TravelDetailActivity.class, shadowOf(from).getNextStartedActivity());
        detail = controller.setup().get();
        shadowOf(from).clearNextStartedActivities();
        // The wait ends on a finished load or on a shown error button, so failed loads return too.
        Idle.until("the detail", () -> !shown(R.id.loading_layout) || shown(R.id.error_btn));
    }

    private boolean shown(int id) {
        return detail.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private String html(int id) {
        // Only HTML handed to loadDataWithBaseURL is seen here.
        return shadowOf((WebView) detail.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the view until a tap gets past the detail's double-tap guard and done holds. */
    private void tap(int id, BooleanSupplier done) {
        Idle.until("a tap on " + detail.getResources().getResourceEntryName(id), () -> {
            // done is checked before every click, so no click lands once it holds; for toggles one
            // more click would undo the result.
            if (done.getAsBoolean()) {
                return true;
            }
            detail.findViewById(id).performClick();
            return false;
        });
    }

    /** The dialog shown under the tag by the detail fragment, or null. */
    private DialogFragment dialog(String tag) {
        // The dialogs live in the child fragment manager of the fragment tagged
        // TravelDeatilFragment, not in the activity's.
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TravelDeatilFragment")
                .getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a button of a dialog, which closes it. */
    private void press(String tag, int button) {
        dialog(tag).getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing a button must also remove the dialog fragment, which is checked after the
        // looper is drained.
        assertNull(dialog(tag));
    }

    private void share(int button) {
        tap(R.id.share, () -> dialog("share_dialog") != null);
        press("share_dialog", button);
    }

    @Test
    public void theDetailShowsTheProductAndCountsDownToTheSaleEnd() {
        open("1001");
        assertEquals("三亚5日自由行", text(R.id.product_name));
        assertEquals("产品编号:  VT1001", text(R.id.product_code));
        assertEquals("¥2999", text(R.id.salePrice));
        assertEquals("亲子", text(R.id.subject_view));
        assertEquals("上海出发", text(R.id.start_city));
        // Only the form of the calendar line is checked: two dates written as digits, a dot and
        // digits, each followed by two spaces, a comma and two spaces, then an ellipsis.
        assertTrue(text(R.id.calendar_txt), text(R.id.calendar_txt).matches("出发日期: +(\\d+\\.\\d+  ,  ){2}\\.\\.\\."));
        // The placeholder hides once the image has loaded.
        Idle.until("the image", () -> !shown(R.id.place_holder_img));
        assertTrue(shown(R.id.light_entity));
        assertTrue(shown(R.id.cast_contianer));
        // The cast section starts collapsed with its container shown, and tapping the container
        // expands it.
        assertFalse(shown(R.id.cast_entity));
        tap(R.id.cast_contianer, () -> shown(R.id.cast_entity));
        tap(R.id.light, () -> !shown(R.id.light_entity));
        assertTrue(shown(R.id.countdown));
        assertTrue(detail.findViewById(R.id.bookbtn).isEnabled());
        // Moves the clock forward by 80 × 366 = 29280 days, so the countdown reaches the sale end
        // and booking turns off.
        ShadowSystemClock.advanceBy(Duration.ofDays(80 * 366));
        Idle.until("the end of the sale", () -> !shown(R.id.countdown));
        assertFalse(detail.findViewById(R.id.bookbtn).isEnabled());
    }

    @Test
    public void aFailedFirstLoadOffersRetryAndAFailedRefreshToasts() {
        // Detail requests fail from the first load on.
        StandIns.fail(DETAIL);
        open("1002");
        assertTrue(shown(R.id.error_btn));
        // A failed first load shows the retry button and keeps the top tool bar hidden.
        assertFalse(shown(R.id.top_tool_bar));
        StandIns.reset();
        // After the reset, retry loads product 1002 normally.
        detail.findViewById(R.id.error_btn).performClick();
        Idle.until("the retry", () -> !shown(R.id.loading_layout));
        assertEquals("丽江大理6日跟团游", text(R.id.product_name));
        assertTrue(shown(R.id.top_tool_bar));
        StandIns.fail(DETAIL);
        View scroll = detail.findViewById(R.id.ScrollView);
        // The scroll view is dragged down 400 pixels in steps of 10, from down through moves to
        // up, while detail requests fail again.
        for (int y = 0; y <= 400; y += 10) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        }
        Idle.until("the toast", () -> "刷新数据失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh only shows a toast; the product already shown stays.
        assertEquals("丽江大理6日跟团游", text(R.id.product_name));
    }

    @Test
    public void aSectionIsWrappedIntoAPageUnlessItIsOne() {
        open("1007");
        // A section that is not a full page gets wrapped in html and body tags.
        assertEquals("<html><body>落地签</body></html>", html(R.id.bookinginfor_web));
        assertTrue(html(R.id.cast_web).startsWith("<!DOCTYPE html>"));
        // A section that already starts with a doctype is loaded as given.
        assertTrue(html(R.id.cast_web).contains("<body><p>含机票、酒店</p></body>"));
        // No route section is shown for this product.
        assertFalse(shown(R.id.route_contianer));
    }

    @Test
    public void theServiceIsCalledAndWeChatSharedThroughTheirDialogs() {
        open("1001");
        tap(R.id.call_vip, () -> dialog("call_custom_service") != null);
        // The service dialog shows the product id.
        assertEquals("产品编号:1001", ((TextView) dialog("call_custom_service").getDialog()
                .findViewById(R.id.product_id_txt)).getText().toString());
        press("call_custom_service", R.id.call_vip_btn);
        // The dialog's call button closes it and brings up a confirm alert whose positive button
        // starts the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package with this name is installed so that the share buttons find the app.
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        share(R.id.share_btn2);
        share(R.id.share_btn3);
        // The two shares started intents in press order: button 2 with scene 1, then button 3 with
        // scene 0, which the loop reads back counting down.
        for (int scene = 1; scene >= 0; scene--) {
            Intent sent = shadowOf(detail).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(scene, sent.getIntExtra("scene", -1));
        }
    }

    @Test
    public void weiboSharesOnceItsAuthorisationComesBack() {
        open("1001");
        share(R.id.share_btn1);
        // The first share starts the app checked below for a result, to ask for authorisation.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", asked.intent.getComponent().getPackageName());
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result shows the cancel toast and shares nothing.
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        share(R.id.share_btn1);
        asked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "token").putExtra("expires_in", "86400"));
        // A result carrying an access token and expiry completes the share and shows the success
        // toast.
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        share(R.id.share_btn1);
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        // The third share starts nothing for a result and shows the repeat-share toast instead.
        assertEquals("重复分享", ShadowToast.getTextOfLatestToast());
    }
}
