/*
 * Lists question income records. Each row reads "<user>  围观  <question>  问题", with the user name
 * and the question text coloured, then the record's date and its amount as "+ ¥<amount>". A record
 * without a user shows "匿名" as the name.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QuestionIncomeEntity;

public class QuestionIncomeAdapter extends BaseQuickAdapter<QuestionIncomeEntity.EntityBean.ListBean, BaseViewHolder> {

    public QuestionIncomeAdapter() {
        super(R.layout.layout_item_gains_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionIncomeEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_income_content, getContent(item.getUser() != null ? item.getUser().getNickname() : "匿名", item.getQaQuestion().getContext()));
        helper.setText(R.id.item_income_date, item.getCreateTime());
        helper.setText(R.id.item_income_amount, "+ ¥" + item.getAmount());
    }

    /**
     * Builds the two coloured parts as separate spans, so only the name and the question text take
     * the colour and the joining words keep the TextView's default colour. Each span covers its
     * whole part, from 0 to its length. For example, user "A" and question "B" give "A  围观  B
     * 问题", with only A and B coloured.
     */
    private SpannableStringBuilder getContent(String userName, String context) {
        SpannableString firstSpannableString = new SpannableString(userName);
        SpannableString lastSpannableString = new SpannableString(context);
        firstSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_3e83e5)), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lastSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.col_3e83e5)), 0, context.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder().append(firstSpannableString).append("  围观  ").append(lastSpannableString).append("  问题");
    }
}
