/*
 * Plain stand-in for the CC live module's LivePlayActivity, opened by the course screens after a
 * DWLive login. It shows no video, only a title, and reports to the callers through EventBus
 * ReplayEvents (1 on open, 3 on pause, 2 on resume after a pause, 4 on exit) and RESULT_OK on
 * finish, which is what they count study time from.
 */
package com.bokecc.livemodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.livemodule.utils.ReplayEvent;

import org.greenrobot.eventbus.EventBus;

public class LivePlayActivity extends Activity {
    private boolean paused;

    protected String title() {
        return "直播";
    }

    /** The data returned with RESULT_OK; null for a live room. */
    protected Intent resultData() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(title());
        setContentView(text);
        EventBus.getDefault().post(new ReplayEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) EventBus.getDefault().post(new ReplayEvent(2));
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) return;
        paused = true;
        EventBus.getDefault().post(new ReplayEvent(3));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, resultData());
        EventBus.getDefault().post(new ReplayEvent(4));
        super.finish();
    }
}
