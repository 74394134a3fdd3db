/*
 * Presenter of the course list (CourseListFragment): loads the filter subjects and one page of
 * courses. The first page also reads the school's switches: buy counts are shown when the school
 * shows them, and the year filter stays (the course list can filter by year). A failed page is
 * reported with a null list so the screen rolls its page back.
 */
package com.talrivel.saas.presenter;

import android.support.v4.util.Pair;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.model.CourseListModel;
import com.talrivel.saas.util.LogUtils;

import io.reactivex.Observable;

public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    private final CourseListModel mModel = new CourseListModel();

    @Override
    public void getSubjectData() {
        addSubscription(mModel.getSubjectData().subscribe(
                entity -> mView.setSubjectData(entity.isSuccess(), entity.getMessage(), entity.getEntity()),
                throwable -> mView.setSubjectData(false, "网络连接异常", null)));
    }

    @Override
    public void getCourseList(String sortType, String courseName, String subjectId, String courseYear, String courseType, int currentPage) {
        Observable<ShopSwitchEntity> shop = currentPage == 1 ? mModel.getShopSwitch() : Observable.just(new ShopSwitchEntity());
        addSubscription(Observable.zip(mModel.getCourseList(sortType, courseName, subjectId, courseYear, courseType, currentPage), shop, Pair::create)
                .subscribe(pair -> {
                    CourseListEntity entity = pair.first;
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        boolean showBuy = pair.second.getEntity() != null && pair.second.getEntity().getBuyNumber();
                        mView.setCourseList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage(), showBuy, false);
                    } else {
                        mView.setCourseList(false, entity.getMessage(), null, false, false, false);
                    }
                }, throwable -> {
                    mView.setCourseList(false, "网络连接异常", null, false, false, false);
                    LogUtils.e("获取课程列表异常:" + throwable.getMessage());
                }));
    }
}
