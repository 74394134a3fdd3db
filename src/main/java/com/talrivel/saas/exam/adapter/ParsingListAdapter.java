/*
 * Wrong or collected questions for ErrorAndCollectionParsingActivity: the question kind, its stem
 * as plain text, and either how often it was answered wrong (error list) or when it was collected
 * (collection list), as chosen by setErrorParsing.
 */
package com.talrivel.saas.exam.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;

public class ParsingListAdapter extends BaseQuickAdapter<ErrorAndCollectionEntity.EntityBean.ExamListBean, BaseViewHolder> {
    private static final String[] KINDS = {"", "单选题", "多选题", "判断题", "填空题", "问答题"};
    private boolean errorParsing;

    public ParsingListAdapter() {
        super(R.layout.item_parsing_list);
    }

    public void setErrorParsing(boolean errorParsing) {
        this.errorParsing = errorParsing;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorAndCollectionEntity.EntityBean.ExamListBean item) {
        String stem = "";
        String kind = "复合题";
        if (item.getExamQuestion() != null && item.getExamQuestion().getTemplateContent() != null) {
            int type = item.getExamQuestion().getTemplateContent().getType();
            if (type > 0 && type < KINDS.length) kind = KINDS[type];
            String trunk = item.getExamQuestion().getTemplateContent().getTrunk();
            if (trunk != null) stem = Html.fromHtml(trunk).toString().trim();
        }
        helper.setText(R.id.item_parsing_kind, kind)
                .setText(R.id.item_parsing_stem, stem)
                .setText(R.id.item_parsing_info, errorParsing ? "答错" + item.getErrorNum() + "次" : "收藏于" + item.getCreateTime());
    }
}
