/*
 * Plain stand-in for the CC (bokecc) VOD SDK's UploadListener, implemented by SelectMediaDialog:
 * the Uploader's statuses (FINISH carries the video id on the VideoInfo) and its failure.
 */
package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface UploadListener {
    void handleStatus(VideoInfo videoInfo, int status);

    void handleException(HuodeException exception, int status);
}
