/*
 * Plain stand-in for Umeng push's PushAgent. No push service is reached and no message ever
 * arrives: register answers on the main looper with a device token made on this device (or a
 * failure before UMConfigure.init), and setAlias keeps the alias per type and answers success
 * once registered, failure before.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private String deviceToken;
    private boolean appStarted;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        handler.post(() -> {
            if (!UMConfigure.isInit()) {
                callback.onFailure("-1", "UMConfigure 未初始化");
                return;
            }
            if (deviceToken == null) deviceToken = UUID.randomUUID().toString().replace("-", "");
            callback.onSuccess(deviceToken);
        });
    }

    public void onAppStart() {
        appStarted = true;
    }

    public void setAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        handler.post(() -> {
            if (deviceToken == null) {
                callback.onMessage(false, "设备未注册");
                return;
            }
            aliases.put(type, alias);
            callback.onMessage(true, "alias:" + alias);
        });
    }
}
