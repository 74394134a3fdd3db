/*
 * Gets a code for downloading one catalog item by chaining two requests: a signed play check that
 * returns a sign, then a signed request that trades that sign for a play code. The second request
 * starts only after the first has returned a non-null sign. Any break in the chain reaches one
 * error handler. The user id is read once in the constructor and reused for every request.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View>
        implements DownloadSelectContract.Presenter {

    private final Context context;
    private String userId;
    private CourseDirPlayModel courseDirPlayModel;

    public DownloadSelectPresenter(Context context) {
        this.context = context;
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        courseDirPlayModel = new CourseDirPlayModel();
    }


    //获取下载视频码
    @Override
    public void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        // planId is fixed at 0, both in the signed map and as the model argument.
        ParameterUtils.putParams("planId", "0");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId,
                userId, buyCourseId, prevCatalogId, 0)
                .flatMap((Function<PlayCheckEntity, ObservableSource<PlayCodeInfoEntity>>) checkPlayEntity -> {
                    // A missing entity or sign shows the server message as a toast. It then
                    // throws, which ends the chain in the error handler, so the view also gets an
                    // error.
                    if (checkPlayEntity.getEntity() == null) {
                        ToastUtil.show(checkPlayEntity.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(checkPlayEntity.getMessage());
                    }
                    String sign = checkPlayEntity.getEntity().getSign();
                    if (sign == null) {
                        ToastUtil.show(checkPlayEntity.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(checkPlayEntity.getMessage());
                    } else {
                        // Clearing the shared set here is possible because the first request's
                        // signature and timestamp were taken when it was built.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("palySign", sign);
                        TreeMap<String, String> params1 = ParameterUtils.getParamsMap();
                        return courseDirPlayModel.getVideoPlayCode("YOUR_ANDROID_KEY",
                                ParameterUtils.getSign(params1), params1.get(Constant.TIME_STAMP), sign);
                    }

                }).subscribe(codeInfoEntity -> {
                    // A reply that arrives but reports failure shows its message without changing
                    // the content view. Only the exception path also shows content.
                    if (codeInfoEntity.isSuccess()) {
                        mView.onCodeSuccess(codeInfoEntity);
                    } else {
                        mView.showDataError(codeInfoEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
