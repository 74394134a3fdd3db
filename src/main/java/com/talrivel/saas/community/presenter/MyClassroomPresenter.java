/*
 * Presenter of MyClassroomFragment: pages the classes the signed-in user joined and hands each
 * page (or the failure) to setMyClassroom.
 */
package com.talrivel.saas.community.presenter;

import static com.talrivel.saas.community.presenter.ClassroomPresenter.sign;
import static com.talrivel.saas.community.presenter.ClassroomPresenter.userId;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.MyClassroomContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class MyClassroomPresenter extends BasePresenter<MyClassroomContract.View> implements MyClassroomContract.Presenter {
    private final CommunityModel mModel = new CommunityModel();

    @Override
    public void getMyClassroom(int currentPage) {
        long userId = userId();
        // sign() resets the shared set first, so only userId and currentPage enter this signature.
        TreeMap<String, String> map = sign("userId", String.valueOf(userId), "currentPage", String.valueOf(currentPage));
        // The sign and timestamp are computed from map before subscribe, so they match the pairs
        // just put.
        addSubscription(mModel.getMyClassroom("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A success with no entity counts as failure, and the view then gets a null
                    // list and hasNext false.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setMyClassroom(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                    } else {
                        mView.setMyClassroom(false, entity.getMessage(), null, false);
                    }
                }, e -> {
                    // On a transport error the exception's message goes to the view and is also
                    // logged.
                    mView.setMyClassroom(false, e.getMessage(), null, false);
                    LogUtils.e("获取我的班级异常：" + e.getMessage());
                }));
    }
}
