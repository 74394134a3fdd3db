/*
 * Loads the catalog of a live course and passes it to the attached view. Each request rebuilds the
 * shared ParameterUtils parameter map from userId, courseId and planId, then signs it. The request
 * goes to LiveDetailNewCatalogFrgModel along with the timestamp taken from that same map. The
 * model's observable is subscribed here, and the Disposable is registered with the base presenter.
 * A reply flagged as successful reaches showDataSuccess, and a rejected reply reaches
 * showDataError with the server message. A transport error is logged and also reaches
 * showDataError with its message.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {

    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context mContext) {
        this.mContext = mContext;
        frgModel = new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(long userId, int courseId, int planId) {
        // ParameterUtils holds static state, so it must be reset before filling. Otherwise keys
        // left over from an earlier request would end up in the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp both come from paramsMap, which keeps them consistent
        // with each other. mView is read inside the callbacks, so a view must be attached before
        // the reply arrives.
        Disposable subscribe = frgModel.getLiveDetailCatalogData("API_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId, planId)
                .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                    @Override
                    public void accept(LiveCourseDetailCatalogEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("qqqqq", "获取直播详情目录错误" + throwable.getMessage());
                        mView.showDataError(throwable.getMessage());
                    }
                });
        addSubscription(subscribe);
    }

}
