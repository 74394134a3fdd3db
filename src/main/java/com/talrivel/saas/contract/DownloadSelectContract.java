/*
 * Contract of presenter.DownloadSelectPresenter: the download code of one lesson (play check, then
 * play data). The download picker itself uses v2.download.DownloadSelectContract.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

public interface DownloadSelectContract {
    interface View extends BaseViewI<PlayCodeInfoEntity> {
        void onCodeSuccess(PlayCodeInfoEntity entity);
    }

    interface Presenter {
        void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
