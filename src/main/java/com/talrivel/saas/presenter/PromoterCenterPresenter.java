/*
 * Loads promoter-center data for the user id stored in preferences: one request for income figures
 * along with a share key, and one request for a paged list of promoted courses. Each result is
 * passed to the matching view setter. A failed response, a missing entity and a request error all
 * reach the view with a false flag and the message. Income failures get an empty share key and a
 * null entity, and course failures get a null list and no next page.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PromoterCenterContract;
import com.talrivel.saas.model.PromoterCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

public class PromoterCenterPresenter extends BasePresenter<PromoterCenterContract.View> implements PromoterCenterContract.Presenter {

    private final PromoterCenterModel mModel = new PromoterCenterModel();

    @Override
    public void getPromoterIncomeData() {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        addSubscription(mModel.getPromoterIncomeData(userId).subscribe(promoterDataEntity -> {
            if (promoterDataEntity.isSuccess() && promoterDataEntity.getEntity() != null) {
                // The share key is read from the response itself, not from its entity, and is
                // passed along with the income entity.
                mView.setPromoterIncomeData(true, promoterDataEntity.getMessage(),
                        promoterDataEntity.getShareKey(), promoterDataEntity.getEntity());
            } else {
                mView.setPromoterIncomeData(false, promoterDataEntity.getMessage(), "", null);
            }
        }, error -> {
            mView.setPromoterIncomeData(false, error.getMessage(), "", null);
            LogUtils.e("获取推广中心收益数据异常：" + error.getMessage());
        }));
    }

    @Override
    public void getPromoterCourseData(int page) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Only the page number is sent with the user id; the page size is not set by this
        // presenter.
        addSubscription(mModel.getPromoterCourseData(userId, page).subscribe(courseEntity -> {
            if (courseEntity.isSuccess() && courseEntity.getEntity() != null) {
                mView.setPromoterCourseData(true, courseEntity.getMessage(),
                        courseEntity.getEntity().getList(), courseEntity.getEntity().isHasNextPage());
            } else {
                mView.setPromoterCourseData(false, courseEntity.getMessage(), null, false);
            }
        }, error -> {
            // Request errors are logged as well as reported, while a failed response is only
            // passed to the view.
            mView.setPromoterCourseData(false, error.getMessage(), null, false);
            LogUtils.e("获取推广中心课程数据异常：" + error.getMessage());
        }));
    }
}
