/*
 * Draws one numbered badge per question in an exam report, coloured by how the user's score
 * compares with the question's full score.
 */
package com.talrivel.saas.exam.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;

import java.util.List;

public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {
    public ExamReportAdapter(int layoutResId, List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        TextView textView = (TextView)helper.getView(R.id.exma_report_option);
        // The badge shows the 1-based position, so the first row reads "1".
        textView.setText(String.valueOf(helper.getAdapterPosition()+1));
        // A full score is green, zero is red, and anything strictly between is the semicircle
        // drawable. For a question worth 5: a userScore of 5 is green, 0 is red, 2.5 is
        // semicircle. The full-score test comes first, so a question worth 0 answered with 0 is
        // green. All comparisons are on exact values.
        if (item.getScore()==item.getUserScore()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_green_select));
        } else if (item.getUserScore()==0.) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_red_select));
        } else if(0<item.getUserScore()&&item.getUserScore()<item.getScore()){
            textView.setBackgroundResource(R.drawable.semicircle);
        }
    }
}
