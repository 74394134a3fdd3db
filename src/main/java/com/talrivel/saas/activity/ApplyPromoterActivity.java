/*
 * Lets the user apply to become a promoter. initData attaches the presenter and asks for the apply
 * count, which setApplyCount writes into the bound TextView. Submit opens a confirmation dialog
 * whose positive button calls applyPromoter. promoterApplied then either finishes the screen with
 * a success toast or shows the returned message and stays open.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ApplyPromoterContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.presenter.ApplyPromoterPresenter;
import com.talrivel.saas.widget.UsualDialog;

public class ApplyPromoterActivity extends BaseActivity<ApplyPromoterPresenter, BaseBean<Integer>> implements ApplyPromoterContract.View {
    TextView applyCount;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.apply_promoter_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ApplyPromoterPresenter getPresenter() {
        // Returns a fresh presenter with no constructor argument; the view is attached later, in
        // initData.
        return new ApplyPromoterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_promoter_layout;
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        mPresenter.getApplyCount();
    }

    @Override
    public void setApplyCount(String countStr) {
        applyCount.setText(countStr);
    }

    @Override
    public void promoterApplied(boolean isSuccess, String message) {
        // On failure the screen stays open and shows the message as given.
        if (isSuccess) {
            finish();
            Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles both the back and the submit views; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_promoter_back:
                finish();
                break;
            case R.id.apply_promoter_submit:
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("确定要申请成为推广员吗？");
                usualDialog.setPositiveColor(R.color.main_color);
                // No action is passed for the negative button.
                usualDialog.setOnNegativeClickListener("取消", null);
                // The application request is sent only after the user confirms.
                usualDialog.setOnPositiveClickListener("确定", () -> {
                    mPresenter.applyPromoter();
                });
                usualDialog.show(getSupportFragmentManager(), "ApplyDialog");
                break;
        }
    }
}
