/*
 * Plain stand-in for the CC classroom module's ClassroomEntryHelper. There is no classroom
 * server: join reports onWaiting, then on the main looper either onFailure (module not
 * initialised, or no student code) or onSuccess and opens the StudentRoomActivity stand-in.
 */
package com.bokecc.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.room.ui.view.activity.StudentRoomActivity;

public class ClassroomEntryHelper {

    public interface OnRoomEntryListener {
        void onWaiting();

        void onSuccess();

        void onFailure(String msg);
    }

    public void join(final Activity activity, String loginPlayer, final String userName, String studentCode,
                     final OnRoomEntryListener listener) {
        listener.onWaiting();
        final String error = !ClassroomInit.isInitialized() ? "课堂模块未初始化"
                : TextUtils.isEmpty(studentCode) ? "参加码为空" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onFailure(error);
                return;
            }
            listener.onSuccess();
            activity.startActivity(new Intent(activity, StudentRoomActivity.class).putExtra("userName", userName));
        });
    }
}
