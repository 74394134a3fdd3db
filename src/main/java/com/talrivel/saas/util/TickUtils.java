/*
 * A one-second counter on the main thread for the course player: start resets it (onReset) and
 * begins ticking, pause and resume hold and continue it, cancel stops it. Each second onTick gets
 * the seconds counted so far.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;

public abstract class TickUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            seconds++;
            onTick(seconds);
            handler.postDelayed(this, 1000);
        }
    };

    public abstract void onTick(int second);

    public abstract void onReset();

    public void start() {
        cancel();
        seconds = 0;
        onReset();
        resume();
    }

    public void resume() {
        if (running) return;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        pause();
        seconds = 0;
    }
}
