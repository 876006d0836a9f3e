/*
 * Follows the launch intent the package manager gives for the app, starting each next activity
 * from the intent its predecessor recorded and building whatever class that intent names. The test
 * advances the looper 2.5 seconds to pass the splash, clicks the button on the guide's last page,
 * prints the home page's rows as text and checks them for two products. A second test backs out
 * during the splash and checks that nothing is started once that time has passed.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the manifest's launcher activity as the device would, lets the
 * splash pass, taps through the guide of a first start and prints what the home page then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    @Test
    public void startsAtTheHomePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so the test
        // follows the manifest rather than naming BootActivity.
        Activity boot = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("launcher: " + boot.getClass().getName());
        // Advancing the paused looper 2.5 seconds runs anything posted with a delay up to that
        // long, after which the splash is expected to be finishing.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(boot.isFinishing());
        Activity guide = start(shadowOf(boot).getNextStartedActivity());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        System.out.println("then: " + guide.getClass().getSimpleName() + ", " + pager.getAdapter().getCount() + " pages; tap the last one's button");
        // Index 2 is the guide's last page; setCurrentItem without smooth scroll lays it out at
        // once.
        pager.setCurrentItem(2, false);
        // The pager also keeps neighbouring pages as children, so only a button that is visible is
        // clicked, whatever the child order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View btn = pager.getChildAt(i).findViewById(R.id.btn);
            if (btn.getVisibility() == View.VISIBLE) {
                btn.performClick();
            }
        }
        HomePageActivity home = (HomePageActivity) start(shadowOf(guide).getNextStartedActivity());
        // Waits in real time until the row types equal HomePageTest.FULL, because the rows depend
        // on the servers' answers.
        Idle.until("the home page's rows", () -> HomePageTest.types(home).equals(HomePageTest.FULL));
        String title = ((TextView) home.findViewById(R.id.titleview_text)).getText().toString();
        System.out.println("home page: " + title);
        StringBuilder shown = new StringBuilder();
        // FULL's length is the number of rows expected.
        for (int i = 0; i < HomePageTest.FULL.length(); i++) {
            String row = texts(HomePageTest.row(home, i));
            System.out.println("  row " + i + ": " + row);
            shown.append(row).append('\n');
        }
        assertEquals(app.getString(R.string.app_name), title);
        // The message is the printed row text, so a failure shows what the page held.
        assertTrue(shown.toString(), shown.toString().contains("三亚5日自由行") && shown.toString().contains("东京5日自由行"));
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<BootActivity> boot = Robolectric.buildActivity(BootActivity.class).setup();
        // Back is pressed before the splash delay. The activity is then destroyed and the clock
        // advanced past the delay, and no activity may be started.
        boot.get().onBackPressed();
        boot.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(boot.get()).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The texts a row shows, visible views only. */
    private static String texts(View v) {
        // Checked first, so a hidden group contributes nothing, its children included.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof android.widget.ImageView) {
            return "[picture]";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        // The instanceof test in the loop condition makes a view that is not a ViewGroup return an
        // empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            // The separator goes only between non-empty parts; for example, texts "A", "" and "B"
            // give "A / B", with no doubled separator.
            b.append(b.length() > 0 && !t.isEmpty() ? " / " : "").append(t);
        }
        return b.toString();
    }
}
