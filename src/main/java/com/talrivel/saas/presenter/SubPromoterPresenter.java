/*
 * Loads one page of sub-promoters from SubPromoterModel using the caller's page number and size.
 * It hands the total count, the list and whether more pages exist to the view through
 * setSubPromoter.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubPromoterContract;
import com.talrivel.saas.model.SubPromoterModel;
import com.talrivel.saas.util.LogUtils;

public class SubPromoterPresenter extends BasePresenter<SubPromoterContract.View> implements SubPromoterContract.Presenter {
    private final SubPromoterModel mModel = new SubPromoterModel();

    @Override
    public void getSubPromoter(int pageNo, int pageSize) {
        addSubscription(mModel.getSubPromoter(pageNo, pageSize)
                .subscribe(bean -> {
                    // A failed response or a missing entity reports a total of 0, a null list and
                    // no next page. The error path does the same and also logs the message.
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        mView.setSubPromoter(true,bean.getMessage(),bean.getEntity().getTotal(),bean.getEntity().getList(),bean.getEntity().isHasNextPage());
                    } else {
                        mView.setSubPromoter(false,bean.getMessage(),0,null,false);
                    }
                }, throwable -> {
                    mView.setSubPromoter(false, throwable.getMessage(), 0, null, false);
                    LogUtils.e("获取下级推广员数据异常：" + throwable.getMessage());
                }));
    }
}
