/*
 * Extends the ratio-sized image view with a looping zoom that runs only when
 * setHaveBackGround(true) has been called before reStartAnima(true); setting the flag later does
 * not start it.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The header image of the clone detail page: an AutoScaleImageView that, once it has a picture,
 * slowly zooms in and out while reStartAnima(true) holds.
 */
public class AutoAnmiationScaleImageView extends AutoScaleImageView {

    private boolean mHaveBackGround;

    public AutoAnmiationScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHaveBackGround(boolean haveBackGround) {
        mHaveBackGround = haveBackGround;
    }

    /** true starts the zoom (only with a picture), false stops it. */
    public void reStartAnima(boolean start) {
        // Clearing first is what stops the zoom, both for false and when the picture flag is off.
        clearAnimation();
        if (start && mHaveBackGround) {
            ScaleAnimation zoom = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Each leg grows the view from 1 to 1.1 about its centre over 5 s; REVERSE then
            // shrinks it back, so one full in-and-out cycle takes 10 s.
            zoom.setDuration(5000);
            zoom.setRepeatCount(Animation.INFINITE);
            zoom.setRepeatMode(Animation.REVERSE);
            startAnimation(zoom);
        }
    }
}
