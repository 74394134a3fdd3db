/*
 * Links the error report screen of a question (ErrorCorrectionActivity) to its presenter: the
 * pictures are uploaded first (updateImg answers with their addresses), then the report is sent;
 * a sent report ends in applyResult, a failure in showDataError.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;

import java.io.File;
import java.util.List;

public interface ErrorCorrectionContract {
    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        void updateImg(List<File> files);

        /** images: the uploaded addresses joined by commas, or null. */
        void errorCurrection(String questionId, String content, String images);
    }
}
