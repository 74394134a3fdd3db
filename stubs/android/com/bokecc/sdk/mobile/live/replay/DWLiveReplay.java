/*
 * Plain stand-in for the CC (bokecc) live SDK's DWLiveReplay. There is no replay server:
 * startLogin only checks that user, room and record ids are given and answers on the main looper,
 * onLogin (the app then opens the ReplayPlayActivity stand-in) or onException.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void startLogin(final ReplayLoginInfo info, final DWLiveReplayLoginListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getRecordId())) {
                listener.onException(new DWLiveException("回放的用户、直播间或录制ID为空"));
            } else {
                listener.onLogin(new TemplateInfo(), new Marquee());
            }
        });
    }
}
