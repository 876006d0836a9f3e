/*
 * Two static bitmap helpers: one renders an ImageView into a new bitmap, the other blurs a bitmap
 * by scaling it down and back up and puts it on a view. The first one's output can feed the
 * second.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Takes a picture of an ImageView and blurs bitmaps onto views.
 */
public class BitmapManager {

    /**
     * A copy of what the view shows (the caller may recycle it), or null before it is laid out.
     */
    public static Bitmap getBitmapFromImageView(ImageView view) {
        // Bitmap.createBitmap throws on a zero size, so an unmeasured view returns null instead.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole view captures its background and padding as well as its image.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows a blurred copy of the bitmap on the view (shrunk by radius + 1 and stretched back,
     * filtered both ways): as the image of an ImageView, as the background of any other view.
     * The given bitmap is not kept.
     */
    @SuppressWarnings("deprecation")
    public static void setViewBlurBackGround(Context context, Bitmap bitmap, View view, int radius) {
        // Example: 300x200 with radius 4 shrinks to 60x40 and is stretched back to 300x200;
        // Math.max keeps each side at least 1 for small bitmaps or large radii.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / (radius + 1)),
                Math.max(1, bitmap.getHeight() / (radius + 1)), true);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            // setBackgroundDrawable is deprecated, which is what the method's annotation
            // suppresses.
            view.setBackgroundDrawable(drawable);
        }
    }
}
