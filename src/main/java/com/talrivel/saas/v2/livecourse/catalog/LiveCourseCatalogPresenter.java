/*
 * Presenter of the live-course catalog tab (LiveCourseCatalogFragment): loads the lessons of a live
 * or small-class course with the user's progress, and asks the server whether the user may enter a
 * lesson (bought, free or audition) before the host opens it. Without audition marks (isAudition 0)
 * the rows' audition flags are cleared so no badge shows.
 */
package com.talrivel.saas.v2.livecourse.catalog;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCatalogEntity;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseCatalogPresenter extends BasePresenter<LiveCourseCatalogContract.View> implements LiveCourseCatalogContract.Presenter {
    private final int planId;

    public LiveCourseCatalogPresenter(int planId) {
        this.planId = planId;
    }

    private static long userId() {
        return PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    @Override
    public void getCourseCatalog(int courseId, int isAudition) {
        long userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("planId", planId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getLiveCourseCatalog("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId, planId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null && isAudition == 0) {
                        for (CourseCatalogEntity.EntityBean bean : entity.getEntity()) {
                            bean.setAudition(0);
                            if (bean.getChildCourseCatalogList() != null) {
                                for (CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean child : bean.getChildCourseCatalogList()) {
                                    child.setAudition(0);
                                }
                            }
                        }
                    }
                    mView.setCourseCatalog(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                }, e -> mView.setCourseCatalog(false, "网络连接异常", null)));
    }

    /**
     * The play check of a lesson; the rows of this catalog name their lesson by its material, so
     * materialId goes as the catalog, websiteId as the plan. The answer carries no play data.
     */
    @Override
    public void playVerify(int materialType, int materialId, int courseId, int websiteId, int audition) {
        long userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("buyCourseId", courseId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", materialId);
        ParameterUtils.putParams("prevCatalogId", 0);
        ParameterUtils.putParams("planId", websiteId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().playVerify("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, courseId, courseId, materialId, 0, websiteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.playVerifyComplete(entity.isSuccess(), entity.getMessage(), null),
                        e -> mView.playVerifyComplete(false, "网络连接异常", null)));
    }
}
