/*
 * MY tab and web-page jobs against the backend stand-in, started from MainActivity with the
 * tenant's tabs: the user card and the tenant's layout (guests are sent to login; a layout without
 * key-info items opens too), online
 * consultation in the in-app browser, an H5 page of the user centre, the live-schedule web tab
 * (login first), the Q&A earnings from my questions and the app feedback item.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.QuestionIncomeActivity;
import com.talrivel.saas.activity.SysFeedBackActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JUnit builds a new instance for each test, so each test gets its own Backend rule; tests that
 * edit backend.server.data do it before building MainActivity, so the MY layout is loaded from the
 * edited data.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test, so callbacks posted
        // during a test execute before the next one starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsUserAndSendsGuestsToLogin() {
        // User id 0 is the guest case, and the nickname view then shows the login label instead of
        // a name.
        MainActivity guest = me(0);
        assertEquals("登录", ((TextView) guest.findViewById(R.id.me_user_nickname)).getText().toString());
        assertNull(guest.getSupportFragmentManager().findFragmentByTag("LogoutDialog")); // a guest is not "logged out"
        // For a guest the calendar entry starts LoginActivity, where user 1 below gets
        // DateCheckInActivity from the same entry.
        tap(guest, "calendar");
        assertEquals("LoginActivity", next(guest));
        // The nickname is filled in after the layout appears, so the test waits for its text
        // before it reads the verification label and the credit row.
        MainActivity main = me(1);
        TextView name = main.findViewById(R.id.me_user_nickname);
        Backend.await(() -> "学员小林".equals(name.getText().toString()));
        assertEquals("未实名", ((TextView) main.findViewById(R.id.me_verified)).getText().toString());
        // row() looks for myIntegral in the header's nested lists and then in the section rows, so
        // this check passes wherever the layout places the item.
        assertEquals("我的学分", ((TextView) row(main, "myIntegral").findViewById(R.id.item_user_center_list_name)).getText().toString());
        tap(main, "calendar");
        assertEquals("DateCheckInActivity", next(main));
        tap(main, "message");
        assertEquals("SystemMessageActivity", next(main));
    }

    @Test
    public void meTabOpensWithNoKeyInfoItems() {
        // Edits the stub data under the server object's monitor, before me(1) builds the activity
        // that requests it.
        synchronized (backend.server) {
            JsonObject baseInfo = backend.server.data.getAsJsonObject("userCenter").getAsJsonArray("personalCenter").get(1).getAsJsonObject();
            // Sets checked to false on every child of personalCenter entry 1, so that group
            // arrives with nothing selected; the test then only needs the user name and the credit
            // row to appear.
            baseInfo.getAsJsonArray("children").forEach(item -> item.getAsJsonObject().addProperty("checked", false));
        }
        MainActivity main = me(1);
        TextView name = main.findViewById(R.id.me_user_nickname);
        Backend.await(() -> "学员小林".equals(name.getText().toString()));
        assertEquals("我的学分", ((TextView) row(main, "myIntegral").findViewById(R.id.item_user_center_list_name)).getText().toString());
    }

    @Test
    public void consultOpensInAppBrowser() {
        MainActivity main = me(1);
        tap(main, "service");
        // Robolectric records started activities without running them, so the recorded intent is
        // used to build the WebBrowserActivity by hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        WebBrowserActivity web = Robolectric.buildActivity(WebBrowserActivity.class, open).setup().get();
        assertEquals("在线咨询", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals(backend.server.url() + "h5/consult", shadowOf(InfoJobsTest.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        // A back key press must finish the browser activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void userCentreItemOpensItsH5Page() {
        MainActivity main = me(1);
        tap(main, "userStudyRecord");
        WebFunctionActivity web = Robolectric.buildActivity(WebFunctionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idles once more so that work WebFunctionActivity posts during setup runs before the
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Address.H5URL + Address.STUDY_RECORD, shadowOf(InfoJobsTest.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void liveScheduleTabNeedsLoginThenShowsPage() {
        // With user id 0, tapping the second navigation tab, the live-schedule tab here, must
        // start LoginActivity.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 0);
        MainActivity guest = InfoJobsTest.main("INDEX", "LIVESCHEDULE");
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(guest.findViewById(R.id.main_navigation_two));
        assertEquals("LoginActivity", next(guest));
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        // A new MainActivity is built after storing user 1, so its tab tap runs with the signed-in
        // id.
        MainActivity main = InfoJobsTest.main("INDEX", "LIVESCHEDULE");
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.main_navigation_two));
        shadowOf(Looper.getMainLooper()).idle();
        // After the second idle the WebView is searched inside main_content, and its last URL must
        // be the schedule page.
        assertEquals(Address.H5URL + "schedule", shadowOf(InfoJobsTest.webView(main.findViewById(R.id.main_content))).getLastLoadedUrl());
    }

    @Test
    public void myQuestionsOpenTheQaEarnings() {
        MainActivity main = me(1);
        tap(main, "myAnswer");
        // Three screens are chained by hand: each activity's next started intent is used to build
        // the following one.
        MyQuestionActivity questions = Robolectric.buildActivity(MyQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.tap(questions.findViewById(R.id.my_question_income));
        QuestionIncomeActivity income = Robolectric.buildActivity(QuestionIncomeActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        RecyclerView records = income.findViewById(R.id.question_income_listview);
        // Waits until the income list's adapter holds at least one record, then checks the
        // withdrawable-amount label.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() > 0);
        assertEquals("可提取: ￥2.0", ((TextView) income.findViewById(R.id.question_income_ready_amount)).getText().toString());
    }

    @Test
    public void feedbackItemSendsAppFeedback() {
        MainActivity main = me(1);
        tap(main, "sysFeedback");
        SysFeedBackActivity app = Robolectric.buildActivity(SysFeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The add-photo cell opens the library's picker, which must be declared as on a phone.
        shadowOf(app.getApplication()).checkActivities(true);
        // The storage and camera permissions are granted first, so no permission request can stand
        // between the tap and the picker start checked below.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = app.findViewById(R.id.sys_feedback_images);
        // Row 0 of the image grid is the add-photo cell.
        Backend.tap(Backend.row(photos, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BGAPhotoPickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((EditText) app.findViewById(R.id.sys_feedback_edit)).setText("希望增加夜间模式");
        ((EditText) app.findViewById(R.id.sys_feedback_userNum)).setText("13800000001");
        Backend.tap(app.findViewById(R.id.sys_feed_back_btn));
        // The activity finishing is taken as the sign that the submit has completed; after that
        // the first stored feedback must carry the text as context and the number as contact.
        Backend.await(app::isFinishing);
        JsonObject sent = backend.server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", sent.get("context").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
    }

    /** MainActivity on its MY tab for the user (0: nobody signed in), once the layout is shown. */
    private static MainActivity me(long userId) {
        // Stores the user id under the key the app reads for the signed-in user; 0 means nobody is
        // signed in.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        // The tabs are INDEX then MY, so main_navigation_two selects MY.
        MainActivity main = InfoJobsTest.main("INDEX", "MY");
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.main_navigation_two));
        // The layout list exists only once the MY tab's view has been created, so the null check
        // must come before the adapter is read; the wait then ends once the adapter holds layout
        // entries.
        Backend.await(() -> main.findViewById(R.id.me_layout_view) != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.me_layout_view)).getAdapter()).getData().isEmpty());
        return main;
    }

    /** The item view of the layout entry (a section row, a top-nav or a key-info item) named so, scrolled to. */
    private static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.me_layout_view);
        // Position 0 of the layout list is the header item that holds the nested top-nav and
        // key-info lists.
        View header = Backend.row(list, 0);
        // Both nested lists are searched first, matching the ChildrenBean name, and the matching
        // inner row is returned.
        for (int id : new int[]{R.id.me_top_nav_listview, R.id.me_base_info_listview}) {
            RecyclerView inner = header.findViewById(id);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) inner.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (name.equals(((LayoutConfigureEntity.ChildrenBean) adapter.getData().get(i)).getName())) {
                    return Backend.row(inner, i);
                }
            }
        }
        // The section rows are searched next; entries with isHeader set are section titles and are
        // skipped.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            LayoutSectionEntity e = (LayoutSectionEntity) adapter.getData().get(i);
            if (!e.isHeader && name.equals(e.t.getName())) {
                // Data indexes exclude the adapter's header views, so the header count is added to
                // get the position; for example, with one header, data index 3 is list position 4.
                return Backend.row(list, i + adapter.getHeaderLayoutCount());
            }
        }
        // Fails with the entry's name when no list holds it.
        throw new AssertionError("no entry " + name);
    }

    private static void tap(MainActivity main, String name) {
        // Idles first so that pending binds are done before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(row(main, name));
    }

    private static String next(MainActivity main) {
        // Keeps only the text after the last dot, so ".activity.LoginActivity" becomes
        // "LoginActivity".
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
