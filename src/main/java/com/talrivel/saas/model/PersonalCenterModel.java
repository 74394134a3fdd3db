/*
 * Requests of the profile screens: the user's data (as UserInfoEntity for the profile, as
 * PublicEntity for the real-name screen), the avatar upload, each profile edit, the mobile / e-mail
 * codes and changes, the password change, the real-name check, the face-check id and the record of a
 * passed face check. The user is the one stored under Constant.USERIDKEY. Signed and scheduled as
 * in LoginModel.
 */
package com.talrivel.saas.model;

import static com.talrivel.saas.model.LoginModel.KEY;
import static com.talrivel.saas.model.LoginModel.api;
import static com.talrivel.saas.model.LoginModel.enc;
import static com.talrivel.saas.model.LoginModel.io;
import static com.talrivel.saas.model.LoginModel.keyed;
import static com.talrivel.saas.model.LoginModel.sig;
import static com.talrivel.saas.model.LoginModel.sign;
import static com.talrivel.saas.model.LoginModel.ts;
import static com.talrivel.saas.model.LoginModel.userId;

import com.talrivel.saas.entity.CheckCodeEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.tencentface.FaceCheckVerifyEntity;
import com.talrivel.saas.tencentface.FaceInfoEntity;

import java.io.File;
import java.util.Collections;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the profile requests on LoginModel's static helpers. Most methods turn the stored id back
 * into a long with Long.parseLong, which cannot fail on the String.valueOf text userId returns;
 * getUserData and certificationCheck send it as text instead. Two requests chain two calls:
 * updateAvatar uploads before it sets the avatar, and updatePassword fetches the RSA key map
 * before it encrypts. The phone and e-mail updates choose between binding and changing by whether
 * oldCode is null.
 */
public class PersonalCenterModel {
    public Observable<UserInfoEntity> getUserInfo() {
        // Round-trips the stored id, e.g. "1024" back to 1024, so the long overload of getUserInfo
        // is called.
        long userId = Long.parseLong(userId());
        TreeMap<String, String> m = sign("userId", userId);
        return io(api().getUserInfo(KEY, sig(m), ts(m), userId));
    }

    public Observable<PublicEntity> getUserData() {
        String userId = userId();
        TreeMap<String, String> m = sign("userId", userId);
        // Same endpoint name as getUserInfo, but the String id selects the DemoApi overload that
        // answers with PublicEntity.
        return io(api().getUserInfo(KEY, sig(m), ts(m), userId));
    }

    /** Uploads the picture, then sets the address the server gave it as the avatar. */
    public Observable<UserInfoEntity> updateAvatar(File image) {
        long userId = Long.parseLong(userId());
        // The upload is a single "file" part typed image/jpeg, sent without key, sign or
        // timestamp.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), image));
        return io(api().updateImg(Collections.singletonList(part)).flatMap(img -> {
            // A failed upload or an empty address map ends the stream with the server message, so
            // the avatar is never set.
            if (!img.isSuccess() || img.getEntity() == null || img.getEntity().isEmpty()) {
                throw new IllegalStateException(img.getMessage());
            }
            // The address used is the first value the entity map's iterator yields.
            String url = img.getEntity().values().iterator().next();
            // Signed inside flatMap, so this timestamp is taken after the upload has answered.
            TreeMap<String, String> m = sign("avatar", url, "userId", userId);
            return api().updateAvatar(KEY, sig(m), ts(m), url, userId);
        }));
    }

    public Observable<UserInfoEntity> updateGenderOrBirthday(String gender, String birthday) {
        long userId = Long.parseLong(userId());
        TreeMap<String, String> m = sign("gender", gender, "birthday", birthday, "userId", userId);
        return io(api().updateGenderOrBirthday(KEY, sig(m), ts(m), gender, birthday, userId));
    }

    public Observable<UserInfoEntity> updateNickname(String nickname) {
        long userId = Long.parseLong(userId());
        TreeMap<String, String> m = sign("nickname", nickname, "userId", userId);
        return io(api().updateNickname(KEY, sig(m), ts(m), nickname, userId));
    }

    public Observable<UserInfoEntity> updateMotto(String motto) {
        long userId = Long.parseLong(userId());
        // The motto is signed under the name userInfo.
        TreeMap<String, String> m = sign("userInfo", motto, "userId", userId);
        return io(api().updateMotto(KEY, sig(m), ts(m), motto, userId));
    }

    public Observable<UserInfoEntity> updatePassword(String oldPwd, String newPwd, String confirmPwd) {
        long userId = Long.parseLong(userId());
        return keyed(k -> {
            // All three passwords are encrypted with the one key map and sent with its rsaSign.
            String now = enc(k, oldPwd), pwd = enc(k, newPwd), again = enc(k, confirmPwd), rsa = k.get("rsaSign");
            TreeMap<String, String> m = sign("nowPwd", now, "newPwd", pwd, "confirmPwd", again, "rsaSign", rsa, "userId", userId);
            return api().updatePassword(KEY, sig(m), ts(m), now, pwd, again, rsa, userId);
        });
    }

    public Observable<UserInfoEntity> getPhoneCode(String mobile, int status) {
        // status is an int here, signed boxed, unlike the string status of LoginModel.
        TreeMap<String, String> m = sign("mobile", mobile, "status", status);
        return io(api().getPhoneCode(KEY, sig(m), ts(m), mobile, status));
    }

    public Observable<CheckCodeEntity> checkPhoneCode(String mobile, String code) {
        TreeMap<String, String> m = sign("mobile", mobile, "mobileCode", code);
        return io(api().checkPhoneCode(KEY, sig(m), ts(m), mobile, code));
    }

    /** Binds a first mobile (oldCode null) or changes the bound one. */
    public Observable<UserInfoEntity> updatePhone(String mobile, String oldCode, String code) {
        long userId = Long.parseLong(userId());
        // One signed map is built for both branches, before the choice below.
        TreeMap<String, String> m = sign("mobile", mobile, "oldCode", oldCode, "code", code, "userId", userId);
        // A null oldCode binds through bindingPhone, which takes no oldCode; any other value
        // changes the number through updatePhone.
        return io(oldCode == null ? api().bindingPhone(KEY, sig(m), ts(m), mobile, code, userId)
                : api().updatePhone(KEY, sig(m), ts(m), mobile, oldCode, code, userId));
    }

    public Observable<UserInfoEntity> getEmailCode(String email, int status) {
        TreeMap<String, String> m = sign("email", email, "status", status);
        return io(api().getEmailCode(KEY, sig(m), ts(m), email, status));
    }

    public Observable<CheckCodeEntity> checkEmailCode(String email, String code) {
        TreeMap<String, String> m = sign("email", email, "emailCode", code);
        return io(api().checkEmailCode(KEY, sig(m), ts(m), email, code));
    }

    public Observable<UserInfoEntity> updateEmail(String email, String oldCode, String code) {
        long userId = Long.parseLong(userId());
        TreeMap<String, String> m = sign("email", email, "oldCode", oldCode, "code", code, "userId", userId);
        // The same choice as updatePhone: a null oldCode calls bindingEmail, any other value calls
        // updateEmail.
        return io(oldCode == null ? api().bindingEmail(KEY, sig(m), ts(m), email, code, userId)
                : api().updateEmail(KEY, sig(m), ts(m), email, oldCode, code, userId));
    }

    public Observable<PublicEntity> certificationCheck(String realName, String certNo) {
        String userId = userId();
        // The id goes out as the stored text, without parsing.
        TreeMap<String, String> m = sign("realName", realName, "certNo", certNo, "userId", userId);
        return io(api().certificationCheck(KEY, sig(m), ts(m), realName, certNo, userId));
    }

    public Observable<FaceInfoEntity> getFaceInfo(String name, String idCard) {
        long userId = Long.parseLong(userId());
        // loginFrom is fixed to APP in both the signed map and the call.
        TreeMap<String, String> m = sign("loginFrom", "APP", "name", name, "idCard", idCard, "userId", userId);
        return io(api().getFaceInfo(KEY, sig(m), ts(m), "APP", name, idCard, userId));
    }

    public Observable<FaceCheckVerifyEntity> saveFaceVerifyResult(String name, String idCard, String faceImage) {
        long userId = Long.parseLong(userId());
        // faceImage is signed and sent under base64ImgStr1, and its encoding is left to the
        // caller.
        TreeMap<String, String> m = sign("loginFrom", "APP", "name", name, "idCard", idCard, "base64ImgStr1", faceImage, "userId", userId);
        return io(api().saveFaceVerifyResult(KEY, sig(m), ts(m), "APP", name, idCard, faceImage, userId));
    }
}
