/*
 * Presenter of a question's error report (ErrorCorrectionActivity): uploads the compressed
 * pictures as one multipart request (updateImg then answers with their addresses) and sends the
 * report; a sent report ends in applyResult, an empty description or a failure in showDataError.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ErrorCorrectionContract;
import com.talrivel.saas.exam.model.ExamErrorTestModel;
import com.talrivel.saas.util.LogUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {
    private final ExamErrorTestModel mModel = new ExamErrorTestModel();

    public ErrorCorrectionPresenter(Context context) {
        // The context is stored in the inherited mContext field.
        mContext = context;
    }

    @Override
    public void updateImg(List<File> files) {
        // The loading view is shown before building the request; each outcome below switches back
        // to the content view before reporting.
        mView.showLoadingView();
        // The body has a "params" part set to "examCorrect" and then one "fileupload" part per
        // file, each typed image/jpeg. With an empty list only the params part is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("params", "examCorrect");
        for (File file : files) {
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        addSubscription(mModel.updateImg(builder.build().parts()).subscribe(e -> {
            mView.showContentView();
            // Both the flag and a non-null entity are required before the addresses reach the
            // view; anything else is shown as an error message.
            if (e.isSuccess() && e.getEntity() != null) {
                mView.updateImg(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("纠错图片上传异常:" + t.getMessage());
            mView.showContentView();
            mView.showDataError("图片上传失败,请稍后重试");
        }));
    }

    @Override
    public void errorCurrection(String questionId, String content, String images) {
        // Content that is null, empty or only whitespace is rejected before any request. For
        // example, "  " trims to "" and shows the prompt. Content that passes is sent trimmed.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            mView.showDataError("请描述试题的错误");
            return;
        }
        addSubscription(mModel.errorCorrection(questionId, content.trim(), images).subscribe(e -> {
            // Only the server flag decides success here; no entity is needed to finish the report.
            if (e.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("提交纠错异常:" + t.getMessage());
            mView.showDataError("提交失败,请稍后重试");
        }));
    }
}
