/*
 * Links the profile screen (PersonalCenterActivity) and its edit screen (UpdateUserInfoActivity) to
 * PersonalCenterPresenter: the profile, avatar, gender, birthday, nickname, signature, mobile,
 * e-mail and password. Edit types are those of UpdateUserInfoActivity: 1 nickname, 2 password,
 * 3 signature, 4 / 5 bind / change mobile, 6 / 7 bind / change e-mail.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.UserInfoEntity;

import java.io.File;

public interface PersonalCenterContract {
    interface View extends BaseViewI<UserInfoEntity> {
        default void setUserInfo(UserInfoEntity.EntityBean entity) {
        }

        default void avatarUpdated(boolean isSuccess, String message, String avatar) {
        }

        default void genderUpdated(boolean isSuccess, String message, String gender) {
        }

        default void birthdayUpdated(boolean isSuccess, String message, String birthday) {
        }

        default void infoUpdated(boolean isSuccess, String message, int type, String info) {
        }

        default void codeSent(boolean isSuccess, String message) {
        }

        /** The code of the bound (old) mobile / e-mail was right. */
        default void codeChecked(boolean isSuccess, String message) {
        }
    }

    interface Presenter {
        void getUserInfo();

        void updateAvatar(File image);

        void updateGender(int gender);

        void updateBirthday(String birthday);

        void updateNickname(String nickname);

        void updateMotto(String motto);

        void updatePassword(String oldPwd, String newPwd, String confirmPwd);

        void sendPhoneCode(String mobile, int status);

        void checkPhoneCode(String mobile, String code);

        /** oldCode is null when no mobile is bound yet. */
        void updatePhone(String mobile, String oldCode, String code);

        void sendEmailCode(String email, int status);

        void checkEmailCode(String email, String code);

        void updateEmail(String email, String oldCode, String code);
    }
}
