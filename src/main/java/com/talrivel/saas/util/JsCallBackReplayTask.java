/*
 * Holds a JsCallBack and sixteen strings, and when run hands them to that callback's
 * _lambda$replay$10$JsCallBack, so the call can be queued anywhere a Runnable is accepted.
 */
package com.talrivel.saas.util;

public final class JsCallBackReplayTask
        implements Runnable {
    private final JsCallBack callBack;
    private final String arg1;
    private final String arg2;
    private final String arg3;
    private final String arg4;
    private final String arg5;
    private final String arg6;
    private final String arg7;
    private final String arg8;
    private final String arg9;
    private final String arg10;
    private final String arg11;
    private final String arg12;
    private final String arg13;
    private final String arg14;
    private final String arg15;
    private final String arg16;

    /**
     * Parameters map to fields in order, tad to arg1 through hls to arg16, and stay fixed after
     * construction.
     */
    public JsCallBackReplayTask(JsCallBack callBack ,String tad, String questionGid, String questionCid, String type,String player, String biz, String sign,
                                String sessionID, String loop, String lms, String dir, String dpi, String qj, String bitrate, String auto, String hls) {
        this.callBack = callBack;
        this.arg1=tad;
        this.arg2=questionGid;
        this.arg3=questionCid;
        this.arg4=type;
        this.arg5=player;
        this.arg6=biz;
        this.arg7=sign;
        this.arg8=sessionID;
        this.arg9=loop;
        this.arg10=lms;
        this.arg11=dir;
        this.arg12=dpi;
        this.arg13=qj;
        this.arg14=bitrate;
        this.arg15=auto;
        this.arg16=hls;
    }

    @Override
    public final void run() {
        // All sixteen are Strings, so swapping an order here or in the constructor would compile
        // but pass values to the wrong parameters.
        this.callBack._lambda$replay$10$JsCallBack(arg1,arg2, arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11,arg12,arg13,
                arg14,arg15,arg16);
    }
}
