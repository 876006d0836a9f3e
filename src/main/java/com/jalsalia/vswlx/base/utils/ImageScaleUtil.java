/*
 * Sets an ImageView's layout height from a ScaleOption. A fixed outputHeight is applied directly.
 * Otherwise the height is computed as the view's measured width divided by the scale ratio. The
 * preset options are public static mutable objects shared by every caller, so changing one affects
 * all views that use it.
 */
package com.jalsalia.vswlx.base.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageScaleUtil {
    /**
     * Created eagerly, so the null check in getsInstance only matters if this field is reassigned.
     */
    private static ImageScaleUtil sInstance = new ImageScaleUtil();
    public static ScaleOption defaultScaleOption = new ScaleOption(1.66f);//默认图片压缩系数
    public static ScaleOption homepageTopAdImageScaleOption = new ScaleOption(2.38f);//首页配置广告，压缩输出大小
    public static ScaleOption jpbkScaleOption = new ScaleOption(1.69f);//云南经典样式
    public static ScaleOption jpbkHigtLightImgScaleOption = new ScaleOption(4.75f);//云南经典里的亮点展示，压缩输出大小
    public static ScaleOption rmmddScaleOption = new ScaleOption(3.07f);//热门目的地样式
    public static ScaleOption rmspScaleOption = new ScaleOption(0.87f);//热门商品样式
    public static ScaleOption productListScaleOption = new ScaleOption(1.6f);//产品列表样式

    public static ImageScaleUtil getsInstance() {
        if (sInstance == null) {
            sInstance = new ImageScaleUtil();
        }

        return sInstance;
    }

    private ImageScaleUtil() {

    }

    public void showScaledImageView(final ImageView imageView, final ScaleOption scaleOption) {

        if (scaleOption.outputHeight == 0) {
            // 等布局完成后按宽度和比例计算高度
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    int width = imageView.getWidth();

                    // Truncating division: a width of 1080 with the default 1.66 gives 650.6,
                    // which becomes 650.
                    int height = (int) (width / scaleOption.scale);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // getLayoutParams() is assumed non-null, so the view must already have layout
                    // params.
                    params.height = height;
                    imageView.setLayoutParams(params);
                }
            });

        } else {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = scaleOption.outputHeight;
            imageView.setLayoutParams(params);

        }
    }


    public void showScaledImageView(final ImageView imageView) {
        showScaledImageView(imageView,defaultScaleOption);
    }

    public static class ScaleOption{
        public float scale = 2.4f;//输出的图片大小比例
        /**
         * Any nonzero value is applied immediately and skips the posted width calculation.
         */
        public int outputHeight = 0;//输出照片的高度，如果输出照片的高度不为0，则scale属性将无效

        public ScaleOption(float scale) {
            this.scale = scale;
        }
    }
}
