/*
 * The pull-to-refresh header used by the reply and settlement lists: BGA's MeiTuan-style holder
 * with the library's own pull and loading images.
 */
package com.talrivel.saas.util;

import com.talrivel.saas.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

public class RefreshUtil {
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadMoreEnabled) {
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), loadMoreEnabled);
        holder.setPullDownImageResource(cn.bingoogolapple.refreshlayout.R.mipmap.bga_refresh_loading01);
        holder.setChangeToReleaseRefreshAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        holder.setRefreshingAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        return holder;
    }
}
