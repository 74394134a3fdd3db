/*
 * Even spacing for a list of chips or grid cells (the exam filter menu): a gap between items and
 * a padding around the whole section, all in dp.
 */
package com.talrivel.saas.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float gapH, gapV, edgeH, edgeV;
    private boolean padded;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapH = gapHorizontalDp;
        this.gapV = gapVerticalDp;
        this.edgeH = sectionEdgeHPaddingDp;
        this.edgeV = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int halfH = DensityUtil.dip2px(parent.getContext(), gapH / 2);
        int halfV = DensityUtil.dip2px(parent.getContext(), gapV / 2);
        outRect.set(halfH, halfV, halfH, halfV);
        if (!padded) {
            // Items already bring half a gap to each edge; the list's padding adds the rest.
            padded = true;
            int ph = Math.max(0, DensityUtil.dip2px(parent.getContext(), edgeH) - halfH);
            int pv = Math.max(0, DensityUtil.dip2px(parent.getContext(), edgeV) - halfV);
            parent.post(() -> {
                parent.setClipToPadding(false);
                parent.setPadding(ph, pv, ph, pv);
            });
        }
    }
}
