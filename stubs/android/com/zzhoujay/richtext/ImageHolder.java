/*
 * Stand-in for RichText (com.zzhoujay.richtext): one image of a RichText, its source URL, its
 * index in the text and the size it is shown at.
 */
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType { fit_center }

    private final String source;
    private final int position;
    private int width, height;

    ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size an image is about to be shown at, offered to ImageFixCallback.onSizeReady. */
    public static class SizeHolder {
        int width, height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
