/*
 * Exercises the base screen class and custom widgets under Robolectric: a BaseActivity subclass
 * that hears local broadcasts and ends its loading layouts, a countdown view's stop broadcast, tab
 * switching by tag, the pull list's listeners, a two-button dialog, a soft-keyboard helper and an
 * ad carousel. Each test builds its own activity and drives it with clicks, broadcasts or
 * synthetic touches, then drains or advances the main looper before it checks anything. Listeners
 * append to the log field in call order. send, errorShown, tab and drag are the shared helpers.
 */
package com.jalsalia.vswlx.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalsalia.vswlx.Idle;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.StandIns;
import com.jalsalia.vswlx.base.manager.BeautyInputMethodManager;
import com.jalsalia.vswlx.base.widget.FragmentTabHost;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.TimeTickerView;
import com.jalsalia.vswlx.base.widget.XListView;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.vip.sdk.base.LocalBroadcasts;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** The base screens' and widgets' behaviour. */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    /** A screen hearing actions A and B. */
    public static class Screen extends BaseActivity {
        /**
         * Each message is stored as action, code, message and extra joined without separators, so
         * one string holds all four values.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        protected String[] listReceiveActions() {
            // Only these two actions reach onMessageReceive; broadcasts for any other action are
            // not heard.
            return new String[] {"A", "B"};
        }

        @Override
        protected void onMessageReceive(String action, int code, String msg, Serializable extra) {
            // A null extra is written as the word null by string concatenation, which is why the
            // expected entries contain it.
            heard.add(action + code + msg + extra);
        }
    }

    @Test
    public void baseActivityHearsItsActionsAndEndsItsLoadLayouts() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        LoadingLayout loaded = new LoadingLayout(screen, null), flagged = new LoadingLayout(screen, null),
                failed = new LoadingLayout(screen, null);
        // loaded is registered for A before the first A broadcast; that broadcast, code 1 with
        // message 0, leaves it gone.
        screen.addLoadLayout("A", loaded);
        send("A", 1, "0", "x");
        screen.addLoadLayout("A", flagged);
        screen.addLoadLayout("B", failed);
        // The second A, code 1 with message 1, puts flagged on its error view showing the app's
        // no-network text rather than the message.
        send("A", 1, "1", null);
        // With code 0, the broadcast's own message becomes the error text.
        send("B", 0, "Server busy", null);
        // C is not among the listed actions, so heard gets nothing for it.
        send("C", 1, "0", null);
        controller.destroy();
        // After destroy the screen no longer hears A, so heard keeps only the three earlier
        // entries.
        send("A", 1, "0", null);
        assertEquals(List.of("A10x", "A11null", "B0Server busynull"), screen.heard);
        assertEquals(View.GONE, loaded.getVisibility());
        assertEquals(screen.getString(R.string.no_network_errortext), errorShown(flagged));
        assertEquals("Server busy", errorShown(failed));
    }

    @Test
    public void tickerBroadcastsStopAtZeroOnly() {
        Context app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                log.add(intent.getAction());
            }
        }, new IntentFilter("COUNT_DOWN_TIMER_STOP_ACTION"));
        TimeTickerView ticker = new TimeTickerView(app, null);
        ticker.start(2);
        // Stopping before the two seconds run out sends no stop broadcast, even after three
        // seconds pass.
        ticker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(log.isEmpty());
        ticker.start(2);
        // Left to run, the count reaches zero within three seconds and broadcasts the stop action
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("COUNT_DOWN_TIMER_STOP_ACTION"), log);
    }

    @Test
    public void tabHostSwitchesByTag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTabHost host = new FragmentTabHost(activity, null);
        // Plain views with the ids later given to addTab are added to the host; their selected
        // state shows which tab is current.
        View home = tab(host, R.id.home_travel), mine = tab(host, R.id.mine);
        activity.setContentView(host);
        Bundle args = new Bundle();
        args.putString("k", "v");
        host.addTab("home", Fragment.class, null, R.id.home_travel);
        host.addTab("mine", Fragment.class, args, R.id.mine);
        FragmentManager fm = activity.getSupportFragmentManager();
        // setUp adds the first tab's fragment under its tag and selects its view.
        host.setUp(activity, fm);
        Fragment first = fm.findFragmentByTag("home");
        assertTrue(first.isAdded() && home.isSelected() && !mine.isSelected());
        host.setCurrentTabByTag("mine");
        Fragment second = fm.findFragmentByTag("mine");
        // Switching hides the old fragment instead of removing it, and adds the new one with the
        // Bundle given to addTab as its arguments.
        assertTrue(first.isHidden() && second.isAdded() && mine.isSelected() && !home.isSelected());
        assertEquals("v", second.getArguments().getString("k"));
        host.setCurrentTabByTag("home");
        // Going back reuses the same fragment instance, shows it again and hides the second.
        assertSame(first, fm.findFragmentByTag("home"));
        assertTrue(!first.isHidden() && second.isHidden() && home.isSelected());
    }

    @Test
    public void xListViewCallsItsListeners() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XListView list = new XListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                log.add("refresh");
            }

            @Override
            public void onLoadMore() {
                log.add("more");
            }
        });
        list.setTouchHandleSomeThing(new XListView.TouchListViewHandleSomeThingListener() {
            @Override
            public void doSomeThingWhenTouch() {
                log.add("touch");
            }

            @Override
            public void doSomeThingWhenScroll(boolean isShow) {
                log.add(isShow ? "down" : "up");
            }
        });
        list.setPullLoadEnable(true);
        activity.setContentView(list);
        // Lets layout run before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
        // The downward drag from 100 through 300 to 500 logs touch on the finger down, down for
        // each of the two moves, and then refresh on release.
        drag(list, 100, 300, 500, 500);
        list.stopRefresh();
        // The upward drag from 500 through 300 to 100 logs touch, up twice, and then more on
        // release.
        drag(list, 500, 300, 100, 100);
        list.stopLoadMore();
        // A drag of only 10 pixels, 100 to 110, logs touch and one down but neither refresh nor
        // more.
        drag(list, 100, 110, 110);
        assertEquals(List.of("touch", "down", "down", "refresh", "touch", "up", "up", "more", "touch", "down"), log);
    }

    @Test
    public void dialogViewerReportsItsButtonAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listener receives the dialog and a left and a right flag, which it logs as
        // left/right.
        DialogViewer dialog = new DialogViewer(activity, "Sign out?", 0, null, "Cancel", "OK",
                (d, left, right) -> log.add(left + "/" + right));
        dialog.show();
        dialog.findViewById(R.id.custom_dialog_btns_right_bt).performClick();
        assertFalse(dialog.isShowing());
        // The right button closes the dialog and reports left false, right true.
        assertEquals(List.of("false/true"), log);
    }

    /** The platform's answers to a show request: shown, or unchanged when the keyboard was already up. */
    @Implements(InputMethodManager.class)
    public static class ReportingInput extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean showSoftInput(View view, int flags, ResultReceiver result) {
            // Visibility is read before the parent call changes it, so the code sent tells whether
            // the keyboard was already up.
            boolean up = isSoftInputVisible();
            super.showSoftInput(view, flags, result);
            // result is used without a null check, so this passes only when the helper under test
            // supplies a receiver.
            result.send(up ? InputMethodManager.RESULT_UNCHANGED_SHOWN : InputMethodManager.RESULT_SHOWN, null);
            return true;
        }
    }

    @Test
    @Config(shadows = ReportingInput.class)
    public void keyboardAskedForTwiceStaysUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditText text = new EditText(activity);
        activity.setContentView(text);
        // The second pass runs with the keyboard already up and gets RESULT_UNCHANGED_SHOWN; the
        // keyboard must still be visible half a second later.
        for (int i = 0; i < 2; i++) {
            BeautyInputMethodManager.showSoftInput(text);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue("request " + i, shadowOf(text.getContext().getSystemService(InputMethodManager.class)).isSoftInputVisible());
        }
    }

    @Test
    public void adCarouselSlidesOnceAndOnlyWhileShown() throws Exception {
        StandIns.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleViewPager pager = new CircleViewPager(activity);
        LinearLayout page = new LinearLayout(activity);
        // The pager sits inside a parent so it can be removed from the window and attached again
        // below.
        page.addView(pager);
        activity.setContentView(page);
        ArrayList<AdDot> ads = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            AdDot ad = new AdDot();
            ad.imgFullPath = "http://api.travel.example/img/" + name + ".png";
            ads.add(ad);
        }
        pager.showView(ads, new LinearLayout(activity), R.drawable.image_loading, R.drawable.image_loading);
        // showView runs twice with the same ads, and the test still expects a single step at each
        // interval.
        pager.showView(ads, new LinearLayout(activity), R.drawable.image_loading, R.drawable.image_loading); // refreshed ads
        Thread.sleep(2500); // one step at 2 s (it shows page 1 again), the next at 5 s
        shadowOf(Looper.getMainLooper()).idle();
        // After the first step the pager stands on page 1.
        assertEquals(1, pager.getCurrentItem());
        page.removeView(pager);
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        // While detached, the pager does not advance, even past the next step's time.
        assertEquals(1, pager.getCurrentItem());
        page.addView(pager);
        // Once attached again sliding resumes, and Idle.until waits for page 2.
        Idle.until("the next slide", () -> pager.getCurrentItem() == 2);
    }

    private static void send(String action, int code, String msg, String extra) {
        // Code and message go under message_code and message_content, and message_data is added
        // only for a non-null extra.
        Intent intent = new Intent(action).putExtra("message_code", code).putExtra("message_content", msg);
        LocalBroadcasts.sendLocalBroadcast(extra == null ? intent : intent.putExtra("message_data", (Serializable) extra));
        // The looper is drained, so receivers have run when send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The error text when the layout shows its error view, else null. */
    private static String errorShown(LoadingLayout layout) {
        // Child 1 is the error view, and it counts only while the layout itself is visible too.
        boolean shown = layout.getVisibility() == View.VISIBLE && layout.getChildAt(1).getVisibility() == View.VISIBLE;
        return shown ? ((TextView) layout.findViewById(R.id.error_text)).getText().toString() : null;
    }

    private static View tab(FragmentTabHost host, int id) {
        View view = new View(host.getContext());
        view.setId(id);
        host.addView(view);
        return view;
    }

    /** A finger down at the first y, moved through the middle ones, lifted at the last. */
    private static void drag(View view, float... ys) {
        // All events share one down time, each event's time is one millisecond later than the
        // last, and x stays at 10.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
