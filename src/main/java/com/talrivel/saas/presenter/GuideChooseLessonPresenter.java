/*
 * Presenter of the subject screens. getVocationData loads the majors with their subjects for the
 * first-login guide; setUserSubjectData saves the picked subjects for the session kept under
 * Constant.SESSIONID (the answer's session id replaces it; showDataSuccess gets the answer);
 * querySubjectByParentIds lists the subjects of chosen majors; myAcademic and userAddSubject show
 * and extend the signed-in user's subjects (applyResult after adding).
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * Backs both the first-login guide and the subject management screens. getVocationData and
 * myAcademic run behind the loading view and end in the content, empty or net-error view. The
 * other calls report through showDataError.
 */
public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View>
        implements GuideChooseLessonContract.Presenter {
    private final LoginModel mModel = new LoginModel();
    /**
     * Used only to read and replace the session id stored under Constant.SESSIONID.
     */
    private final Context context;

    public GuideChooseLessonPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getVocationData() {
        mView.showLoadingView();
        addSubscription(mModel.getVocationData().subscribe(entity -> {
            // The content view appears only for a success with a non-empty list. A success with no
            // majors shows "暂无可选专业", and a refusal shows the server message.
            if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                mView.showContentView();
                mView.showVocationData(entity.getEntity());
            } else {
                mView.showEmptyView(entity.isSuccess() ? "暂无可选专业" : entity.getMessage());
            }
        }, error -> mView.showNetErrorView()));
    }

    @Override
    public void setUserSubjectData(String parentId, String childIds) {
        // An empty choice is refused before any request is sent.
        if (TextUtils.isEmpty(childIds)) {
            mView.showDataError("您还没有选择科目!");
            return;
        }
        // Falls back to "" when nothing is stored. CompleteInformationPresenter stores the session
        // id here after a mobile is bound.
        String sessionId = PreferencesUtils.getString(context, Constant.SESSIONID, "");
        addSubscription(mModel.setUserSubjectData(sessionId, parentId, childIds).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The stored session is replaced before showDataSuccess, so the view already sees
                // the new id when it moves on.
                PreferencesUtils.putString(context, Constant.SESSIONID, entity.getSessionId());
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void querySubjectByParentIds(String parentIds) {
        addSubscription(mModel.querySubjectByParentIds(parentIds).subscribe(entity -> {
            // A success with a null entity is reported as an error, with the server message.
            if (entity.isSuccess() && entity.getEntity() != null) mView.showAllChildData(entity);
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void myAcademic() {
        mView.showLoadingView();
        addSubscription(mModel.myAcademic().subscribe(entity -> {
            // A refusal is checked first, then an empty list, so only a non-empty success reaches
            // the content view.
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                mView.showEmptyView("您还没有选择科目");
            } else {
                mView.showContentView();
                mView.showAcademic(entity.getEntity());
            }
        }, error -> mView.showNetErrorView()));
    }

    @Override
    public void userAddSubject(String subjectIds) {
        // Same empty check as setUserSubjectData, applied before the request.
        if (TextUtils.isEmpty(subjectIds)) {
            mView.showDataError("您还没有选择科目!");
            return;
        }
        addSubscription(mModel.userAddSubject(subjectIds).subscribe(entity -> {
            // applyResult is called only on success; a refusal shows the server message instead.
            if (entity.isSuccess()) mView.applyResult();
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }
}
