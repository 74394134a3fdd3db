/*
 * Plain stand-in for the CC (bokecc) VOD SDK's OnDreamWinErrorListener: receives the SDK-level
 * errors of DWIjkMediaPlayer (PlayerView, AudioPlayService).
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {
    void onPlayError(HuodeException e);
}
