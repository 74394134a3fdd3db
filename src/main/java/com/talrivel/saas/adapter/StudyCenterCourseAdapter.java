/*
 * Binds the learner's enrolled courses: type label, cover, title, validity, progress, last studied
 * lesson and a practice section. Package courses can expand into a nested list of sub-courses.
 * Whether a row is expanded is read from item.isShowDetail, so the host changes that flag and
 * rebinds the row. Sub-course taps come back through OnSubDetailClickListener with the package,
 * course and last catalog ids. The exam, continue and show-detail buttons go through the base
 * adapter's item-child click listener.
 */
package com.talrivel.saas.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;
import com.talrivel.saas.util.GlideUtil;

public class StudyCenterCourseAdapter extends BaseQuickAdapter<StudyCenterEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on sub-course check buttons are dropped.
     */
    private       OnSubDetailClickListener listener;

    public StudyCenterCourseAdapter() {
        super(R.layout.item_study_center_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.EntityBean.ListBean item) {
        ImageView img = helper.getView(R.id.item_study_course_image);
        switch (item.getCourseTypeKey()) {
            case "PACKAGE":
                helper.setText(R.id.item_study_course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.item_study_course_type, "专栏");
                break;
            case "LIVE":
                helper.setText(R.id.item_study_course_type, "直播");
                break;
            case "SMALL":
                helper.setText(R.id.item_study_course_type, "小班课");
                break;
            case "ARTICLE":
                helper.setText(R.id.item_study_course_type, "文章");
                break;
            default:
                helper.setText(R.id.item_study_course_type, "录播");
        }
        //是否展示子课详情
        helper.setGone(R.id.item_study_show_detail, "PACKAGE".equals(item.getCourseTypeKey()));
        // An expanded row gets a new StudySubDetailAdapter on each bind. The adapter is built with
        // the package's sub-course total for its header line and then filled with
        // item.getSubDetail(). A collapsed row just hides the nested list.
        if (item.isShowDetail()) {
            helper.setGone(R.id.item_study_sub_detail_listview, true);
            RecyclerView subDetailListview = helper.getView(R.id.item_study_sub_detail_listview);
            StudySubDetailAdapter subDetailAdapter = new StudySubDetailAdapter(item.getSubCourseTotal());
            subDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Requires both a listener and a non-null item before reporting the tap.
                SubCourseStudyDetailEntity.EntityBean entity = (SubCourseStudyDetailEntity.EntityBean) adapter.getItem(position);
                if (listener != null && entity != null) {
                    listener.onSubDetailClick(entity.getPackageId(), entity.getCourseId(), entity.getLastCatalogId());
                }
            });
            subDetailListview.setAdapter(subDetailAdapter);
            subDetailAdapter.setNewData(item.getSubDetail());
        } else {
            helper.setGone(R.id.item_study_sub_detail_listview, false);
        }

        if (item.getCourse() != null) {
            GlideUtil.loadFilletImage(mContext, item.getCourse().getImageMap().getMobileUrlMap().getLarge(), img);
            helper.setText(R.id.item_study_course_name, item.getCourse().getCourseName());
            // A valid type of 1 shows "有效期：" followed by the hint. Any other type shows the
            // valid-until time followed by "之前可反复学习".
            if (item.getValidType() == 1)
                helper.setText(R.id.item_study_valid, "有效期：" + item.getValidHint());
            else
                helper.setText(R.id.item_study_valid, item.getValidTime() + "之前可反复学习");
        }
        // The progress bar gets the study speed cast to int. The label caps at "100%", so a speed
        // of 130 reads "100%", while lower values are shown as they are with "%" appended.
        helper.setProgress(R.id.item_study_progress, (int) item.getStudySpeed());
        if (item.getStudySpeed() > 100) {
            helper.setText(R.id.item_study_progress_tv, "100%");
        } else {
            helper.setText(R.id.item_study_progress_tv, item.getStudySpeed() + "%");
        }

        // The record line is shown only when the last catalog exists and has a non-empty name. For
        // package material, the sub-course name comes first, as in "上次学到：<course> - <catalog>".
        // When the line is hidden, its text is also cleared, so a recycled row never keeps the
        // previous course's record.
        if (item.getLastCourseCatalog() != null) {
            helper.setGone(R.id.item_study_record_layout, true);
            if (!TextUtils.isEmpty(item.getLastCourseCatalog().getCatalogName())) {
                if ("package".equals(item.getLastCourseCatalog().getMaterialTypeKey())) {
                    helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCourse().getCourseName() + " - " + item.getLastCourseCatalog().getCatalogName());
                } else {
                    helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCatalogName());
                }
            } else {
                helper.setGone(R.id.item_study_record_layout, false);
                helper.setText(R.id.item_study_record, "");
            }
        } else {
            helper.setGone(R.id.item_study_record_layout, false);
            helper.setText(R.id.item_study_record, "");
        }
        // The practice section is shown only when the item reports that it has practice.
        helper.setGone(R.id.item_study_exam_layout, item.isPracticeHave());
        helper.addOnClickListener(R.id.item_study_open_exam);
        helper.addOnClickListener(R.id.item_study_continue);
        helper.addOnClickListener(R.id.item_study_show_detail);
    }

    public void setOnSubDetailClickListener(OnSubDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubDetailClickListener {
        /**
         * The ids come straight from the tapped sub-course entity: its package, its own course and
         * the catalog the learner last studied.
         */
        void onSubDetailClick(int packageId, int courseId, int lastCatalogId);
    }
}
