/*
 * Plain stand-in for Umeng push's UPushRegisterCallback: the outcome of PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
