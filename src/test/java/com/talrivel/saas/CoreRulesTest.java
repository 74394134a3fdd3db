/*
 * The rules under every screen, through the app's own code: the signed form a model sends (fields,
 * timestamp and an MD5 sign the server can recompute) and where RetrofitUtil sends it
 * (Address.BASE_URL, read again on each call); the preference store; the activity stack that
 * closes screens by class and on exit; and the state view's retry that reloads a screen.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.talrivel.saas.activity.DeleteAccountActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.RewardActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.FeedBackModel;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each test runs under Robolectric against the real app classes, and the Backend rule gives access
 * to backend.server, whose routes the tests replace and whose data they read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void signedFormGoesToTheConfiguredServer() throws Exception {
        // The form carries the stored user id, so storing 1 here is what puts userId=1 into the
        // expected plain string below.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        Map<String, String> got = new ConcurrentHashMap<>();
        // The route copies every field the app sent and answers success, so the test checks the
        // raw form rather than what the server made of it.
        backend.server.on("api/op/saveUpdateFeedBack", r -> {
            got.putAll(r.fields);
            return BackendServer.ok(null);
        });
        // The time is read before the call and again after it, so the sent timestamp must fall
        // between the two readings.
        long before = System.currentTimeMillis();
        assertTrue(feedback("讲得好&赞=1").isSuccess());
        // privateKey and sign are taken out of the map because the hashed string leaves both out;
        // what remains are exactly the signed fields.
        assertEquals("YOUR_APP_KEY", got.remove("privateKey"));
        String sign = got.remove("sign");
        long time = Long.parseLong(got.get(Constant.TIME_STAMP));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // The contact (null) is neither sent nor signed; the sign is the MD5 of the sorted fields.
        String plain = "context=讲得好&赞=1&imageUrls=&timestamps=" + time + "&userId=1";
        // TreeMap orders the keys alphabetically and Map.Entry.toString gives key=value, so
        // joining with & rebuilds the string as context, imageUrls, timestamps, userId. The text
        // keeps its own & and = unescaped, so the sign covers the raw values.
        assertEquals(plain, String.join("&", new TreeMap<>(got).entrySet().stream().map(Object::toString).toArray(String[]::new)));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as a positive number and %032x pads it to 32 lowercase
        // hex digits, so leading zero bytes still count.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);

        // Port 0 lets the system pick a free port. The first route's map stays empty while the
        // second server stores the feedback, which shows that setting Address.BASE_URL between
        // calls moves the very next request.
        BackendServer other = BackendServer.start(0);
        try {
            got.clear();
            Address.BASE_URL = other.url();
            assertTrue(feedback("第二条").isSuccess());
            JsonArray rows = other.data.getAsJsonArray("feedbacks");
            assertEquals("第二条", rows.get(rows.size() - 1).getAsJsonObject().get("context").getAsString());
            assertTrue(got.isEmpty());
        } finally {
            // Stops the second server even when an assertion above fails.
            other.stop();
        }
    }

    @Test
    public void preferencesKeepEachTypeAndGiveDefaults() {
        Context app = RuntimeEnvironment.getApplication();
        // A missing key gives null without a default and the given default with one; a missing
        // long gives Constant.USERDEFAULTID.
        assertNull(PreferencesUtils.getString(app, Constant.SESSIONID));
        assertEquals("", PreferencesUtils.getString(app, Constant.SESSIONID, ""));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app, Constant.SHOP_ID));
        assertFalse(PreferencesUtils.getBoolean(app, Constant.ONLY_WIFI));
        assertTrue(PreferencesUtils.getBoolean(app, Constant.FIRSTINSTALL, true));
        // Written through one screen, read through the application: one store for the whole app.
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).get();
        PreferencesUtils.putString(screen, Constant.SESSIONID, "s-1");
        // 9000000000 is beyond the int range, so reading it back unchanged shows the value is
        // stored as a long.
        PreferencesUtils.putLong(screen, Constant.SHOP_ID, 9000000000L);
        PreferencesUtils.putBoolean(screen, Constant.ONLY_WIFI, true);
        PreferencesUtils.putBoolean(screen, Constant.FIRSTINSTALL, false);
        assertEquals("s-1", PreferencesUtils.getString(app, Constant.SESSIONID));
        assertEquals(9000000000L, PreferencesUtils.getLong(app, Constant.SHOP_ID));
        assertTrue(PreferencesUtils.getBoolean(app, Constant.ONLY_WIFI));
        assertFalse(PreferencesUtils.getBoolean(app, Constant.FIRSTINSTALL, true));
    }

    @Test
    public void stackClosesOneClassAndExitClosesAll() {
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Closing by class must finish only the SysSettingActivity instance; the other two screens
        // opened after it stay open.
        AppManager.getAppManager().finishActivity(SysSettingActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(delete.isFinishing() || main.isFinishing());

        // Back twice on the main screen leaves the app: every screen closes and the process ends.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press neither finishes the main screen nor kills the process; only the
        // second press does both.
        assertFalse(main.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(delete.isFinishing() && main.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void retryReloadsTheScreen() throws Exception {
        // The first load meets no server and shows the retry view.
        String live = Address.BASE_URL;
        // The server is stopped right after it starts, so its URL points at a port with nothing
        // listening and the first load fails.
        BackendServer gone = BackendServer.start(0);
        Address.BASE_URL = gone.url();
        gone.stop();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The screen is started through its own start method so that the intent carries the extras
        // it reads; the intent the host started is then used to build it.
        RewardActivity.start(host, "", "学员小王", "3", 1);
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StateView state = find(reward.getWindow().getDecorView(), StateView.class);
        Backend.await(() -> state.getVisibility() == View.VISIBLE && find(state, TextView.class) != null
                && "加载失败，点击重试".contentEquals(find(state, TextView.class).getText()));

        // The live URL is restored before the tap, so the retry reaches a working server.
        Address.BASE_URL = live;
        Backend.tap(find(state, TextView.class));
        RecyclerView amounts = reward.findViewById(R.id.reward_amount);
        Backend.await(() -> amounts.getAdapter().getItemCount() == 5);
        // After a successful reload the state view is hidden again.
        assertEquals(View.GONE, state.getVisibility());
    }

    /** Sends a feedback through the app's model and waits for the answer. */
    private static PublicEntity feedback(String text) {
        List<Object> out = new CopyOnWriteArrayList<>();
        // Both the result and any error land in out. If an error arrives first, the cast below
        // throws ClassCastException and the test fails there. CopyOnWriteArrayList lets the list
        // be filled and polled from different threads.
        new FeedBackModel().submitFeedback(text, null, "").subscribe(out::add, out::add);
        Backend.await(() -> !out.isEmpty());
        return (PublicEntity) out.get(0);
    }

    /**
     * Depth-first search: the view itself is returned if it matches, otherwise the first match
     * among its children in order. A view that is not a ViewGroup and does not match gives null.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
