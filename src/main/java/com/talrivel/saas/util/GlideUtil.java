/*
 * Loads web images into ImageViews with Glide for lists and screens: plain, round heads, rounded
 * corners, tab icons and a blurred backdrop for the audio player. A load for a screen that is
 * already closing is skipped.
 */
package com.talrivel.saas.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Each loader first checks gone, then builds a Glide request from the URL with one RequestOptions
 * variant and loads it into the view. The Blur transformation shrinks, box-blurs and scales back
 * up. Its equals, hashCode and updateDiskCacheKey make all Blur instances one cache identity, so
 * Glide can reuse blurred results from its memory and disk caches.
 */
public class GlideUtil {

    /**
     * Glide.with throws for a destroyed Activity, so such loads are skipped; non-Activity contexts
     * such as the application pass.
     */
    private static boolean gone(Context context) {
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (gone(context)) return;
        Glide.with(context).load(url).into(view);
    }

    public static void loadCircleHeadImage(Context context, String url, ImageView view) {
        if (gone(context)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadFilletImage(Context context, String url, ImageView view) {
        if (gone(context)) return;
        // At density 3.0 this gives (int)(6 × 3 + 0.5) = 18 px.
        int radius = DensityUtil.dip2px(context, 6);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .into(view);
    }

    public static void loadNavigationIcon(Context context, String url, ImageView view) {
        if (gone(context)) return;
        // No crossfade, so a tab icon swaps at once.
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(view);
    }

    public static void loadBlurImage(Context context, String url, ImageView view) {
        if (gone(context)) return;
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new Blur())).into(view);
    }

    /** Shrinks the picture, box-blurs it and scales it back to the target size. */
    private static class Blur extends BitmapTransformation {
        private static final byte[] ID = "com.talrivel.saas.util.GlideUtil.Blur".getBytes(Charset.forName("UTF-8"));

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
            // Working at one eighth of the size keeps the blur cheap: 800×600 becomes 100×75.
            // Math.max keeps images under 8 px at least 1 px wide and high. The copy is mutable so
            // setPixels works.
            int w = Math.max(1, src.getWidth() / 8), h = Math.max(1, src.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] p = new int[w * h];
            small.getPixels(p, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            // Three passes of a 5×5 mean. Near the borders only in-range neighbours count, so a
            // corner pixel averages 9 values; n is never zero because the pixel itself is always
            // in range.
            for (int pass = 0; pass < 3; pass++) {
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int r = 0, g = 0, b = 0, n = 0;
                        for (int dy = -2; dy <= 2; dy++) {
                            for (int dx = -2; dx <= 2; dx++) {
                                int xx = x + dx, yy = y + dy;
                                if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                                int c = p[yy * w + xx];
                                r += (c >> 16) & 0xff;
                                g += (c >> 8) & 0xff;
                                b += c & 0xff;
                                n++;
                            }
                        }
                        // Alpha is forced to opaque.
                        out[y * w + x] = 0xff000000 | (r / n) << 16 | (g / n) << 8 | (b / n);
                    }
                }
                // Swapping the buffers makes the next pass read this pass's result; after the loop
                // p holds the final pixels.
                int[] t = p;
                p = out;
                out = t;
            }
            small.setPixels(p, 0, w, 0, 0, w, h);
            // Glide may request non-positive sizes, such as Target.SIZE_ORIGINAL; the source size
            // is used then.
            return Bitmap.createScaledBitmap(small, outWidth > 0 ? outWidth : src.getWidth(), outHeight > 0 ? outHeight : src.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.getName().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // These fixed bytes make every blurred load of a URL share one disk cache key.
            messageDigest.update(ID);
        }
    }
}
