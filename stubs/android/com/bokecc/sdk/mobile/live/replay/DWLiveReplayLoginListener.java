/*
 * Plain stand-in for the CC (bokecc) live SDK's DWLiveReplayLoginListener: the result of
 * DWLiveReplay.startLogin.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {
    void onLogin(TemplateInfo templateInfo, Marquee marquee);

    void onException(DWLiveException e);
}
