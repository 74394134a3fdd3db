/*
 * Shows the promoter reward rules passed in the EXPLAIN extra, rendered as rich text into
 * explainTv. A placeholder is shown when that extra is missing or empty, and tapping the close
 * control just finishes the screen.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * 推广规则
 */
public class PromoterRuleActivity extends BaseActivity {
    TextView explainTv;

    public static void start(Context context, String ruleExplain) {
        Intent intent = new Intent(context, PromoterRuleActivity.class);
        intent.putExtra("EXPLAIN", ruleExplain);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Both null and empty extras fall back to the placeholder text; the extra is read twice
        // from the same intent.
        RichText.from(!TextUtils.isEmpty(getIntent().getStringExtra("EXPLAIN")) ? getIntent().getStringExtra("EXPLAIN") : "暂无说明").into(explainTv);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promoter_rule_layout;
    }

    public void onViewClicked() {
        finish();
    }
}
