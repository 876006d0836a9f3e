/*
 * Drives MainActivity through Robolectric's ActivityController. It launches the activity with a
 * tab-index extra, delivers a second intent, clicks the tab buttons, and after each step checks
 * which tab fragment is visible by looking up the fragment manager's tags. StandIns.start runs
 * once per class, before any activity is built.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The tab shell: the tab the intent names, tab clicks, the list tab's filter and the exit question on back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    @Test
    public void switchesTabs() {
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // for index 2 is already committed when shown() looks for it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, tab(2)).setup();
        MainActivity main = c.get();
        assertEquals("mine", shown(main));
        // newIntent hands the second intent to the same live activity, so the tab switch goes
        // through its new-intent handling rather than a fresh create.
        c.newIntent(tab(0));
        assertEquals("home", shown(main));
        assertEquals(main.getString(R.string.all), ((TextView) main.findViewById(R.id.titleview_text)).getText().toString());
        main.findViewById(R.id.cart).performClick();
        assertEquals("tab_classify", shown(main));
        // Runs the work posted by the tab change before the next click.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.home_travel).performClick();
        assertEquals("home", shown(main));
        HomePageTest.back(main);
        // DialogFragment.show commits its fragment transaction asynchronously, so the looper must
        // run before the fragment tagged exit can be found.
        ShadowLooper.idleMainLooper();
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit")).getDialog().isShowing());
        // Tears the activity down in lifecycle order: pause, stop, destroy.
        c.pause().stop().destroy();
    }

    private static Intent tab(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_SELECT_LEVEL_1_TAG, index);
    }

    /** The tag of the tab whose fragment shows (the others are hidden). */
    private static String shown(MainActivity main) {
        // Tags are tried in this order, and the first fragment that is added and not hidden wins.
        // "none" means no tab fragment is both added and shown.
        for (String tag : new String[] {"home", "tab_classify", "mine"}) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && f.isAdded() && !f.isHidden()) {
                return tag;
            }
        }
        return "none";
    }
}
