/*
 * Holds a JsCallBack and sixteen strings, and when run hands them to that callback's
 * replayOnMainThread, so the call can be queued anywhere a Runnable is accepted.
 */
package com.talrivel.saas.util;

public final class JsCallBackReplayTask
        implements Runnable {
    private final JsCallBack callBack;
    private final String tad;
    private final String questionGid;
    private final String questionCid;
    private final String type;
    private final String player;
    private final String biz;
    private final String sign;
    private final String sessionID;
    private final String loop;
    private final String lms;
    private final String dir;
    private final String dpi;
    private final String qj;
    private final String bitrate;
    private final String auto;
    private final String hls;

    /**
     * Each parameter is kept in the field of the same name and stays fixed after construction.
     */
    public JsCallBackReplayTask(JsCallBack callBack ,String tad, String questionGid, String questionCid, String type,String player, String biz, String sign,
                                String sessionID, String loop, String lms, String dir, String dpi, String qj, String bitrate, String auto, String hls) {
        this.callBack = callBack;
        this.tad=tad;
        this.questionGid=questionGid;
        this.questionCid=questionCid;
        this.type=type;
        this.player=player;
        this.biz=biz;
        this.sign=sign;
        this.sessionID=sessionID;
        this.loop=loop;
        this.lms=lms;
        this.dir=dir;
        this.dpi=dpi;
        this.qj=qj;
        this.bitrate=bitrate;
        this.auto=auto;
        this.hls=hls;
    }

    @Override
    public final void run() {
        // All sixteen are Strings, so swapping an order here or in the constructor would compile
        // but pass values to the wrong parameters.
        this.callBack.replayOnMainThread(tad,questionGid, questionCid,type,player,biz,sign,sessionID,loop,lms,dir,dpi,qj,
                bitrate,auto,hls);
    }
}
