/*
 * Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView through Html.fromHtml.
 * Images are fetched in the background (kept in the cache dir set by initCacheDir), sized through
 * the ImageFixCallback, replaced by the errorImage drawable when they fail, and report taps to the
 * OnImageClickListener. clear(tag) drops the pending loads of the TextViews whose context is tag,
 * recycle() drops all of them.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one RichText per TextView in a weak map, so a newer one, clear or recycle sets the
 * cancelled flag that load, showImage and showError check before acting. Html's image getter gets
 * an empty slot drawable at once; the fetched bitmap fills it later on the main thread, and
 * setText then lays the text out again at the new size.
 */
public class RichText {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3), SINGLE = Executors.newSingleThreadExecutor();
    private static final Map<TextView, RichText> SHOWN = new WeakHashMap<>();
    private static File cacheDir;

    private final RichTextConfig config;
    private final TextView textView;
    private final List<String> imageUrls = new ArrayList<>();
    private volatile boolean cancelled;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) cacheDir = dir;
    }

    /** Stops the pending image loads of every TextView whose context is tag. */
    public static void clear(Object tag) {
        synchronized (SHOWN) {
            for (Map.Entry<TextView, RichText> e : SHOWN.entrySet())
                if (e.getKey().getContext() == tag) e.getValue().cancelled = true;
        }
    }

    /** Stops every pending image load. */
    public static void recycle() {
        synchronized (SHOWN) {
            for (RichText r : SHOWN.values()) r.cancelled = true;
            SHOWN.clear();
        }
    }

    void show() {
        synchronized (SHOWN) {
            RichText old = SHOWN.put(textView, this);
            if (old != null) old.cancelled = true;
        }
        Spanned html = Html.fromHtml(config.source, source -> {
            ImageHolder holder = new ImageHolder(source, imageUrls.size());
            imageUrls.add(source);
            SlotDrawable slot = new SlotDrawable();
            if (config.fix != null) {
                config.fix.onInit(holder);
                config.fix.onLoading(holder);
            }
            (config.singleLoad ? SINGLE : POOL).execute(() -> load(holder, slot));
            return slot;
        }, null);
        boolean clickable = config.imageClick != null && (config.clickable == null || config.clickable);
        if (!clickable) {
            textView.setText(html);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
        for (int i = 0; i < images.length; i++) {
            final int index = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    config.imageClick.imageClicked(imageUrls, index);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void load(ImageHolder holder, SlotDrawable slot) {
        if (cancelled) return;
        try {
            Bitmap bitmap = fetch(holder.getSource());
            MAIN.post(() -> showImage(holder, slot, bitmap));
        } catch (Exception e) {
            MAIN.post(() -> showError(holder, slot, e));
        }
    }

    private static Bitmap fetch(String url) throws IOException {
        File file = cacheDir == null ? null : new File(cacheDir, Integer.toHexString(url.hashCode()));
        byte[] data;
        if (file != null && file.isFile()) {
            data = read(new FileInputStream(file));
        } else {
            data = read(new URL(url).openStream());
            if (file != null) try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) throw new IOException("not an image: " + url);
        return bitmap;
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private void showImage(ImageHolder holder, SlotDrawable slot, Bitmap bitmap) {
        if (cancelled) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        ImageHolder.SizeHolder size = new ImageHolder.SizeHolder(w, h);
        if (config.fix != null) config.fix.onSizeReady(holder, w, h, size);
        holder.setSize(size.width, size.height);
        if (config.fix != null) config.fix.onImageReady(holder, w, h);
        int showW = holder.getWidth(), showH = holder.getHeight();
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if ((config.autoFix || config.scaleType == ImageHolder.ScaleType.fit_center) && max > 0 && showW > max) {
            showH = showH * max / showW;
            showW = max;
        }
        slot.fill(new BitmapDrawable(textView.getResources(), bitmap), showW, showH);
        textView.setText(textView.getText());
    }

    private void showError(ImageHolder holder, SlotDrawable slot, Exception e) {
        if (cancelled) return;
        if (config.fix != null) config.fix.onFailure(holder, e);
        Drawable error = config.errorImage == null ? null : config.errorImage.getDrawable(holder, config, textView);
        if (error == null) return;
        slot.fill(error, Math.max(error.getIntrinsicWidth(), 0), Math.max(error.getIntrinsicHeight(), 0));
        textView.setText(textView.getText());
    }

    /** The drawable Html puts in the text for an image; it draws the image once loaded. */
    private static class SlotDrawable extends Drawable {
        private Drawable inner;

        void fill(Drawable drawable, int width, int height) {
            inner = drawable;
            inner.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
