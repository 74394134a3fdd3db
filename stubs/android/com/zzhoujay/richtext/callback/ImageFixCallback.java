/*
 * Stand-in for RichText (com.zzhoujay.richtext): follows one image of a RichText through its load
 * and lets the caller change the size it is shown at.
 */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    /** sizeHolder starts at the image's size; what the callback sets is the size shown. */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /** The image is decoded; a size set on holder here is the size shown. */
    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
