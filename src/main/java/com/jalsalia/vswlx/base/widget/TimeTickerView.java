/*
 * Wraps one CountDownTimer that rewrites the text every second and broadcasts once at zero. start
 * always cancels the previous timer first, so two never run on one view.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vip.sdk.base.LocalBroadcasts;

import java.util.Locale;

/**
 * The product detail's sale countdown: shows the time left, second by second, and at zero sends
 * the local broadcast COUNT_DOWN_TIMER_STOP_ACTION that the detail page listens for.
 */
public class TimeTickerView extends TextView {

    private CountDownTimer mTimer;

    public TimeTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from secondsLeft; a running countdown is replaced. */
    public void start(long secondsLeft) {
        stop();
        mTimer = new CountDownTimer(secondsLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the first tick on the full count: 3,599,400 ms left shows 3600
                // s, one hour.
                showSeconds((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // The last tick may not reach 0, so the end writes 0 explicitly.
                showSeconds(0);
                LocalBroadcasts.sendLocalBroadcast("COUNT_DOWN_TIMER_STOP_ACTION");
            }
        }.start();
    }

    /** Stops the countdown without sending the broadcast. */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void showSeconds(long s) {
        // Shows days, then the hours of the day, minutes and seconds with two digits each: 90061 s
        // shows 1 day and 01:01:01.
        setText(String.format(Locale.CHINA, "剩余%d天%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
    }
}
