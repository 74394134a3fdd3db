/*
 * Contract of the online audio screen (v2.coursedetail.AudioPlayActivity) and AudioPlayPresenter:
 * the course catalog, the play check of a lesson, its play data, or a known address passed back.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

import java.util.List;

public interface AudioPlayContract {
    interface View extends BaseViewI<PlayCodeInfoEntity> {
        void setDirectory(boolean success, String message, List<DirectoryEntity.EntityBean> list);

        void onSourceSign(boolean success, String message, boolean play, boolean audition, int needBuy, String sign, int position, boolean isAutoPlay);

        void onSourceData(boolean success, String message, PlayCodeInfoEntity entity, int position, boolean isAutoPlay);

        void onMediaUrl(boolean success, String message, String mediaUrl, String sign, int position);
    }

    interface Presenter {
        void getDirectory(int buyCourseId, int courseId);

        void getSourceSign(int buyCourseId, int courseId, int catalogId, int prevCatalogId, int planId, int position, boolean isAutoPlay);

        void getSourceData(String playSign, int position, boolean isAutoPlay);

        void getMediaUrl(String mediaUrl, String sign, int position, boolean isAutoPlay);
    }
}
