/*
 * Runs a two-step playback check over the network: checkPlay sends the user, course and catalog
 * identifiers with a signature and timestamp, and when the server allows play or audition,
 * getPlayCode trades the returned sign for play code data. Results reach the caller only through
 * the listener given to setNetCheckPlayDataListener, which must be set before either request
 * completes. The user id and the model are static and are set once, when the singleton is first
 * created. Both requests build their parameters in ParameterUtils' shared map, clearing it first.
 */
package com.talrivel.saas.util;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.AudioPayEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.CourseDirPlayModel;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class VideoCodeNetTools {
    private String TAG="zqservice";
    private static VideoCodeNetTools instance;
    private static String userId;
    private static CourseDirPlayModel courseDetailModel;
    /**
     * Locking on the class ensures that only one instance is ever created and that the user id is
     * read only once.
     */
    public static VideoCodeNetTools getInstance() {
        synchronized (VideoCodeNetTools.class) {
            if (instance == null) {
                instance = new VideoCodeNetTools();
                // This is the only place the stored user id is read, so every later request sends
                // the value stored at first creation.
                userId=String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
                courseDetailModel=new CourseDirPlayModel();
            }
        }
        return instance;
    }


    public void checkPlay(String websiteId,String catalogId,String courseId,String lastCatalogId,int courseType) {
        // Clearing first keeps parameters from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // websiteId is sent under "courseId", courseId under "buyCourseId", and courseType under
        // "planId".
        ParameterUtils.putParams("courseId", websiteId);
        ParameterUtils.putParams("catalogId",catalogId);
        ParameterUtils.putParams("buyCourseId", courseId);
        ParameterUtils.putParams("prevCatalogId", lastCatalogId);
        ParameterUtils.putParams("planId", String.valueOf(courseType));
        // The signature and the timestamp both come from this one map, so the timestamp sent is
        // the one that was signed.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();

     courseDetailModel.getVideoPlaySign("YOUR_APP_SECRET", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),websiteId,catalogId,userId,courseId,lastCatalogId,courseType)
                .subscribe(baseDataEntity -> {
                    if(baseDataEntity.isSuccess()){
                        boolean isPlay = baseDataEntity.getEntity().isPlay();
                        boolean isAudition = baseDataEntity.getEntity().isAudition();
                        int needBuy = baseDataEntity.getEntity().getNeedBuy();

                        // Any non-zero needBuy wins over the play flags: the listener hears
                        // needBuy and the same value is posted on the EventBus as an
                        // AudioPayEvent.
                        if (needBuy!=0){
                            listener.needBuy();
                            EventBus.getDefault().post(new AudioPayEvent(needBuy));
                        }else {
                            // Either flag is enough, and the sign from this response is the sole
                            // input of the second request.
                            if (isPlay||isAudition){      //可以播放
                                getPlayCode(baseDataEntity.getEntity().getSign());
                            }else {                                              //不可以播放
                                ToastUtil.showShort("请先完成上一节的学习");
                            }
                        }
                    }else {
                        // On a server refusal only a toast appears and the listener is not called,
                        // just as on a thrown error.
                        ToastUtil.showShort(baseDataEntity.getMessage());
                    }


                        },throwable -> Log.i("wtf","检查播放异常"));

    }



    public void getPlayCode(String sign) {
        ParameterUtils.resetParams();
        // The key is spelled "palySign"; changing the spelling changes the request.
        ParameterUtils.putParams("palySign", sign);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();

        courseDetailModel.getVideoPlayCode("YOUR_APP_SECRET", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), sign)
                .subscribe(baseDataEntity -> {
                            if(baseDataEntity.isSuccess()){
                               // The whole response is handed over as the PlayCodeInfoEntity.
                               listener.checkPlaySuccess(baseDataEntity);
                            }else {
                                listener.checkPlayFailed(baseDataEntity.getMessage());
                            }

                        }, throwable -> Log.i("wtf",
                        "检查播放异常"));

    }





    /**
     * 获取播放码接口
     */
    public interface NetCheckPlayDataListener {
        void checkPlaySuccess(PlayCodeInfoEntity playCodeInfoEntity);
        void checkPlayFailed(String msg);
        void needBuy();
    }

    private VideoCodeNetTools.NetCheckPlayDataListener listener;

    public void setNetCheckPlayDataListener(VideoCodeNetTools.NetCheckPlayDataListener listener) {
	    this.listener = listener;
    }



}
