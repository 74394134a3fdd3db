/*
 * Renders one answer-card cell per question of a classwork report, showing its order index and
 * colouring the cell by scoreState.
 */
package com.talrivel.saas.exam.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ClassworkEntity;

public class ClassworkReportAdapter extends BaseQuickAdapter<ClassworkEntity.CardMapBean.CardDataListBean, BaseViewHolder> {
    public ClassworkReportAdapter() {
        super(R.layout.item_classwork_report_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassworkEntity.CardMapBean.CardDataListBean item) {
        TextView cardItemView = helper.getView(R.id.item_classwork_report_option);
        if (cardItemView.getTag(R.id.item_classwork_report_option) == null) {
            cardItemView.setTag(R.id.item_classwork_report_option, new Drawable[]{cardItemView.getBackground()});
        }
        cardItemView.setText(item.getOrderlyIndex());
        // States 1, 2 and 3 pick the green, half-filled and red backgrounds. Any other state
        // restores the background the layout gave the cell.
        switch (item.getScoreState()) {
            case 1:
                //正确-绿色
                cardItemView.setBackgroundResource(R.drawable.oval_line_green_select);
                break;
            case 2:
                //半对
                cardItemView.setBackgroundResource(R.drawable.semicircle);
                break;
            case 3:
                //错误-红色
                cardItemView.setBackgroundResource(R.drawable.oval_line_red_select);
                break;
            default:
                cardItemView.setBackground(((Drawable[]) cardItemView.getTag(R.id.item_classwork_report_option))[0]);
                break;
        }
    }
}
