/*
 * Stores need_slide_help and changes the package's version code, then builds SlideHelpActivity to
 * check two cases. For a version already seen, the activity forwards straight to the home page;
 * otherwise it shows its pager. A fake drag with no movement serves as a swipe, and only one on
 * the last page finishes the guide.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide shows once per app version (the first start's tap through it is StartAppTest's). */
@RunWith(RobolectricTestRunner.class)
public class SlideHelpActivityTest {

    @Test
    public void showsOncePerVersion() {
        // Version 1 is marked as seen, so the first assertForwards expects no guide. Raising the
        // version code to 2 below makes the guide show again.
        SharePreferencesUtil.saveInt("need_slide_help", 1);
        assertForwards();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(2);
        SlideHelpActivity guide = Robolectric.buildActivity(SlideHelpActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        swipe(pager);
        // A swipe on the first page does not finish the guide.
        assertFalse(guide.isFinishing());
        // Jumps without animation to index 2, the last page, where the same swipe finishes the
        // guide and opens the home page.
        pager.setCurrentItem(2, false);
        swipe(pager);
        assertTrue(guide.isFinishing());
        assertEquals("HomePageActivity", HomePageTest.next(guide));
        // Once the guide for version 2 is finished, that version counts as seen.
        assertForwards();
    }

    /** A drag that ends where it began: past the end on the last page. */
    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.endFakeDrag();
    }

    /** A guide already seen for this version opens the home page at once, showing nothing. */
    private static void assertForwards() {
        SlideHelpActivity guide = Robolectric.buildActivity(SlideHelpActivity.class).setup().get();
        // No pager means the guide set no content view.
        assertNull(guide.findViewById(R.id.viewpager));
        assertTrue(guide.isFinishing());
        assertEquals("HomePageActivity", HomePageTest.next(guide));
    }
}
