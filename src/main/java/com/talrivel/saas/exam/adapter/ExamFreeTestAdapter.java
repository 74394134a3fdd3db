/*
 * Lets the user pick, for each question type, how many questions to draw, using one SeekBar per
 * type. The constructor builds typeData in step with data: one TypeBean per template, each with a
 * count of "0". Dragging a bar updates the row's label as it moves. Releasing it stores the chosen
 * count at the same index in typeData, which getTypeList hands back.
 */
package com.talrivel.saas.exam.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {

    private final List<QuestionType.EntityBean> data;
    /**
     * Index i matches data index i, because both lists are filled from the same source and neither
     * is reordered here.
     */
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeData = new ArrayList<>();
    /**
     * Each template's available question count, in step with data, as it was at construction.
     */
    private final List<String> totals = new ArrayList<>();

    public ExamFreeTestAdapter(int layoutResId, List<QuestionType.EntityBean> data, RecyclerView skbRecycler) {
        super(layoutResId, data);
        this.data = data;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            CustomQuestionEntity.ComposeBean.TypeBean bean = new CustomQuestionEntity.ComposeBean.TypeBean();
            bean.setTypeId(data.get(i).getTemplateId());
            bean.setNumber(String.valueOf(0));
            typeData.add(bean);
            totals.add(data.get(i).getQuestionCount());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QuestionType.EntityBean item) {
        helper.setText(R.id.free_question_type, item.getTemplateName());
        SeekBar skb = helper.getView(R.id.free_question_totalNum_seek);
        String total = totals.get(helper.getAdapterPosition());
        helper.setText(R.id.free_question_totalNum, total);
        // getQuestionCount returns a string, and Integer.parseInt throws NumberFormatException if
        // it is not a decimal integer.
        skb.setOnSeekBarChangeListener(null);
        skb.setMax(Integer.parseInt(total));
        skb.setTag(helper.getAdapterPosition());
        skb.setProgress(Integer.parseInt(typeData.get(helper.getAdapterPosition()).getNumber()));
        helper.setText(R.id.free_question_Num, String.valueOf(skb.getProgress()));
        skb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips the update when a recycled SeekBar fires for a row it no longer shows.
                if ((int) skb.getTag() == helper.getAdapterPosition()) {
                    // Overwrites the entity's questionCount with the progress. A later bind of
                    // this row reads its max and total label from totals instead.
                    data.get(helper.getAdapterPosition()).setQuestionCount(String.valueOf(seekBar.getProgress()));
                    helper.setText(R.id.free_question_Num, String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if ((int) skb.getTag() == helper.getAdapterPosition()) {
                    // Only the released value reaches typeData. A drag that is never released
                    // updates the label but not the returned list.
                    typeData.get(helper.getAdapterPosition()).setNumber(String.valueOf(seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, after logging each entry's number.
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        for (int i = 0; i < typeData.size(); i++) {
            Log.i("wtf", "position:" + typeData.get(i).getNumber());
        }
        return typeData;
    }
}
