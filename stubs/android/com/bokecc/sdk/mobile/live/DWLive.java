/*
 * Plain stand-in for the CC (bokecc) live SDK's DWLive. There is no live server: startLogin only
 * checks that the room and user ids are given and answers on the main looper, onLogin (the app
 * then opens the LivePlayActivity stand-in) or onException naming what is missing.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void startLogin(final LoginInfo info, final DWLiveLoginListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                listener.onException(new DWLiveException("直播间ID或用户ID为空"));
            } else {
                listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
            }
        });
    }
}
