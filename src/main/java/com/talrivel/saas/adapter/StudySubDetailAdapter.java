/*
 * Lists a package's sub-courses inside an expanded study-centre row. Each row shows the course
 * name and "共N节 · 已学M节 · 学至P%". Its check button goes through the item-child click listener, which
 * StudyCenterCourseAdapter turns into onSubDetailClick. The sub-course total is fixed by the
 * constructor.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;

public class StudySubDetailAdapter extends BaseQuickAdapter<SubCourseStudyDetailEntity.EntityBean, BaseViewHolder> {
    private final int total;

    public StudySubDetailAdapter(int total) {
        super(R.layout.item_sub_detail_layout);
        this.total = total;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCourseStudyDetailEntity.EntityBean item) {
        helper.setText(R.id.item_sub_detail_total, "包含子课（" + total + "）：");
        // Only the row at layout position 0 shows the total line, so it acts as a header. For
        // example, a total of 4 reads "包含子课（4）：" above the first sub-course.
        helper.setGone(R.id.item_sub_detail_total, helper.getLayoutPosition() == 0);
        helper.setText(R.id.item_sub_detail_title, item.getCourseName());
        helper.setText(R.id.item_sub_detail_decs, "共" + item.getCatalogNum() + "节 · 已学" + item.getFinishNum() + "节 · 学至" + item.getStudySpeed() + "%");

        helper.addOnClickListener(R.id.item_sub_detail_check);
    }
}
