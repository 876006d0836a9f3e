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
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows a box-blurred copy of the bitmap (radius in pixels) on the view: as the image of an
     * ImageView, as the background of any other view. The given bitmap is not kept.
     */
    @SuppressWarnings("deprecation")
    public static void setViewBlurBackGround(Context context, Bitmap bitmap, View view, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, w, h, radius, true);
        blur(pixels, w, h, radius, false);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * One pass of a box blur along the rows or the columns: each channel becomes the mean of the
     * pixels within the radius on that line.
     */
    private static void blur(int[] pixels, int w, int h, int radius, boolean rows) {
        int[] out = new int[pixels.length];
        int lines = rows ? h : w;
        int length = rows ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int p = pixels[rows ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[rows ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        System.arraycopy(out, 0, pixels, 0, pixels.length);
    }
}
