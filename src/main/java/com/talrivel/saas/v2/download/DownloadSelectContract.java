/*
 * Contract of the download picker (DownloadSelectActivity) and v2.download.DownloadSelectPresenter:
 * the course catalog, then the download source of one lesson (play check, then play data), echoed
 * with the caller's names for the download queue.
 */
package com.talrivel.saas.v2.download;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

import java.util.List;

public interface DownloadSelectContract {
    interface View extends BaseViewI<PlayCodeInfoEntity> {
        void setDirectory(boolean isSuccess, String msg, List<DirectoryEntity.EntityBean> list);

        void onDownloadCode(boolean isSuccess, String msg, PlayCodeInfoEntity.EntityBean bean, boolean isVideo, String courseName, String courseImageUrl, String catalogName);
    }

    interface Presenter {
        void getDirectory(int buyCourseId, int courseId);

        void getDownloadCode(int buyCourseId, int planId, int parentId, int catalogId, boolean isAudio, String fileName, String fileId, String rootPath);
    }
}
