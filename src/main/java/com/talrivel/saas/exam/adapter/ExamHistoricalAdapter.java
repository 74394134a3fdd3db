/*
 * Binds one row of the exam history list: a type badge, the exam name, a summary line, an optional
 * answer-release time, an edit-mode checkbox and action buttons chosen from status, marked and
 * marking. Taps on four of the buttons are forwarded through the base adapter's child-click
 * listener. setEditMode shows or hides every row's checkbox by redrawing the whole list.
 */
package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;

/**
 * 历史记录
 */
public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * While false, every row's checkbox is hidden; only setEditMode changes it.
     */
    private boolean editMode = false;

    public ExamHistoricalAdapter() {
        super(R.layout.iitem_exam_historical);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean.ListBean item) {
        // Types 1, 3 and 4 have their own labels, and any other type, 2 included, is shown as
        // 考点练习. Types 3, 4 and the default all share one background.
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.item_exam_history_type, "仿真测验");
                helper.setBackgroundRes(R.id.item_exam_history_type, R.drawable.solid_exam_history_real);
                break;
            case 3:
                helper.setText(R.id.item_exam_history_type, "错题练习");
                helper.setBackgroundRes(R.id.item_exam_history_type, R.drawable.solid_exam_history_point);
                break;
            case 4:
                helper.setText(R.id.item_exam_history_type, "自由组卷");
                helper.setBackgroundRes(R.id.item_exam_history_type, R.drawable.solid_exam_history_point);
                break;
            default:
                helper.setText(R.id.item_exam_history_type, "考点练习");
                helper.setBackgroundRes(R.id.item_exam_history_type, R.drawable.solid_exam_history_point);
                break;
        }
        // The answer-release time is shown only when a paper exists and its showAnswer is 1.
        if (item.getExamPaper() != null && item.getExamPaper().getShowAnswer() == 1) {
            helper.setText(R.id.item_exam_answer_time, "公布答案时间：" + item.getExamPaper().getShowAnswerTime());
            helper.setGone(R.id.item_exam_answer_time, true);
        } else {
            helper.setGone(R.id.item_exam_answer_time, false);
        }
        helper.setText(R.id.item_exam_history_name, item.getExamName());
        int status = item.getStatus();
        int marking = item.getMarking();
        int marked = item.getMarked();
        // marked == 2 takes precedence over status, so a row with status 1 and marked 2 still
        // shows the score. Otherwise, status 1 shows no marking note, marking 1 shows 批阅中, and
        // every other case shows 未批阅.
        if (marked == 2) {
            helper.setText(R.id.item_exam_history_time, "练习" + item.getQuestionCount() + "道" + " · " + item.getCreateTime() + " · 已批阅 · 得分：" + item.getUserScore());
        } else if (status == 1) {
            helper.setText(R.id.item_exam_history_time, "练习" + item.getQuestionCount() + "道" + " · " + item.getCreateTime());
        } else if (marking == 1) {
            helper.setText(R.id.item_exam_history_time, "练习" + item.getQuestionCount() + "道" + " · " + item.getCreateTime() + " · 批阅中");
        } else {
            helper.setText(R.id.item_exam_history_time, "练习" + item.getQuestionCount() + "道" + " · " + item.getCreateTime() + " · 未批阅");
        }
        // Status 1 shows only the continue button. Status 2 decides by marked: 3 shows only auto,
        // 1 shows self unless marking is 1, and 2 shows again and parsing. Any other status or
        // marked value leaves button visibility as the layout or a previous bind left it.
        switch (status) {
            case 1:
                helper.setGone(R.id.item_exam_history_continue, true);
                helper.setGone(R.id.item_exam_history_again, false);
                helper.setGone(R.id.item_exam_history_parsing, false);
                helper.setGone(R.id.item_exam_history_self, false);
                helper.setGone(R.id.item_exam_history_auto, false);
                break;
            case 2:
                switch (marked) {
                    case 3:
                        helper.setGone(R.id.item_exam_history_auto, true);
                        helper.setGone(R.id.item_exam_history_again, false);
                        helper.setGone(R.id.item_exam_history_parsing, false);
                        helper.setGone(R.id.item_exam_history_self, false);
                        helper.setGone(R.id.item_exam_history_continue, false);
                        break;
                    case 1:
                        // With marked 1 and marking 1, every button in this row is gone.
                        helper.setGone(R.id.item_exam_history_self, marking != 1);
                        helper.setGone(R.id.item_exam_history_again, false);
                        helper.setGone(R.id.item_exam_history_parsing, false);
                        helper.setGone(R.id.item_exam_history_continue, false);
                        helper.setGone(R.id.item_exam_history_auto, false);
                        break;
                    case 2:
                        helper.setGone(R.id.item_exam_history_again, true);
                        helper.setGone(R.id.item_exam_history_parsing, true);
                        helper.setGone(R.id.item_exam_history_self, false);
                        helper.setGone(R.id.item_exam_history_continue, false);
                        helper.setGone(R.id.item_exam_history_auto, false);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
        // The checked state is read from the entity, so a caller changes the selection by updating
        // isChecked and refreshing the row.
        if (item.isChecked()) {
            helper.setImageResource(R.id.item_exam_history_checked, R.drawable.register_sel);
        } else {
            helper.setImageResource(R.id.item_exam_history_checked, R.drawable.register_sel_null);
        }
        helper.setGone(R.id.item_exam_history_checked, editMode);
        // These four buttons forward taps to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_exam_history_again);
        helper.addOnClickListener(R.id.item_exam_history_parsing);
        helper.addOnClickListener(R.id.item_exam_history_continue);
        helper.addOnClickListener(R.id.item_exam_history_self);
    }

    /**
     * 设置编辑状态
     */
    public void setEditMode(boolean editMode) {
        // The mode is stored before the full refresh, so every rebound row reads the new value.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
