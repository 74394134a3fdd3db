/*
 * Live course rows for LiveListFragment (and, through ClassroomLiveListAdapter, the small-class
 * list): cover, name, start time, price ("免费" at 0) and, once showBuyNum(true) was called, the
 * buy count.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseListEntity;

public class LiveListAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private boolean showBuyNum;

    public LiveListAdapter() {
        super(R.layout.item_course_list_row);
    }

    /**
     * The server switch that shows or hides the buy counts; redraws the rows already shown.
     */
    public void showBuyNum(boolean show) {
        showBuyNum = show;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_course_list_cover);
        if (item.getImageMap() != null) cover.setImageURI(item.getImageMap().getMobileUrlMap().getLarge());
        helper.setText(R.id.item_course_list_name, item.getCourseName())
                .setText(R.id.item_course_list_desc, "开课时间：" + item.getLiveBeginTime())
                .setText(R.id.item_course_list_price, item.getRealPrice() > 0 ? "¥" + item.getRealPrice() : "免费")
                .setText(R.id.item_course_list_buy, item.getBuyCount() + "人已报名")
                .setGone(R.id.item_course_list_buy, showBuyNum);
    }
}
