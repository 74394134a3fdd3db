/*
 * Practice records of a course's catalog (TestDialog): chapters (type 0, GroupBean, folding) and
 * lessons (type 1, ChildBean). A row may carry the catalog header (name, questions, score rate,
 * students, passes) and/or one student's record (avatar, nickname, time, attempt, best score,
 * passed or not). A chapter's header is a child view that TestDialog folds or unfolds.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseTestCatalogEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * Both row kinds share one layout and one binder. They differ only in the cast, the left indent
 * and whether the catalog header reports taps.
 */
public class TestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TestAdapter() {
        // Starts without a list; the dialog supplies the rows later.
        super(null);
        addItemType(0, R.layout.item_course_test);
        addItemType(1, R.layout.item_course_test);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The item type decides the cast, so a type 0 row must be a GroupBean and a type 1 row a
        // ChildBean, or the cast throws.
        if (item.getItemType() == 0) {
            CourseTestCatalogEntity.GroupBean g = (CourseTestCatalogEntity.GroupBean) item;
            bind(helper, g.getCatalogName(), g.getQuestionCount(), g.getScorePercent(), g.getPracticeHeadcount(), g.getPracticePassNumber(), g.isShowCatalog(),
                    g.isShowRecord(), g.getAvatar(), g.getNickname(), g.getCreateTime(), g.getUseCount(), g.getMaxUserProp(), g.isPass());
            // Chapters sit flush and lessons are indented by 40 pixels. Padding is set in both
            // branches, so each kind always gets its own indent.
            helper.itemView.setPadding(0, 0, 0, 0);
            // Only a chapter's catalog header reports taps, through the item-child click listener
            // the dialog sets; a lesson's header is not registered.
            helper.addOnClickListener(R.id.item_course_test_catalog);
        } else {
            CourseTestCatalogEntity.GroupBean.ChildBean c = (CourseTestCatalogEntity.GroupBean.ChildBean) item;
            bind(helper, c.getCatalogName(), c.getQuestionCount(), c.getScorePercent(), c.getPracticeHeadcount(), c.getPracticePassNumber(), c.isShowCatalog(),
                    c.isShowRecord(), c.getAvatar(), c.getNickname(), c.getCreateTime(), c.getUseCount(), c.getMaxUserProp(), c.isPass());
            helper.itemView.setPadding(40, 0, 0, 0);
        }
    }

    private void bind(BaseViewHolder helper, String name, Object questions, Object rate, Object students, Object passes, boolean showCatalog,
                      boolean showRecord, String avatar, String nickname, String time, Object useCount, Object score, boolean pass) {
        // Summary example: 12 questions, a rate of 85, 30 students and 20 passes give "12题  |
        // 得分率：85%  |  练习30人  |  通过20人". Each Object value is shown through its string form, so the
        // server's number format carries through.
        helper.setText(R.id.item_course_test_name, name)
                .setText(R.id.item_course_test_summary, questions + "题  |  得分率：" + rate + "%  |  练习" + students + "人  |  通过" + passes + "人")
                .setGone(R.id.item_course_test_catalog, showCatalog)
                .setGone(R.id.item_course_test_record, showRecord);
        // With the record hidden, its views keep whatever a recycled holder last showed; this does
        // no harm because the whole block is gone.
        if (!showRecord) return;
        GlideUtil.loadCircleHeadImage(mContext, avatar, helper.getView(R.id.item_course_test_avatar));
        helper.setText(R.id.item_course_test_nickname, nickname)
                .setText(R.id.item_course_test_time, time + "  第" + useCount + "次练习")
                .setText(R.id.item_course_test_score, score + "分")
                .setText(R.id.item_course_test_pass, pass ? "通过" : "未通过")
                .setTextColor(R.id.item_course_test_pass, pass ? 0xFF4CAF50 : 0xFFF55A5A);
    }
}
