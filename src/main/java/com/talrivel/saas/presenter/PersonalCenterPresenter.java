/*
 * Presenter of the profile (PersonalCenterActivity) and its edit screen (UpdateUserInfoActivity):
 * loads the signed-in user's data and makes each edit on the server; every answer reaches the
 * view with the server's message, an edit only counting once the server took it. Edit types as in
 * PersonalCenterContract.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.model.PersonalCenterModel;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View>
        implements PersonalCenterContract.Presenter {
    private final PersonalCenterModel mModel = new PersonalCenterModel();

    @Override
    public void getUserInfo() {
        // On success the loading view gives way to content; a failed answer leaves the retry view
        // plus a toast, and a transport error shows only the network-error view with no message.
        mView.showLoadingView();
        addSubscription(mModel.getUserInfo().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                mView.setUserInfo(entity.getEntity());
            } else {
                mView.showRetryView();
                mView.showDataError(entity.getMessage());
            }
        }, error -> mView.showNetErrorView()));
    }

    @Override
    public void updateAvatar(File image) {
        // ok already means getEntity() is non-null (see edit), so getAvatar is read only then; on
        // a failed edit the view gets a null avatar.
        edit(mModel.updateAvatar(image), (ok, entity) -> mView.avatarUpdated(ok, entity.getMessage(),
                ok ? entity.getEntity().getAvatar() : null));
    }

    @Override
    public void updateGender(int gender) {
        // The label is built before the request: 1 gives 男, 2 gives 女, and any other code, such as
        // 0, gives 保密.
        String label = gender == 1 ? "男" : gender == 2 ? "女" : "保密";
        // Gender and birthday share one endpoint, and each call fills one field and sends the
        // other as null.
        edit(mModel.updateGenderOrBirthday(String.valueOf(gender), null), (ok, entity) -> mView.genderUpdated(ok, entity.getMessage(), label));
    }

    @Override
    public void updateBirthday(String birthday) {
        edit(mModel.updateGenderOrBirthday(null, birthday), (ok, entity) -> mView.birthdayUpdated(ok, entity.getMessage(), birthday));
    }

    @Override
    public void updateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            // An empty nickname is rejected locally with type 1; no request is made and no loading
            // view is shown.
            mView.infoUpdated(false, "请输入昵称", 1, null);
            return;
        }
        edit(mModel.updateNickname(nickname), (ok, entity) -> mView.infoUpdated(ok, entity.getMessage(), 1, nickname));
    }

    @Override
    public void updateMotto(String motto) {
        // The motto has no emptiness check, so an empty motto is sent to the server as it is.
        edit(mModel.updateMotto(motto), (ok, entity) -> mView.infoUpdated(ok, entity.getMessage(), 3, motto));
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            // The checks run in order and only the first that fails is reported; for example, old
            // "a" and new "1234567" stop at the length check, since 7 < 8.
            mView.infoUpdated(false, "请输入原密码", 2, null);
        } else if (newPwd == null || newPwd.length() < 8) {
            mView.infoUpdated(false, "密码不可少于8位", 2, null);
        } else if (!newPwd.equals(confirmPwd)) {
            // A null newPwd is caught by the length check before equals is called; a null
            // confirmPwd makes equals false.
            mView.infoUpdated(false, "两次输入的密码不一致", 2, null);
        } else {
            edit(mModel.updatePassword(oldPwd, newPwd, confirmPwd), (ok, entity) -> mView.infoUpdated(ok, entity.getMessage(), 2, null));
        }
    }

    @Override
    public void sendPhoneCode(String mobile, int status) {
        if (TextUtils.isEmpty(mobile)) {
            mView.codeSent(false, "请输入手机号");
            return;
        }
        // Code requests skip the loading view and go straight to codeSent; reason turns a
        // throwable into the message shown.
        addSubscription(mModel.getPhoneCode(mobile, status).subscribe(entity -> mView.codeSent(entity.isSuccess(), entity.getMessage()),
                error -> mView.codeSent(false, reason(error))));
    }

    @Override
    public void checkPhoneCode(String mobile, String code) {
        // Unlike sending, checking has no local empty check, so blank input goes to the server.
        addSubscription(mModel.checkPhoneCode(mobile, code).subscribe(entity -> mView.codeChecked(entity.isSuccess(), entity.getMessage()),
                error -> mView.codeChecked(false, reason(error))));
    }

    @Override
    public void updatePhone(String mobile, String oldCode, String code) {
        // The type is fixed before the empty check, so even the local error carries it: 4 when
        // oldCode is null, 5 otherwise.
        int type = oldCode == null ? 4 : 5;
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            mView.infoUpdated(false, "请输入手机号和验证码", type, null);
            return;
        }
        edit(mModel.updatePhone(mobile, oldCode, code), (ok, entity) -> mView.infoUpdated(ok, entity.getMessage(), type, mobile));
    }

    @Override
    public void sendEmailCode(String email, int status) {
        if (TextUtils.isEmpty(email)) {
            mView.codeSent(false, "请输入邮箱");
            return;
        }
        addSubscription(mModel.getEmailCode(email, status).subscribe(entity -> mView.codeSent(entity.isSuccess(), entity.getMessage()),
                error -> mView.codeSent(false, reason(error))));
    }

    @Override
    public void checkEmailCode(String email, String code) {
        addSubscription(mModel.checkEmailCode(email, code).subscribe(entity -> mView.codeChecked(entity.isSuccess(), entity.getMessage()),
                error -> mView.codeChecked(false, reason(error))));
    }

    @Override
    public void updateEmail(String email, String oldCode, String code) {
        // This follows the phone case: 6 without an old code, 7 with one, decided before
        // validation.
        int type = oldCode == null ? 6 : 7;
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            mView.infoUpdated(false, "请输入邮箱和验证码", type, null);
            return;
        }
        edit(mModel.updateEmail(email, oldCode, code), (ok, entity) -> mView.infoUpdated(ok, entity.getMessage(), type, email));
    }

    /** Runs one edit with the loading view; done gets whether the server took it, and its answer. */
    private void edit(Observable<UserInfoEntity> request, BiConsumer<Boolean, UserInfoEntity> done) {
        // Both paths below restore the content view before done runs, so done can show its own
        // feedback on a settled screen.
        mView.showLoadingView();
        addSubscription(request.subscribe(entity -> {
            mView.showContentView();
            // A success with no payload counts as a failure, which lets done callbacks read
            // getEntity() safely whenever ok is true.
            done.accept(entity.isSuccess() && entity.getEntity() != null, entity);
        }, error -> {
            mView.showContentView();
            // A transport error becomes an empty UserInfoEntity carrying only the message, so done
            // can call getMessage on both paths; its entity stays null, but ok is false.
            UserInfoEntity failed = new UserInfoEntity();
            failed.setMessage(reason(error));
            done.accept(false, failed);
        }));
    }
}
