/*
 * Plain stand-in for the CC classroom module's StudentRoomActivity, opened by the
 * ClassroomEntryHelper stand-in. It shows no class, only a title and the user name, and posts a
 * LiveResultEvent: true when opened, false when the student leaves.
 */
package com.bokecc.room.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.room.LiveResultEvent;

import org.greenrobot.eventbus.EventBus;

public class StudentRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String name = getIntent().getStringExtra("userName");
        text.setText(name == null ? "双师课堂" : "双师课堂：" + name);
        setContentView(text);
        EventBus.getDefault().post(new LiveResultEvent(true));
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new LiveResultEvent(false));
        super.finish();
    }
}
