/*
 * Closes the user's account after they enter an account name and password and confirm in a dialog.
 * Input is checked here and the presenter performs the deletion. On success, accountDeleted logs
 * out and closes both this screen and the settings screen.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.DeleteAccountContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.DeleteAccountPresenter;
import com.talrivel.saas.widget.DeleteAccountDialog;

public class DeleteAccountActivity extends BaseActivity<DeleteAccountPresenter, PublicEntity> implements DeleteAccountContract.View {

    EditText accountEdit;
    EditText passwordEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeleteAccountActivity.class));
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.delete_account_content);
    }

    @Override
    public DeleteAccountPresenter getPresenter() {
        return new DeleteAccountPresenter();
    }

    @Override
    protected void initData() {
        // The view must be attached before any deleteAccount call can report back through
        // accountDeleted.
        mPresenter.attachView(this, this);
    }

    @Override
    public void accountDeleted(boolean success, String message) {
        if (success) {
            // On success the order is: log out, close SysSettingActivity through AppManager, then
            // finish this activity.
            logout();
            AppManager.getAppManager().finishActivity(SysSettingActivity.class);
            finish();
        }
        // The message is shown on both success and failure.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account_layout;
    }

    @Override
    protected void reloadActivity() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_account_back:
                finish();
                break;
            case R.id.delete_account_confirm:
                String account = accountEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The account is checked before the password, so with both empty only the account
                // prompt appears. Text made only of spaces counts as filled in.
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(this, "请输入要注销账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog();
                // The lambda captures the strings read at tap time, so edits made while the dialog
                // is open are not sent.
                deleteAccountDialog.setOnConfirmListener(() -> mPresenter.deleteAccount(account, password));
                deleteAccountDialog.show(getSupportFragmentManager(), "DeleteAccountDialog");
                break;
        }
    }

}
