/*
 * Start, school and app-shell jobs against the backend stand-in, through the app's screens: the
 * first start (policy, guide, navigation), a returning start into the tabs, the tab bar with its
 * login gate and the double back to exit, the start-up ad (a link, and a course without its
 * type), an update offer, switching the school by a scanned code (a code image fed to the camera)
 * or by search, an expired school's notice, and the guide reopened from the about screen.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ScannerCodeActivity;
import com.talrivel.saas.activity.ScannerSelectionPlatformActivity;
import com.talrivel.saas.activity.SelectionPlatformActivity;
import com.talrivel.saas.activity.SplashActivity;
import com.talrivel.saas.activity.SysAboutActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.activity.TenantOfflineActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.fragment.CourseListFragment;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Drives the app's start screens under Robolectric against the Backend rule's server, whose JSON
 * data a test may edit before it builds its first screen so that the app reads the changed
 * replies. Each test builds one activity, acts on its views with Backend.tap, and reads the Intent
 * that activity started from its shadow. When the flow goes on, the test builds the next activity
 * from that Intent by hand, since Robolectric does not launch started activities itself. The
 * helpers startFromSplash and main chain a returning user's splash into MainActivity. Preferences
 * written by one screen are what the later assertions read through the application.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend and
     * edits its own server data through backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The helpers write start-up preferences through this application before a screen is built,
     * and the assertions read back what the screens stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** ButterKnife re-enables clicks by a posted runnable that a test ending before an idle leaves unrun. */
    @Before
    public void clicksEnabled() {
        // This runs before each test because the field is static and spans tests: a guard that an
        // earlier test's last tap left off would otherwise swallow this test's first tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * FIRSTINSTALL is read with true as its default, so an unset key counts as a first install and
     * agreeing to the policy must store false.
     */
    @Test
    public void firstStartAgreesPolicyPagesGuideAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment policy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("UserPolicyAndPrivacyDialog");
        Backend.tap(policy.getView().findViewById(R.id.message_box_positive));
        assertFalse(PreferencesUtils.getBoolean(app, Constant.FIRSTINSTALL, true));
        // This advances the main looper by one second so that posted or delayed work after the
        // agreement runs before the guide pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewPager guide = splash.findViewById(R.id.splash_viewPager);
        assertEquals(3, guide.getAdapter().getCount());
        // The test jumps to the last of the three pages (index 2) without animation, then idles so
        // that the page and its go button are laid out.
        guide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup go = guide.findViewById(R.id.splash_btn_go);
        // The cast assumes that splash_btn_go is a ViewGroup whose first child is the label's
        // TextView.
        assertEquals("进入", ((TextView) go.getChildAt(0)).getText().toString());
        Backend.tap(go);
        // The tap leads to finish only after work the app runs on its own, so the test waits for
        // isFinishing before it reads the started activity.
        Backend.await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // DemoApplication.navigation is static, so this reads what the start stored for the whole
        // app: five entries, one for each navigation slot of MainActivity.
        assertEquals(5, DemoApplication.navigation.size());
    }

    @Test
    public void returningStartShowsTheServerTabs() {
        // The titles of the first and fifth slots come from the served navigation, and the fifth
        // slot has to be shown.
        MainActivity main = main();
        assertEquals("首页", text(main, R.id.main_navigation_one_title));
        assertEquals("我的", text(main, R.id.main_navigation_five_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_navigation_five).getVisibility());
    }

    @Test
    public void tabsSwitchLoginGateAndDoubleBackExits() {
        // This edit is made before any screen exists, so the app reads it on start. It makes the
        // fourth entry (index 3) a MESSAGE tab while this test stores no user id.
        backend.server.data.getAsJsonArray("navigation").get(3).getAsJsonObject().getAsJsonObject("contentMap").addProperty("site", "MESSAGE");
        MainActivity main = main();
        Backend.tap(main.findViewById(R.id.main_navigation_two));
        shadowOf(Looper.getMainLooper()).idle();
        // The course list is found among all the fragments by its type and visibility, not by a
        // tag.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CourseListFragment && f.isVisible()));
        // A selected tab's title takes main_color. The same check after the gated tap shows that
        // the selection did not move.
        assertEquals(main.getResources().getColor(R.color.main_color), ((TextView) main.findViewById(R.id.main_navigation_two_title)).getCurrentTextColor());
        // MESSAGE needs a user: the login screen opens and the tab stays where it was.
        Backend.tap(main.findViewById(R.id.main_navigation_four));
        // getNextStartedActivity also removes this intent from the shadow's queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getResources().getColor(R.color.main_color), ((TextView) main.findViewById(R.id.main_navigation_two_title)).getCurrentTextColor());

        // No looper time passes between the two presses, so they count as a double press. The
        // first press only shows the toast and the second press finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Native graphics decode the served image into a drawable with a real size. Without them the
     * aspect check below would have no size to measure.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startAdOpensItsLinkAndCountsTheClick() {
        MainActivity main = main();
        DialogFragment ad = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdsDialog");
        ImageView image = ad.getView().findViewById(R.id.ads_imageview);
        // The wait covers both the image load and the layout pass, since the height is still 0
        // until the view is measured.
        Backend.await(() -> image.getDrawable() != null && image.getHeight() > 0);
        // The served 160x90 ad shows most of the dialog wide, in its own proportion.
        assertTrue(image.getWidth() > main.getResources().getDisplayMetrics().widthPixels / 2);
        // The 0.02 tolerance allows for pixel rounding: 160/90 is about 1.778, so any ratio from
        // about 1.758 to 1.798 passes.
        assertEquals(160f / 90, (float) image.getWidth() / image.getHeight(), 0.02f);
        Backend.tap(image);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), open.getComponent().getClassName());
        // The expected link is built from server.url(), so it holds for whatever base address the
        // server runs at.
        assertEquals(backend.server.url() + "h5/activity/spring", open.getStringExtra("url"));
        JsonObject stored = backend.server.data.getAsJsonArray("ads").get(0).getAsJsonObject();
        // The click is counted by a separate request that may land after the browser intent is
        // started, so the test waits on the stored counter instead of reading it once.
        Backend.await(() -> stored.get("clicks").getAsInt() == 1);
    }

    @Test
    public void courseAdWithoutCourseTypeOpensTheCourse() {
        JsonObject stored = backend.server.data.getAsJsonArray("ads").get(0).getAsJsonObject();
        // Before MainActivity starts, the first ad becomes type "1" with courseId "1" and loses
        // its courseType, so the app must open the course without being told its type.
        stored.addProperty("type", "1");
        stored.addProperty("courseId", "1");
        stored.remove("courseType");
        MainActivity main = main();
        DialogFragment ad = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdsDialog");
        ImageView image = ad.getView().findViewById(R.id.ads_imageview);
        Backend.await(() -> image.getDrawable() != null && image.getHeight() > 0);
        Backend.tap(image);
        assertEquals(CourseDetailV2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // getPackageInfo is called first so that the package manager holds an entry for this
        // package. Its versionName is then set to 1.0.0, below the served 1.2.0.
        app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        backend.server.data.getAsJsonObject("version").addProperty("versionName", "1.2.0");
        MainActivity main = main();
        // The update check answers after start-up, so the test waits for the dialog instead of
        // expecting it at once.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("新版本 1.2.0 已发布，是否立即更新？", text(update.getView(), R.id.message_box_message));
        // Services started during start-up are cleared so that the next started service is the one
        // the positive tap launches.
        shadowOf(main).clearStartedServices();
        Backend.tap(update.getView().findViewById(R.id.message_box_positive));
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The download address is the server's base url plus the file path taken from its version
        // data.
        assertEquals(backend.server.url() + "files/app-1.0.0.apk", service.getStringExtra("downloadUrl"));
        SysSettingActivity settings;
        // Holding the server object's monitor keeps the settings screen's check unanswered while
        // it is built. This assumes that the server answers under that same lock, so the first
        // read sees the state before any reply.
        synchronized (backend.server) { // the settings' own update check cannot answer yet
            settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
            assertEquals(View.GONE, settings.findViewById(R.id.sys_setting_has_new_version).getVisibility());
        }
        // Once the lock is released the reply arrives and the new-version mark becomes visible.
        Backend.await(() -> settings.findViewById(R.id.sys_setting_has_new_version).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scannedSchoolCodeSwitchesTheSchool() throws Exception {
        // A stored user id of 1 lets the test see the school switch reset it to USERDEFAULTID.
        PreferencesUtils.putLong(app, Constant.USERIDKEY, 1);
        ScannerSelectionPlatformActivity choose = Robolectric.buildActivity(ScannerSelectionPlatformActivity.class).setup().get();
        // The permissions are granted after the chooser is built and before the tap that needs
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.tap(choose.findViewById(R.id.enter_by_scanner));
        // The scanner may be started from work the app posts, so the test waits until a start for
        // result is pending. It then builds ScannerCodeActivity from that same Intent.
        Backend.await(() -> shadowOf(choose).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(choose).getNextStartedActivityForResult().intent;
        ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class, scan).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.scanner_code_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Each callback on the fake holder is told that the surface exists, as a real surface
        // would be. The camera field read below depends on the work these callbacks do.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        // The camera shows the school's code: a preview frame whose luminance is the code image.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at exactly the preview size, so each matrix cell maps to one luminance
        // byte of the frame.
        BitMatrix code = new QRCodeWriter().encode("https://school.example/join?shopKey=tl-school", BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame has NV21 size: width*height luminance bytes plus half as many chroma bytes. A
        // 640x480 preview, for example, gives 307200 + 153600 = 460800 bytes, and only the
        // luminance part is filled.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // Set cells become 0 and clear cells become 255, so the decoder sees a dark code on a
            // light ground.
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Backend.await(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // The scanner's result is handed back by hand with the same request Intent, because
        // separately built activities do not pass results to each other.
        shadowOf(choose).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Backend.await(choose::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // The key comes from the shopKey query of the scanned text and the name from the server's
        // school data. The stored user id goes back to the default.
        assertEquals("tl-school", PreferencesUtils.getString(app, Constant.SHOP_KEY));
        assertEquals("塔里学堂", PreferencesUtils.getString(app, Constant.SHOP_NAME));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app, Constant.USERIDKEY));
    }

    @Test
    public void searchedSchoolIsChosen() {
        ScannerSelectionPlatformActivity choose = Robolectric.buildActivity(ScannerSelectionPlatformActivity.class).setup().get();
        Backend.tap(choose.findViewById(R.id.enter_by_search));
        SelectionPlatformActivity search = Robolectric.buildActivity(SelectionPlatformActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        ListView list = search.findViewById(R.id.selection_platform_list);
        // The list fills from the server's two schools. The count is checked with no wait after
        // setText, so the filtering happens at once on the client.
        Backend.await(() -> list.getAdapter().getCount() == 2);
        ((EditText) search.findViewById(R.id.selection_platform_search)).setText("旧城");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("旧城分校", list.getAdapter().getItem(0));
        ((EditText) search.findViewById(R.id.selection_platform_search)).setText("塔里");
        // After the second filter, row 0 is the school with key tl-school, and clicking it stores
        // its key and id 1.
        shadowOf(list).performItemClick(0);
        Backend.await(search::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tl-school", PreferencesUtils.getString(app, Constant.SHOP_KEY));
        assertEquals(1, PreferencesUtils.getLong(app, Constant.SHOP_ID));
    }

    @Test
    public void expiredSchoolShowsOfflineNoticeAndReselect() {
        // With school id 2 and a stored name, the splash's start is sent to TenantOfflineActivity
        // by the server's reply for that school.
        PreferencesUtils.putLong(app, Constant.SHOP_ID, 2);
        PreferencesUtils.putString(app, Constant.SHOP_NAME, "旧城分校");
        Intent next = startFromSplash();
        assertEquals(TenantOfflineActivity.class.getName(), next.getComponent().getClassName());
        TenantOfflineActivity offline = Robolectric.buildActivity(TenantOfflineActivity.class, next).setup().get();
        // The WebView is the first child of the first child of tenant_offline_web_layout, so a
        // change in that nesting breaks these casts.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) offline.findViewById(R.id.tenant_offline_web_layout)).getChildAt(0)).getChildAt(0);
        // The stored school name reaches the page as its shopName query parameter.
        assertEquals("旧城分校", Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("shopName"));
        Backend.tap(offline.findViewById(R.id.reselect));
        // The reselect tap finishes the screen at once, without a wait, and opens the school
        // chooser.
        assertTrue(offline.isFinishing());
        assertEquals(ScannerSelectionPlatformActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutScreenReopensTheGuide() {
        SysAboutActivity about = Robolectric.buildActivity(SysAboutActivity.class).setup().get();
        // The version label starts with a v before the app's version.
        assertTrue(text(about, R.id.sys_about_version).startsWith("v"));
        Backend.tap(about.findViewById(R.id.sys_about_open_splash));
        Intent open = shadowOf(about).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        ViewPager guide = splash.findViewById(R.id.splash_viewPager);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(guide.findViewById(R.id.splash_btn_go));
        assertTrue(splash.isFinishing());
        // When the guide is opened from the about screen, its go button only finishes the splash
        // and starts nothing, unlike the first start.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** A returning user's start: the welcome image, then the screen the splash opens. */
    private Intent startFromSplash() {
        // FIRSTINSTALL set to false marks a returning user, which is the opposite of what the
        // first-start test sees.
        PreferencesUtils.putBoolean(app, Constant.FIRSTINSTALL, false);
        // The launcher intent gives the splash the same start as a launch from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash first gets 1.3 s of looper time for its delayed step. The test then waits for
        // a started activity, since the target depends on the server's replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike the peek used while waiting, this call removes the intent from the queue.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** MainActivity as a returning start opens it, once its first requests are answered. */
    private MainActivity main() {
        Intent next = startFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The ad dialog's appearance is the sign that the start-up requests have been answered,
        // and the ad tests rely on the dialog being present.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("AdsDialog") != null);
        return main;
    }

    /**
     * The two overloads differ only in where the lookup starts: an activity here, or any root view
     * such as a dialog's.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
