/*
 * Test support: a JUnit rule that starts the backend stand-in on a free port before each test,
 * points the app's API root (Address.BASE_URL) at it and stops it afterwards; await idles the
 * paused main looper until the io thread's answer has been delivered.
 */
package com.talrivel.saas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrivel.saas.constant.Address;
import com.talrivel.saas.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

public class Backend extends ExternalResource {
    public BackendServer server;
    private static BackendServer current;

    @Override
    protected void before() throws Throwable {
        // Each test is a fresh start of the app: screens left from an earlier test must not get its
        // events, so the static default EventBus is dropped and made anew on first use.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        current = server;
        Address.BASE_URL = server.url();
    }

    @Override
    protected void after() {
        // Lets ButterKnife's queued click re-enable run, so no click lock leaks into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A request straight to the stand-in (from another device or an earlier visit); the reply's body. */
    public String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Idles the main looper until done holds, read while no request changes the server's data; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (current) { // the server's handlers change its data under this lock
                if (done.getAsBoolean()) return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
