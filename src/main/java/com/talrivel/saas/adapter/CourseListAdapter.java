/*
 * Course rows for the course list (CourseListFragment) and a teacher's courses
 * (TeacherDetailActivity): cover, name, kind of course, price ("免费" at 0) and, once showBuyNum(true)
 * was called, how many have bought it.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseListEntity;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private boolean showBuyNum;

    public CourseListAdapter() {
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
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_course_list_cover);
        if (item.getImageMap() != null) cover.setImageURI(item.getImageMap().getMobileUrlMap().getLarge());
        String kind;
        if ("LIVE".equals(item.getCourseTypeKey())) kind = "直播课";
        else if ("SMALL".equals(item.getCourseTypeKey())) kind = "小班课";
        else if ("PACKAGE".equals(item.getCourseTypeKey())) kind = "套餐课";
        else kind = "录播课";
        helper.setText(R.id.item_course_list_name, item.getCourseName())
                .setText(R.id.item_course_list_desc, kind)
                .setText(R.id.item_course_list_price, item.getRealPrice() > 0 ? "¥" + item.getRealPrice() : "免费")
                .setText(R.id.item_course_list_buy, item.getBuyCount() + "人已购买")
                .setGone(R.id.item_course_list_buy, showBuyNum);
    }
}
