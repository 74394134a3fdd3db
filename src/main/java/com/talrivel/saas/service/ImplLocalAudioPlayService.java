/*
 * The controls of LocalAudioPlayService as AudioLocalPlayActivity sees them: the binder returned on
 * bind implements this, and the screen drives play, pause, resume, seek and the loop modes through
 * it. State comes back to the screen over EventBus, not through these calls.
 */
package com.talrivel.saas.service;

public interface ImplLocalAudioPlayService {

    void callPlayCourse(String url);

    void callPauseCourse();

    void callrePlayCourse();

    void callSeekToPositionPlay();

    void callSeekToPosition(int progress);

    void callSingleLoopCourse();

    void callListLoopCourse();

    void callLastCourse();

    void callNextCourse();
}
