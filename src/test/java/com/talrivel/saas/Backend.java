/*
 * Test support: a JUnit rule that starts the backend stand-in on a free port before each test,
 * points the app's API root (Address.BASE_URL) at it and stops it afterwards; await idles the
 * paused main looper until the io thread's answer has been delivered; tap is a user's tap, which
 * fails on a control the user cannot see or reach; withText finds the view showing a label.
 */
package com.talrivel.saas;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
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

    /**
     * Taps v as a user would: the window is laid out and scrolled to v first, and the tap fails when
     * v is not shown, has no size, lies outside the screen or under a shown state layer (empty,
     * loading or retry) of its screen.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(seen)) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            throw new AssertionError("not shown to the user: " + name(v) + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1]
                    + (v.isShown() ? "" : " (hidden)") + " on a " + v.getRootView().getWidth() + "x" + v.getRootView().getHeight() + " window");
        }
        StateView layer = over(v.getRootView(), v, seen);
        if (layer != null) throw new AssertionError(name(v) + " lies under the state layer " + name(layer));
        v.performClick();
    }

    /** The row at this adapter position, once the list has scrolled to it in its window, as a user scrolls. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last view under root showing the text: an open menu's option comes after its tab. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    /** Draws v's window frame by frame for a second, as a phone does, so that a page slides in (the host draws none). */
    public static void frames(View v) {
        View root = v.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StateView over(View view, View target, Rect seen) {
        Rect r = new Rect();
        if (view instanceof StateView && view.isShown() && view.getGlobalVisibleRect(r) && Rect.intersects(r, seen) && drawnAbove(view, target)) {
            return (StateView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            StateView found = over(((ViewGroup) view).getChildAt(i), target, seen);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether layer is drawn after target: the later of their branches under their nearest common parent. */
    private static boolean drawnAbove(View layer, View target) {
        for (View t = target; t.getParent() instanceof ViewGroup; t = (View) t.getParent()) {
            ViewGroup parent = (ViewGroup) t.getParent();
            for (View l = layer; l.getParent() instanceof View; l = (View) l.getParent()) {
                if (l == t) return false; // the layer lies inside the target
                if (l.getParent() == parent) return parent.indexOfChild(l) > parent.indexOfChild(t);
            }
        }
        return false;
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    }
}
