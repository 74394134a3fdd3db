/*
 * Presenter of the live course list (LiveListFragment): loads the filter subjects and one page of
 * live courses. The first page also reads the school's switches: buy counts are shown when the
 * school shows them; live lists have no year filter, so it is hidden. A failed page is reported
 * with a null list so the screen rolls its page back. A new page request drops the answer of the
 * one still loading, so a load-more that ends after a refresh or a filter change is not shown.
 */
package com.talrivel.saas.presenter;

import android.support.v4.util.Pair;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveListContract;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.model.CourseListModel;
import com.talrivel.saas.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LiveListPresenter extends BasePresenter<LiveListContract.View> implements LiveListContract.Presenter {
    private final CourseListModel mModel = new CourseListModel();
    private Disposable listRequest;

    @Override
    public void getSubjectData() {
        addSubscription(mModel.getSubjectData().subscribe(
                entity -> mView.setSubjectData(entity.isSuccess(), entity.getMessage(), entity.getEntity()),
                throwable -> mView.setSubjectData(false, "网络连接异常", null)));
    }

    @Override
    public void getLiveList(String subjectId, String sortType, int currentPage) {
        Observable<ShopSwitchEntity> shop = currentPage == 1 ? mModel.getShopSwitch() : Observable.just(new ShopSwitchEntity());
        if (listRequest != null) listRequest.dispose();
        addSubscription(listRequest = Observable.zip(mModel.getLiveList(subjectId, sortType, currentPage), shop, Pair::create)
                .subscribe(pair -> {
                    LiveCourseListEntity entity = pair.first;
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        boolean showBuy = pair.second.getEntity() != null && pair.second.getEntity().getBuyNumber();
                        mView.setLiveList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage(), showBuy, true);
                    } else {
                        mView.setLiveList(false, entity.getMessage(), null, false, false, true);
                    }
                }, throwable -> {
                    mView.setLiveList(false, "网络连接异常", null, false, false, true);
                    LogUtils.e("获取直播列表异常:" + throwable.getMessage());
                }));
    }
}
