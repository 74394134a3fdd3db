/*
 * Shows either the privacy policy or the user agreement, depending on the "isPrivacy" intent
 * extra, which defaults to false and so means the agreement. initData attaches the activity to the
 * presenter, sets the title and asks for the matching text. reloadActivity repeats that request
 * using the stored flag. The presenter replies through showDataSuccess, which renders the returned
 * rich text into the content view.
 */
package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ProtocolContract;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.presenter.ProtocolPresenter;
import com.zzhoujay.richtext.RichText;

/**
 * 协议
 */
public class ProtocolActivity extends BaseActivity<ProtocolPresenter, ProtocolEntity> implements ProtocolContract.View {
    TextView protrocolContent;
    TextView titleTv;

    private boolean isPrivacy;

    @Override
    public ProtocolPresenter getPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_status);
    }

    @Override
    protected void reloadActivity() {
        if (isPrivacy) {
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        } else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // The flag is kept in a field so that reloadActivity can request the same document again.
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        if (isPrivacy) {
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        } else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ProtocolEntity protocolEntity) {
        String ss=protocolEntity.getEntity();
        // A null or empty entity returns early and leaves the content view as it was.
        if (TextUtils.isEmpty(ss)){
            return;
        }
        RichText.from(ss).into(protrocolContent);
    }

    @Override
    public void showDataError(String errorNo) {

    }

    /**
     * The binding class calls this when the back view is clicked.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {

    }
}
