/*
 * Checks that the manifest declares ProductDetailActivity and PayFailedActivity and that each
 * starts without finishing itself.
 */
package com.jalsalia.vswlx.view.classify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.jalsalia.vswlx.view.classify.activity.PayFailedActivity;
import com.jalsalia.vswlx.view.classify.activity.ProductDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classify screens; MainActivityTest opens ProductClassifyFragment as the classify tab. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyScreensTest {

    @Test
    public void theClassifyActivitiesAreDeclaredAndOpen() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : new Class[] {ProductDetailActivity.class, PayFailedActivity.class}) {
            // resolveActivity returns null for an undeclared screen, and the failure message then
            // names the class.
            assertNotNull(screen.getName(), app.getPackageManager().resolveActivity(new Intent(app, screen), 0));
            // The screen is built through setup and must not be finishing right after it.
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }
}
