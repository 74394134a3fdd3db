/*
 * The study-centre stat cards (StudyCenterFragment), scrolled sideways: each card shows a value
 * with its unit (e.g. "30" "分钟") above its label ("今日学习").
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.StudyCenterEntity;

public class StudyCenterDetailAdapter extends BaseQuickAdapter<StudyCenterEntity.StudyCenterBasicData, BaseViewHolder> {

    public StudyCenterDetailAdapter() {
        super(R.layout.item_study_center_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.StudyCenterBasicData item) {
        helper.setText(R.id.item_study_center_value, String.valueOf(item.getValue()))
                .setText(R.id.item_study_center_unit, item.getUnit())
                .setText(R.id.item_study_center_label, item.getLabel());
    }
}
