/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DRMServer, the local decryption server that
 * DemoApplication starts for encrypted playback. It decrypts nothing: start() only reserves a
 * free loopback port (so getPort() is a real port), stop() frees it, and the reset calls record
 * which kind of playback (online or local file) the players announced last.
 */
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    public static final int MODE_NONE = 0, MODE_ONLINE = 1, MODE_LOCAL = 2;
    private ServerSocket socket;
    private int retryCount;
    private int mode = MODE_NONE;

    public void setRequestRetryCount(int count) {
        retryCount = count;
    }

    public synchronized void start() throws IOException {
        if (socket == null || socket.isClosed()) {
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
    }

    public synchronized int getPort() {
        return socket == null || socket.isClosed() ? 0 : socket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        socket = null;
        mode = MODE_NONE;
    }

    public void reset() {
        mode = MODE_ONLINE;
    }

    public void resetLocalPlay() {
        mode = MODE_LOCAL;
    }

    public void disconnectCurrentStream() {
        mode = MODE_NONE;
    }
}
