/*
 * Plain stand-in for the CC live module's ReplayEvent: the EventBus event the live and replay
 * screens post (status 1 start, 2 resume, 3 pause, 4 exit) so the course screens count study time.
 */
package com.bokecc.livemodule.utils;

public class ReplayEvent {
    private final int status;

    public ReplayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
