/*
 * Stand-in for RichText (com.zzhoujay.richtext): told when an image of a RichText is tapped, with
 * every image URL of the text and the index of the tapped one.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
