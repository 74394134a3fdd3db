/*
 * Stand-in for RichText (com.zzhoujay.richtext): the text and settings of one RichText, built by
 * RichText.from / fromHtml through RichTextConfigBuild and shown by into(TextView).
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

public class RichTextConfig {
    final String source;
    ImageHolder.ScaleType scaleType;
    boolean autoFix, singleLoad, autoPlay;
    Boolean clickable;
    ImageFixCallback fix;
    DrawableGetter errorImage;
    OnImageClickListener imageClick;

    RichTextConfig(String source) {
        this.source = source == null ? "" : source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** Shrinks images wider than the TextView to its width. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        /** Images tap through to imageClick (on by default once an imageClick is set). */
        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        /** Loads the images one after another instead of side by side. */
        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            config.singleLoad = singleLoad;
            return this;
        }

        /** GIF images are decoded to their first frame here, whatever this says. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.fix = callback;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter getter) {
            config.errorImage = getter;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.imageClick = listener;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.show();
            return richText;
        }
    }
}
