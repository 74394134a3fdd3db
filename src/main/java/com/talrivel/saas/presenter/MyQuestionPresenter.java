/*
 * Loads one page of the current user's questions, with the user id read from preferences, and
 * hands the list and its has-next-page flag to the view. A failed response, a missing entity and a
 * request error all reach the view the same way: a false flag, the message, a null list and no
 * next page.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyQuestionContract;
import com.talrivel.saas.model.MyQuestionModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * Description: 我的问答
 */
public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {

    private final MyQuestionModel mModel = new MyQuestionModel();

    @Override
    public void getQuestion(int page, int size) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // page and size are passed straight to the model, so any paging rules are left to the
        // model and the server.
        addSubscription(mModel.getQuestion(page, userId, size).subscribe(myQuestionEntity -> {
            if (myQuestionEntity.isSuccess() && myQuestionEntity.getEntity() != null) {
                mView.setQuestion(true, myQuestionEntity.getMessage(),
                        myQuestionEntity.getEntity().getList(),
                        myQuestionEntity.getEntity().isHasNextPage());
            } else {
                mView.setQuestion(false, myQuestionEntity.getMessage(), null, false);
            }
        }, error -> {
            mView.setQuestion(false, error.getMessage(), null, false);
            LogUtils.e("获取我的问答异常：" + error.getMessage());
        }));
    }
}
