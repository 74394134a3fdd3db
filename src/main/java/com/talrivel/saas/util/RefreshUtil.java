/*
 * The pull-to-refresh header used by the reply and settlement lists: BGA's MeiTuan-style holder
 * with the library's own pull and loading images; fillPage puts one page of a paged list into its
 * BaseQuickAdapter.
 */
package com.talrivel.saas.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.app.DemoApplication;

import java.util.List;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

public class RefreshUtil {
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadMoreEnabled) {
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), loadMoreEnabled);
        holder.setPullDownImageResource(cn.bingoogolapple.refreshlayout.R.mipmap.bga_refresh_loading01);
        holder.setChangeToReleaseRefreshAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        holder.setRefreshingAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        return holder;
    }

    /** Page 1 replaces the rows, a later page adds to them; hasMore tells load-more whether to go on. */
    public static <T> void fillPage(BaseQuickAdapter<T, ?> adapter, int page, List<T> list, boolean hasMore) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
