/*
 * Loads a course's directory and resolves a download source for one catalog entry, and reports
 * both results to the view. Each request first rebuilds the shared ParameterUtils parameter set
 * and signs it. It then passes the signature and the map's timestamp to CourseDirectoryModel.
 * Downloads chain two requests: one gets a play sign, the next fetches source data with that sign.
 * Every success and error handler calls showContentView to end the loading state that
 * showLoadingView began.
 */
package com.talrivel.saas.v2.download;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.coursedir.CourseDirectoryModel;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View>
    implements DownloadSelectContract.Presenter {

  /**
   * Passed unchanged as the first argument of every model request in this presenter.
   */
  private static final String REQUEST_SECRET = "YOUR_REQUEST_SECRET";

  private final CourseDirectoryModel mModel = new CourseDirectoryModel();

  @Override public void getDirectory(int buyCourseId, int courseId) {
    mView.showLoadingView();
    long userid =
        PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    //初始化参数
    ParameterUtils.resetParams();
    // ParameterUtils keeps one shared map, so it is reset just before these puts; without the
    // reset, keys left by an earlier request would also be signed.
    ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
    ParameterUtils.putParams("courseId", String.valueOf(courseId));
    ParameterUtils.putParams("userId", String.valueOf(userid));
    // The signature and the timestamp must both come from this same map, so they are read only
    // after the last put.
    final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

    addSubscription(mModel.getCourseDirectory(REQUEST_SECRET,
        ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), buyCourseId,
        courseId, userid).subscribe(directoryEntity -> {
      mView.showContentView();
      mView.setDirectory(directoryEntity.isSuccess(), directoryEntity.getMessage(),
          directoryEntity.getEntity());
    }, throwable -> {
      Log.e("demoError", "获取课程目录异常:" + throwable.getMessage());
      mView.showContentView();
      mView.setDirectory(false, throwable.getMessage(), null);
    }));
  }

  @Override public void getDownloadCode(int buyCourseId, int planId, int parentId, int catalogId,
      boolean isAudio, String fileName, String fileId, String rootPath) {
    mView.showLoadingView();
    long userid =
        PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    //初始化参数
    ParameterUtils.resetParams();
    // Parameter names differ from the arguments: planId is sent as courseId, parentId as catalogId
    // and catalogId as prevCatalogId, while planId itself is fixed at "0". getSourceSign gets the
    // same values by position, with 0 last.
    ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
    ParameterUtils.putParams("courseId", String.valueOf(planId));
    ParameterUtils.putParams("catalogId", String.valueOf(parentId));
    ParameterUtils.putParams("prevCatalogId", String.valueOf(catalogId));
    ParameterUtils.putParams("userId", String.valueOf(userid));
    ParameterUtils.putParams("planId", "0");
    final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

    addSubscription(mModel.getSourceSign(REQUEST_SECRET,
        ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
        String.valueOf(buyCourseId), String.valueOf(planId), String.valueOf(parentId),
        String.valueOf(catalogId), String.valueOf(userid), 0).flatMap(downloadSignBaseEntity -> {
      // A missing entity or empty sign throws inside flatMap, which skips getSourceData and passes
      // the exception to the error handler, so the view gets onDownloadCode(false, server
      // message).
      if (downloadSignBaseEntity.getEntity() == null) {
        mView.showContentView();
        throw new Exception(downloadSignBaseEntity.getMessage());
      }
      final String planSign = downloadSignBaseEntity.getEntity().getSign();
      if (TextUtils.isEmpty(planSign)) {
        mView.showContentView();
        throw new Exception(downloadSignBaseEntity.getMessage());
      }
      //初始化参数
      ParameterUtils.resetParams();
      // The first request's parameters are dropped here, so the second signature covers only
      // palySign, under this exact key spelling.
      ParameterUtils.putParams("palySign", planSign);
      final TreeMap<String, String> signParamsMap = ParameterUtils.getParamsMap();

      return mModel.getSourceData(REQUEST_SECRET, ParameterUtils.getSign(signParamsMap),
          signParamsMap.get(Constant.TIME_STAMP), planSign);
    }).subscribe(directoryEntity -> {
      mView.showContentView();
      // A reply counts only when isSuccess is true and an entity is present. The caller's isAudio,
      // fileName, fileId and rootPath are echoed back unchanged in both branches.
      if (directoryEntity.isSuccess() && directoryEntity.getEntity() != null) {
        mView.onDownloadCode(true, directoryEntity.getMessage(), directoryEntity.getEntity(),
            isAudio, fileName, fileId, rootPath);
      } else {
        mView.onDownloadCode(false, directoryEntity.getMessage(), null, isAudio, fileName, fileId,
            rootPath);
      }
    }, throwable -> {
      Log.e("demoError", "获取下载码异常：" + throwable.getMessage());
      mView.showContentView();
      mView.onDownloadCode(false, throwable.getMessage(), null, isAudio, fileName, fileId,
          rootPath);
    }));
  }
}
