/*
 * Contract of the app feedback screen (SysFeedBackActivity): the presenter uploads the photos and
 * submits the feedback; the view joins the uploaded addresses and closes on a saved feedback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;

import java.io.File;
import java.util.List;

public interface SysFeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
        void imageUploaded(boolean succeed, String message, ImgEntity imgEntity);

        void feedbackSubmit(boolean succeed, String hint);
    }

    interface Presenter {
        void upLoadImage(List<File> files);

        /** contact and imageUrls may be null. */
        void submitFeedback(String feedback, String contact, String imageUrls);
    }
}
