/*
 * Plain stand-in for Umeng push's UTrack: only its ICallBack, the outcome of PushAgent.setAlias.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
