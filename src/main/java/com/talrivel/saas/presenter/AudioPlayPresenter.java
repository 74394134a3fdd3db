/*
 * Drives audio playback in steps. getDirectory loads the course catalogue. getSourceSign checks
 * whether a catalog item may be played and yields a play sign, which getSourceData turns into
 * resource data. getMediaUrl skips the network and passes a known URL straight back. Every network
 * call rebuilds the shared ParameterUtils map, signs it, and sends the sign and timestamp with the
 * arguments. Each call reports through one view callback on success, failed response and error
 * alike, so the loader is always cleared.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.AudioPlayContract;
import com.talrivel.saas.model.AudioPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class AudioPlayPresenter extends BasePresenter<AudioPlayContract.View>
    implements AudioPlayContract.Presenter {

  private final AudioPlayModel mModel;

  public AudioPlayPresenter() {
    mModel = new AudioPlayModel();
  }

  @Override public void getDirectory(int buyCourseId, int courseId) {
    mView.showLoadingView();
    long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    // The parameter map is shared across calls, so it is cleared before filling; otherwise keys
    // left from an earlier request would enter this sign.
    ParameterUtils.resetParams();
    ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
    ParameterUtils.putParams("courseId", String.valueOf(courseId));
    ParameterUtils.putParams("userId", String.valueOf(userId));
    // The timestamp sent is read back from the same map the sign was built from, so both describe
    // one parameter set.
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(mModel.getCourseDirectory("YOUR_APP_SECRET",
        ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP), buyCourseId,
        courseId, userId).subscribe(entity -> {
      mView.showContentView();
      if (entity.isSuccess()) {
        mView.setDirectory(true, entity.getMessage(), entity.getEntity());
      } else {
        mView.setDirectory(false, entity.getMessage(), null);
      }
    }, e -> {
      Log.e("demoError", "获取课程目录异常:" + e.getMessage());
      mView.showContentView();
      mView.setDirectory(false, e.getMessage(), null);
    }));
  }

  @Override public void getSourceSign(int buyCourseId, int courseId, int catalogId,
      int prevCatalogId, int planId, int position, boolean isAutoPlay) {
    //播放课程前检测
    mView.showLoadingView();
    long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    ParameterUtils.resetParams();
    ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
    ParameterUtils.putParams("courseId", String.valueOf(courseId));
    ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
    ParameterUtils.putParams("prevCatalogId", String.valueOf(prevCatalogId));
    ParameterUtils.putParams("userId", String.valueOf(userId));
    ParameterUtils.putParams("planId", String.valueOf(planId));
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(mModel.getSourceSign("YOUR_APP_SECRET",
        ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP),
        String.valueOf(buyCourseId), String.valueOf(courseId), String.valueOf(catalogId),
        String.valueOf(prevCatalogId), String.valueOf(userId), planId).subscribe(entity -> {
      mView.showContentView();
      if (entity.isSuccess()) {
        mView.onSourceSign(true, entity.getMessage(), entity.getEntity().isPlay(),
            entity.getEntity().isAudition(), entity.getEntity().getNeedBuy(),
            entity.getEntity().getSign(), position, isAutoPlay);
      } else {
        // The failed-response and error paths send the same fixed values: false flags, needBuy 0,
        // an empty sign and position 0 instead of the caller's position.
        mView.onSourceSign(false, entity.getMessage(), false, false, 0, "", 0, false);
      }
    }, e -> {
      Log.i("demoError", "获取资源前检查异常:" + e.getMessage());
      mView.showContentView();
      mView.onSourceSign(false, e.getMessage(), false, false, 0, "", 0, false);
    }));
  }

  @Override public void getSourceData(String playSign, int position, boolean isAutoPlay) {
    //获取资源信息
    mView.showLoadingView();
    ParameterUtils.resetParams();
    // Only the play sign goes into this signed map; no user id is part of this request.
    ParameterUtils.putParams("palySign", playSign);
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(mModel.getSourceData("YOUR_APP_SECRET",
        ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP),
        playSign).subscribe(entity -> {
      mView.showContentView();
      if (entity.isSuccess()) {
        // On success the whole response object, not just its entity, is handed to the view.
        mView.onSourceData(true, entity.getMessage(), entity, position, isAutoPlay);
      } else {
        mView.onSourceData(false, entity.getMessage(), null, 0, false);
      }
    }, e -> {
      Log.i("demoError", "获取资源数据异常:" + e.getMessage());
      mView.showContentView();
      mView.onSourceData(false, e.getMessage(), null, 0, false);
    }));
  }

  @Override public void getMediaUrl(String mediaUrl, String sign, int position,
      boolean isAutoPlay) {
    //直接回传视频地址
    mView.onMediaUrl(true, "success", mediaUrl, sign, position);
  }
}
