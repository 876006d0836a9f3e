/*
 * Pumps Robolectric's paused main looper in a poll loop, so that callbacks posted from work on
 * real threads get run, and checks the caller's condition after each pass until it holds or the
 * deadline passes.
 */
package com.jalsalia.vswlx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper while the stand-ins answer on their own threads, until a condition holds. */
public final class Idle {

    private Idle() {
    }

    /** Idles the main looper until done is true; fails after ten seconds. */
    public static void until(String what, BooleanSupplier done) {
        // The deadline uses wall-clock time, not the looper's clock, because the work being waited
        // on runs on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
