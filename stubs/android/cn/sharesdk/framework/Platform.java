/*
 * Plain stand-in for ShareSDK's Platform (cn.sharesdk.framework). It talks to no client app:
 * isClientValid is true only when the platform was registered with ShareSDK and its client app
 * is installed, and share / authorize (login) always end in onCancel on the main looper.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_SHARE = 9;
    private final String name, clientPackage;
    private final boolean registered;
    private PlatformActionListener listener;

    Platform(String name, String clientPackage, boolean registered) {
        this.name = name;
        this.clientPackage = clientPackage;
        this.registered = registered;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null || !registered) return false;
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    /** Third-party login; the stand-in cannot reach the client, so the user is reported as cancelled. */
    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    private void cancel(final int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onCancel(this, action);
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title, text, imageUrl, url, titleUrl;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    }
}
