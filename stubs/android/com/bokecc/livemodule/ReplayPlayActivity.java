/*
 * Plain stand-in for the CC live module's ReplayPlayActivity, opened after a DWLiveReplay login
 * with the extras "duration" (start position, seconds), "recordId" and "LOGO". It behaves as the
 * LivePlayActivity stand-in and returns "time": the start position plus the seconds the screen
 * was open, as the replay's play position.
 */
package com.bokecc.livemodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

public class ReplayPlayActivity extends LivePlayActivity {
    private long openedAt;

    @Override
    protected String title() {
        return "回放";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        openedAt = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Intent resultData() {
        int start = getIntent().getIntExtra("duration", 0);
        return new Intent().putExtra("time", start + (int) ((SystemClock.elapsedRealtime() - openedAt) / 1000));
    }
}
