/*
 * Loads the signed-in user's Q&A earnings page by page and withdraws those earnings, passing each
 * outcome to the bound view. Both calls read the user id from stored preferences, pass it to
 * QuestionIncomeModel and register the resulting subscription through addSubscription. Every
 * response and every error ends in exactly one view callback, so the view always gets an answer.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.QuestionIncomeContract;
import com.talrivel.saas.model.QuestionIncomeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * @Description 答疑的收益浏览Presenter
 */
public class QuestionIncomePresenter extends BasePresenter<QuestionIncomeContract.View> implements QuestionIncomeContract.Presenter {
    private final QuestionIncomeModel mModel = new QuestionIncomeModel();

    @Override
    public void getIncomeList(int currentPage) {
        // The user id is read from preferences under Constant.USERIDKEY, and the request is sent
        // with whatever value is stored there.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        addSubscription(mModel.getIncomeList(userId, currentPage)
                .subscribe(entity -> {
                    // The page is read only when the call succeeded and the entity is non-null.
                    // Otherwise the view gets a null list, a total of "0.0", an available amount
                    // of 0.0 and no next page.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setIncomeList(true, entity.getMessage(),
                                entity.getEntity().getList(),
                                entity.getEntity().getAllUserQaEarning(),
                                entity.getEntity().getUserAbleQaEarning(),
                                entity.getEntity().isHasNextPage());
                    } else {
                        mView.setIncomeList(false, entity.getMessage(), null, "0.0", 0.0, false);
                    }
                }, throwable -> {
                    mView.setIncomeList(false, throwable.getMessage(), null, "0.0", 0.0, false);
                    LogUtils.e("获取收益列表异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void cash() {
        // The loading view is shown before the request, and both result paths restore the content
        // view before reporting.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        addSubscription(mModel.cash(userId)
                .subscribe(cash -> {
                    mView.showContentView();
                    if (cash.isSuccess() && cash.getEntity() != null) {
                        // A successful response counts as a withdrawal only when the inner message
                        // equals that exact fixed text. Any other message is reported as a failure
                        // but is still passed on for display.
                        mView.cashed(cash.getEntity().getMessage().equals("围观收益提取成功"), cash.getEntity().getMessage());
                    } else {
                        mView.cashed(false, cash.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.cashed(false, throwable.getMessage());
                    LogUtils.e("提现异常：" + throwable.getMessage());
                }));
    }
}
