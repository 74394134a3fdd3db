/*
 * Binds a live course's catalog to a two-level list in which view type 0 is a chapter row backed
 * by EntityBean and view type 1 is a lesson row backed by ChildCourseCatalogListBean. convert
 * casts each item by its view type and fills text and visibility from the bean. It delegates the
 * enter-button label and colours to setEnterButton and the duration and progress label to
 * convertDurationAndStudyProgress. It registers enter, document and exam clicks for a host
 * listener to handle.
 */
package com.talrivel.saas.v2.livecourse.catalog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.livecourse.entity.CourseCatalogEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LiveCourseCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * One formatter is built once and passed to TimeUtils for every row rather than created per
     * bind.
     */
    private final SimpleDateFormat dateFormat;

    public LiveCourseCatalogAdapter() {
        // No initial list is given; rows are supplied later through the base adapter's data
        // methods.
        super(null);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The ints registered here must match each item's getItemType, since convert switches on
        // them and casts accordingly.
        addItemType(0, R.layout.item_live_course_catalog_chapter_layout);
        addItemType(1, R.layout.item_live_course_catalog_node_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 0 :
                // A type-0 item that is not an EntityBean fails here with ClassCastException.
                CourseCatalogEntity.EntityBean entityBean = (CourseCatalogEntity.EntityBean) item;
                helper.setText(R.id.item_live_course_charter_name, entityBean.getCatalogName());
                helper.setText(R.id.item_live_course_charter_time, TimeUtils.convertTimeStr(entityBean.getMaterialId(), entityBean.getLessonStartTime(), entityBean.getLessonEndTime(), dateFormat));
                helper.setText(R.id.item_live_course_charter_duration_progress, convertDurationAndStudyProgress(entityBean.getCoursePlayRecord(), entityBean.getProgress(), entityBean.getTimeStr(), entityBean.getLivePlayState()));

                TextView enterButton = helper.getView(R.id.item_live_course_charter_enter);
                setEnterButton(enterButton, entityBean.getLivePlayState(), entityBean.getReplay());

                // setGone shows a view when the flag is true and hides it otherwise, so each line
                // below states when the view is visible.
                helper.setGone(R.id.item_live_course_charter_audition, entityBean.getAudition() == 2);
                helper.setGone(R.id.item_live_course_charter_duration_progress, entityBean.getMaterialId() > 0);
                // This runs after setEnterButton and decides the button's final visibility. A LIVE
                // material with an id above 0 shows the button even when setEnterButton hid it for
                // an unknown state.
                helper.setGone(R.id.item_live_course_charter_enter, entityBean.getMaterialId() > 0 && "LIVE".equals(entityBean.getMaterialTypeKey()));
                helper.setGone(R.id.item_live_course_charter_time, entityBean.getMaterialId() > 0);
                helper.setGone(R.id.item_live_course_charter_expand, entityBean.getChildCourseCatalogList() != null && !entityBean.getChildCourseCatalogList().isEmpty());
                helper.setGone(R.id.item_live_course_charter_doc, entityBean.getDatumList() != null && !entityBean.getDatumList().isEmpty());
                // The exam icon needs question ids with non-blank text, so " " hides it just as
                // null or "" does.
                helper.setGone(R.id.item_live_course_charter_exam, !TextUtils.isEmpty(entityBean.getQuestionIds()) && !entityBean.getQuestionIds().trim().isEmpty());

                // These registrations route taps on the child views to the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.item_live_course_charter_enter);
                helper.addOnClickListener(R.id.item_live_course_charter_doc);
                helper.addOnClickListener(R.id.item_live_course_charter_exam);
                break;

            case 1 :
                CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean childBean = (CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                // Sort is zero-padded to two digits, so 3 becomes "03" and 12 stays "12".
                helper.setText(R.id.item_live_course_node_sort,  String.format("%02d", (childBean.getSort())));
                helper.setText(R.id.item_live_course_node_name, childBean.getCatalogName());
                helper.setText(R.id.item_live_course_node_time, TimeUtils.convertTimeStr(childBean.getMaterialId(), childBean.getLessonStartTime(), childBean.getLessonEndTime(), dateFormat));
                helper.setText(R.id.item_live_course_node_duration_progress, convertDurationAndStudyProgress(childBean.getCoursePlayRecord(), childBean.getProgress(), childBean.getTimeStr(), childBean.getLivePlayState()));
                // Only lesson rows have a live indicator, shown while the state is 1.
                helper.setGone(R.id.item_live_course_node_living, childBean.getLivePlayState() == 1);
                TextView enterBtn = helper.getView(R.id.item_live_course_node_enter);
                setEnterButton(enterBtn, childBean.getLivePlayState(), childBean.getReplay());
                helper.setGone(R.id.item_live_course_node_audition, childBean.getAudition() == 2);
                helper.setGone(R.id.item_live_course_node_duration_progress, childBean.getMaterialId() > 0);
                helper.setGone(R.id.item_live_course_node_enter, childBean.getMaterialId() > 0 && "LIVE".equals(childBean.getMaterialTypeKey()));
                helper.setGone(R.id.item_live_course_node_time, childBean.getMaterialId() > 0);
                helper.setGone(R.id.item_live_course_node_doc, childBean.getDatumList() != null && !childBean.getDatumList().isEmpty());
                helper.setGone(R.id.item_live_course_node_exam, !TextUtils.isEmpty(childBean.getQuestionIds()) && !childBean.getQuestionIds().trim().isEmpty());
                helper.addOnClickListener(R.id.item_live_course_node_enter);
                helper.addOnClickListener(R.id.item_live_course_node_doc);
                helper.addOnClickListener(R.id.item_live_course_node_exam);
                break;
        }
    }

    /**
     * 按直播状态设置进入按钮：
     * 1：正在直播
     * 2：未开始
     * 3：已结束（有回放时为看回放）
     * 4：提前进入
     * 其余状态隐藏按钮
     */
    private void setEnterButton(TextView enterButton, int livePlayState, int replay) {
        // Visibility is reset first because recycled views may have been hidden by an earlier
        // bind; the default branch hides it again.
        enterButton.setVisibility(View.VISIBLE);
        switch (livePlayState) {
            case 1:
                enterButton.setText("正在直播");
                enterButton.setBackgroundResource(R.drawable.solid_round_fa5649);
                enterButton.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                enterButton.setText("未开始");
                enterButton.setBackgroundResource(R.drawable.solid_round_f2f8fc);
                enterButton.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
                break;
            case 3:
                // In state 3, replay 1 switches the label to the replay text while keeping the
                // grey ended style.
                if (replay == 1) {
                    enterButton.setText("看回放");
                } else {
                    enterButton.setText("已结束");
                }
                enterButton.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                enterButton.setTextColor(mContext.getResources().getColor(R.color.col_999999));
                break;
            case 4:
                enterButton.setText("提前进入");
                enterButton.setBackgroundResource(R.drawable.solid_round_f2f8fc);
                enterButton.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
                break;
            default:
                enterButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 观看进度
     */
    private String convertDurationAndStudyProgress(CourseCatalogEntity.CoursePlayRecordBean coursePlayRecord, String progress, String timeStr, int livePlayState) {
        // With no play record the label stays at the not-studied text.
        String result = "未学习";
        if (coursePlayRecord != null) {
            // A finish value of 1 shows the server progress string and keeps the not-studied text
            // when it is empty. Any other finish value shows a fixed 100%.
            if (coursePlayRecord.getFinish() == 1) {
                if (!TextUtils.isEmpty(progress)) {
                    result = "学习至" + progress;
                }
            } else {
                result = "学习至" + 100 + "%";
            }
        }
        // The total time is prefixed only for state 3. For example "45:00" with progress "30%"
        // gives "45:00 · 学习至30%".
        if (!TextUtils.isEmpty(timeStr) && livePlayState == 3) {
            // 后台返回课程的总时长
            result = timeStr + " · " + result;
        }
        return result;
    }
}
