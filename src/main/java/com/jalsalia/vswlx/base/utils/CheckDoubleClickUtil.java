/*
 * Throttles taps app-wide through one static timestamp shared by every caller, so a tap on any
 * view blocks taps on all others for the interval.
 */
package com.jalsalia.vswlx.base.utils;

/**
 * Tells a tap that follows the last accepted one too closely.
 */
public class CheckDoubleClickUtil {

    private static final long INTERVAL = 500;
    /**
     * Starts one interval before time 0, so the first tap counts whatever the clock's start.
     */
    private static long sLastClickTime = -INTERVAL;

    /**
     * True when less than 500 ms passed since the last accepted tap; otherwise the tap is
     * accepted and its time kept.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // A rejected tap leaves the stored time alone: after a tap accepted at 1000, a tap at 1400
        // is rejected and a tap at 1500 is accepted.
        if (now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
