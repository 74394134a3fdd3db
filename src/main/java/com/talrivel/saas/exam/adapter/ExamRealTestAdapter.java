/*
 * Past-paper rows for ExamRealTopicTestActivity: name, top score, price, and the row's actions as
 * child views (detail, share, buy, member, start). An unbought paper shows "立即购买" when it has a
 * price or "免费领取" when free (the activity reads that label to pick the order path) and, for a
 * paid one, the member button; a bought paper shows the start button. When the shop's seal switch
 * (setSealType "ON") is on, paid rows note that buying goes through a signed agreement.
 */
package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamListEntity;

public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {
    private String sealType;

    public ExamRealTestAdapter() {
        super(R.layout.item_exam_real_test);
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        boolean bought = item.getExamBuyStatus() != null && item.getExamBuyStatus().isBuy();
        boolean paid = item.getPrice() > 0;
        helper.setText(R.id.item_exam_real_name, item.getName())
                .setText(R.id.item_exam_real_score, "最高分：" + item.getMaxUserScore())
                .setText(R.id.item_exam_real_price, bought ? "已购买" : (paid ? "¥" + item.getPrice() : "免费"))
                .setText(R.id.item_exam_real_buy, paid ? "立即购买" : "免费领取")
                .setGone(R.id.item_exam_real_buy, !bought)
                .setGone(R.id.item_exam_real_buy_member, !bought && paid)
                .setGone(R.id.item_exam_real_start, bought)
                .setGone(R.id.item_exam_real_seal, !bought && paid && "ON".equals(sealType))
                .addOnClickListener(R.id.item_exam_real_name)
                .addOnClickListener(R.id.item_exam_real_detail)
                .addOnClickListener(R.id.item_exam_real_share)
                .addOnClickListener(R.id.item_exam_real_buy)
                .addOnClickListener(R.id.item_exam_real_buy_member)
                .addOnClickListener(R.id.item_exam_real_start);
    }
}
