/*
 * Face verification (核身) for the profile, real-name, exam and course-check screens. It asks the
 * server for a face-check id for the signed-in user's real name and resident id (Constant.REAL_NAME
 * / ID_NO), then hands it to the face SDK. A passed check is recorded with the server with the
 * SDK's face image (saveFaceVerifyResult), which marks the user face-checked. The SDK is a plain
 * stand-in here (verify): there is no camera check on this host, so it reports the check as not
 * passed. onResponse gets the face id of a passed and recorded check, onFailure the reason; both on
 * the main thread, and neither once the screen is gone.
 */
package com.talrivel.saas.tencentface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.model.PersonalCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

public abstract class WbCloudFaceVerifyHelper {
    private final Activity activity;

    public WbCloudFaceVerifyHelper(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onResponse(String faceId);

    protected abstract void onFailure(String error);

    /** What the face SDK reports when its check ends: the user's face image (Base64) of a pass, or null. */
    public interface FaceResult {
        void onFinish(String faceImage);
    }

    /**
     * faceChecked: the user passed a check earlier in this flow (the SDK compares instead of
     * enrolling); inStudy: the check interrupts a lesson or an exam. Neither skips the check.
     */
    public void checkFaceVerify(boolean faceChecked, boolean inStudy) {
        String name = PreferencesUtils.getString(activity, Constant.REAL_NAME, "");
        String idCard = PreferencesUtils.getString(activity, Constant.ID_NO, "");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            fail("请先完成实名认证");
            return;
        }
        new PersonalCenterModel().getFaceInfo(name, idCard).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null && !TextUtils.isEmpty(entity.getEntity().getFaceId())) {
                String faceId = entity.getEntity().getFaceId();
                verify(faceId, faceImage -> {
                    if (TextUtils.isEmpty(faceImage)) {
                        fail("人脸核身未通过，请重试");
                        return;
                    }
                    new PersonalCenterModel().saveFaceVerifyResult(name, idCard, faceImage).subscribe(saved -> {
                        if (!saved.isSuccess()) {
                            fail(saved.getMessage());
                        } else if (!activity.isFinishing()) {
                            onResponse(faceId);
                        }
                    }, error -> fail(LoginModel.reason(error)));
                });
            } else {
                fail(entity.getMessage());
            }
        }, error -> fail(LoginModel.reason(error)));
    }

    /** Stand-in for the SDK's verification screen with this face id: it ends unpassed, on the main thread. */
    protected void verify(String faceId, FaceResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onFinish(null));
    }

    private void fail(String message) {
        if (!activity.isFinishing()) onFailure(message);
    }
}
