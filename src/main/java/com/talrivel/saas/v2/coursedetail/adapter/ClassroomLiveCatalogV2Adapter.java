/*
 * Renders a two-level live-course catalog: chapter rows (type 0) and lesson rows (type 1), each
 * bound from the catalog entity classes. For every row, convert fills in the title, the time
 * window, study progress, a trial badge, and a join button whose text and colours follow
 * livePlayState. A tap on a row first checks login against the stored user id. The row then either
 * asks the hosting ClassroomLiveDetailV2Activity's presenter for a play code using the stored
 * planId and posts a sticky QaEvent, or, for a chapter, expands or collapses its children.
 * mContext is cast to ClassroomLiveDetailV2Activity on every click, so the adapter only works
 * inside that activity.
 */
package com.talrivel.saas.v2.coursedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

// 直播列表适配器
public class ClassroomLiveCatalogV2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    // 章、课时
    public static final int TYPE_CHAPTER = 0, TYPE_PROGRAM = 1;
    public Context context;
    /**
     * Passed unchanged as the last argument of every getVideoPlayCode call made from a row click.
     */
    private int planId;

    /**
     * Registers one layout per view type. Each item must report TYPE_CHAPTER or TYPE_PROGRAM as
     * its item type so a layout can be chosen and the casts in convert hold.
     */
    public ClassroomLiveCatalogV2Adapter(List<MultiItemEntity> data, Context context, int planId) {
        super(data);
        this.planId = planId;
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's own type, which is why the unchecked casts in each
        // branch match the item's class.
        switch (helper.getItemViewType()) {
            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                int livePlayState = itemProgram.getLivePlayState();
                final TextView tv_serial_number = helper.getView(R.id.tv_serial_number);
                // Sort is shown one-based and zero-padded. For example, sort 0 shows "01" and sort
                // 11 shows "12"; a sort of 99 or more gives three digits.
                tv_serial_number.setText(String.format("%02d",itemProgram.getSort()+1));
                // Progress text rules. finish == 1 shows "学习至" plus the progress, for example
                // "学习至45%", or "未学习" when progress is empty. Any other finish value shows
                // "学习至100%". No play record at all shows "未学习".
                if (itemProgram.getCoursePlayRecord() != null) {
                    if (itemProgram.getCoursePlayRecord().getFinish() == 1) {
                        if (!TextUtils.isEmpty(itemProgram.getProgress())) {
                            helper.setText(R.id.studyTo, "学习至" + itemProgram.getProgress());
                        } else {
                            helper.setText(R.id.studyTo, "未学习");
                        }
                    } else {
                        helper.setText(R.id.studyTo, "学习至100%");
                    }
                } else {
                    helper.setText(R.id.studyTo, "未学习");
                }
                // setGone here takes a visible flag: true shows the view, false hides it. So the
                // trial badge appears only when audition is 2.
                helper.setGone(R.id.tv_live_course_program_audition_img, itemProgram.getAudition() == 2);
                // The progress line appears only when the material type key is non-empty. Its text
                // is still set above either way.
                helper.setGone(R.id.studyTo, !TextUtils.isEmpty(itemProgram.getMaterialTypeKey()));
                // Duration shows only when materialId is above 0 and the state is not 3. Its text
                // is set regardless, so a null time string still prints as text.
                helper.setGone(R.id.sources_duration, itemProgram.getMaterialId() > 0 && itemProgram.getLivePlayState() != 3);
                helper.setText(R.id.sources_duration, itemProgram.getTimeStr() + " · ");
                // Without material the join button is hidden here. The state branches below can
                // still hide it again but never re-show it.
                if (itemProgram.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                }
                final TextView joinBtn = helper.getView(R.id.tv_joinBtn);
                LinearLayout itemLayout = helper.getView(R.id.item_layout_program);
                // A fresh listener is set on every bind. A recycled row therefore always acts on
                // the item it currently shows, not the one it was first created for.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stored user id equal to the default id means no one is logged in. The
                        // activity's login flow runs and the row does nothing else.
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY)== Constant.USERDEFAULTID){
                            ((ClassroomLiveDetailV2Activity) mContext).login();
                            return;
                        }
                        ((ClassroomLiveDetailV2Activity) mContext).catalogId = itemProgram.getId();
                        ((ClassroomLiveDetailV2Activity) mContext).presenter.getVideoPlayCode("" + itemProgram.getCourseId()
                                , "" + itemProgram.getId(), "" + itemProgram.getCourseId(), "0",planId);
                        // The event is posted sticky, so a subscriber that registers after this
                        // click, such as a Q&A screen opened next, still receives this lesson's id
                        // and teacher data.
                        if (itemProgram.getMaterial() != null) {
                            EventBus.getDefault().postSticky(new QaEvent(itemProgram.getId()
                                    ,itemProgram.getMaterial().getTeacherId()
                                    ,itemProgram.getMaterial().isTeacherQuestion()));
                        }
                    }
                });
                GifImageView gif_live_is_now = helper.getView(R.id.gif_live_is_now);
                // Only the live state (1) swaps the serial number for the animated live indicator.
                // It also clears the number's text.
                if (livePlayState == 1) {
                    joinBtn.setText("正在直播");
                    tv_serial_number.setVisibility(View.GONE);
                    gif_live_is_now.setVisibility(View.VISIBLE);
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_serial_number.setText("");
                } else if (livePlayState == 2) {
                    joinBtn.setText("未开始");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState == 3 && itemProgram.getReplay() == 1) {
                    joinBtn.setText("看回放");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 3) {
                    joinBtn.setText("已结束");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    // 提前进入
                    joinBtn.setText("提前进入");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    joinBtn.setVisibility(View.GONE);
                }
                break;
            case TYPE_CHAPTER:
                // Chapters use the parent bean class, which carries its own child list, node type
                // and play data.
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName());
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(), itemCharter.getLessonEndTime()));

                final TextView joinBtn1 = helper.getView(R.id.tv_joinBtn);
                LinearLayout itemLayout1 = helper.getView(R.id.item_layout_chapter);
                itemLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY)==Constant.USERDEFAULTID){
                            ((ClassroomLiveDetailV2Activity) mContext).login();
                            return;
                        }
                        // A chapter with node type 2 is played directly like a lesson. It returns
                        // before the expand logic, so its children are never toggled by a tap.
                        if (itemCharter.getNodeType() == 2) {
                            ((ClassroomLiveDetailV2Activity) mContext).catalogId = itemCharter.getId();
                            ((ClassroomLiveDetailV2Activity) mContext).presenter.getVideoPlayCode("" + itemCharter.getCourseId()
                                    , "" + itemCharter.getId(), "" + itemCharter.getCourseId(), "0",planId);
                            if (itemCharter.getMaterial() != null) {
                                EventBus.getDefault().postSticky(new QaEvent(itemCharter.getId()
                                        ,itemCharter.getMaterial().getTeacherId()
                                        ,itemCharter.getMaterial().isTeacherQuestion()));
                            }
                            return;
                        }
                        // A chapter with no child list has nothing to expand, so the tap is
                        // ignored.
                        if (itemCharter.getChildCourseCatalogList() == null)
                            return;

                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing earlier chapters shifts the adapter positions of later
                        // rows.
                        int pos = helper.getAdapterPosition();
                        if (itemCharter.isExpanded()) {
                            // collapse and expand remove or insert this chapter's child rows
                            // directly below it and flip its expanded flag, so the next tap
                            // reverses the action.
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                //课程进入按钮
                int livePlayState1 = itemCharter.getLivePlayState();
                if (itemCharter.getCoursePlayRecord() != null) {
                    if (itemCharter.getCoursePlayRecord().getFinish() == 1) {
                        if (!TextUtils.isEmpty(itemCharter.getProgress())) {
                            helper.setText(R.id.studyTo, "学习至" + itemCharter.getProgress());
                        } else {
                            helper.setText(R.id.studyTo, "未学习");
                        }
                    } else {
                        helper.setText(R.id.studyTo, "学习至100%");
                    }
                } else {
                    helper.setText(R.id.studyTo, "未学习");
                }
                helper.setGone(R.id.tv_live_course_charter_audition_img, itemCharter.getAudition() == 2);
                helper.setGone(R.id.studyTo, !TextUtils.isEmpty(itemCharter.getMaterialTypeKey()));
                helper.setGone(R.id.sources_duration, itemCharter.getMaterialId() > 0 && itemCharter.getLivePlayState() != 3);
                helper.setText(R.id.sources_duration, itemCharter.getTimeStr() + " · ");
                // Same state-to-label mapping as for lessons, except chapters have no serial
                // number or live indicator to swap.
                if (livePlayState1 == 1) {
                    joinBtn1.setText("正在直播");
                    joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn);
                    joinBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (livePlayState1 == 2) {
                    joinBtn1.setText("未开始");
                    joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState1 == 3 && itemCharter.getReplay() == 1) {
                    joinBtn1.setText("看回放");
                    joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState1 == 3) {
                    joinBtn1.setText("已结束");
                    joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState1 == 4) {
                    // 提前进入
                    joinBtn1.setText("提前进入");
                    joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    joinBtn1.setVisibility(View.GONE);
                }
                // This runs after the state branches, so material presence has the final say on
                // whether the chapter's join button and time line are shown.
                if (itemCharter.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                    helper.setGone(R.id.tv_live_course_charter_time, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                    helper.setGone(R.id.tv_live_course_charter_time, true);
                }
                break;
        }
    }
}
