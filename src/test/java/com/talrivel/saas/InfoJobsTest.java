/*
 * Home, article, teacher, feedback, check-in and message jobs against the backend stand-in, through
 * the app's screens: the home tab and an open-class booking, the article list and page (a failed
 * page is asked for again; a tab picked during a load-more lists only its own), a teacher's
 * rating, a course rating (buyers only), the daily check-in (the day marked on the month page on
 * screen, which turns a month by a tap and a swipe; a second check-in the same day refused and not
 * counted), and system messages read and deleted;
 * from MainActivity's tabs: the home shortcuts, the discover menu into the
 * teacher list and a teacher's page, and the study centre (sort and filter, opening a course and
 * its last lesson, its H5 pages, 直播课表, consultation and rules).
 */
package com.talrivel.saas;

import static com.talrivel.saas.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.InformationDetailActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.activity.TeacherFeedBackActivity;
import com.talrivel.saas.activity.TeacherListActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.fragment.HomeFragment;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.StudyCenterFilterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Every test runs as user 1 against a fresh Backend. Screens are built directly or reached through
 * MainActivity tabs configured by main, and results are checked on the screen and in the server's
 * JSON data.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    /** User 1 last played lesson 102 of course 1. */
    private static final String PLAYED = "{\"userId\":1,\"courseId\":1,\"catalogId\":102,\"catalogName\":\"1.1 会计概述\","
            + "\"materialTypeKey\":\"VIDEO\",\"finish\":1,\"duration\":600,\"watchDuration\":60,\"updateTime\":\"2024-05-01 10:00:00\"}";
    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        // The server data keyed "1" (purchases, signIns, playRecords) belongs to this user id.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    /** ButterKnife re-enables clicks from a posted task: run it before the looper is reset. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsSectionsAndBooksOpenClass() {
        // HomeFragment is hosted in a plain AppCompatActivity. commitNow attaches it at once, so
        // its views can be found on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView free = host.findViewById(R.id.home_free_live_listview);
        // The free-live rows and the message badge are awaited together, so the home page has
        // finished loading before its other sections are checked.
        Backend.await(() -> free.getAdapter().getItemCount() == 2 && host.findViewById(R.id.home_message_count).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.findViewById(R.id.home_banner).getVisibility());
        assertEquals(3, ((RecyclerView) host.findViewById(R.id.home_teacher_listview)).getAdapter().getItemCount());
        Backend.tap(row(free, 0).findViewById(R.id.item_free_live_bespeak));
        Backend.await(() -> "预约成功，开课前会提醒您".equals(ShadowToast.getTextOfLatestToast()));
        // After the booking, the server's openBespeaks entry under key "1" holds exactly ["1"].
        assertEquals("[\"1\"]", backend.server.data.getAsJsonObject("openBespeaks").get("1").toString());
    }

    @Test
    public void articlesPageAndFailedPageIsAskedAgain() {
        InformationListActivity list = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.information_list_listview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        Backend.await(() -> adapter.getData().size() == 10);
        List<String> asked = new ArrayList<>();
        // Replaces the article-list route and records each request's currentPage. The first call
        // fails with 服务器繁忙, and later calls return an empty last page.
        backend.server.on("api/article/findArticleList", r -> {
            asked.add(r.get("currentPage"));
            return asked.size() == 1 ? BackendServer.fail("服务器繁忙") : BackendServer.ok(JsonParser.parseString("{\"list\":[],\"hasNextPage\":false}"));
        });
        // Scrolling to the list's end asks for page 2: it fails, and a tap on the end row asks for page 2 again.
        row(rows, adapter.getItemCount() - 1);
        Backend.await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The end row is the load-more row; tapping it after the failure retries.
        Backend.tap(row(rows, adapter.getItemCount() - 1));
        Backend.await(() -> asked.size() == 2);
        Backend.tap(row(rows, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The first article row carries articleId 12.
        assertEquals(12, open.getIntExtra("articleId", 0));
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, open).setup().get();
        Backend.await(() -> "阅读 121".equals(((TextView) detail.findViewById(R.id.info_detail_count)).getText().toString()));
        // Both requests asked for page 2, so the failed load did not advance the page counter.
        assertEquals("[2, 2]", asked.toString());
    }

    @Test
    public void articleTabPickedDuringLoadMoreListsOnlyItsArticles() {
        InformationListActivity list = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.information_list_listview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        Backend.await(() -> adapter.getData().size() == 10);
        // 备考经验 is picked, and the end of 全部's rows is reached while its first page loads (the
        // server answers nothing while the test holds its lock).
        synchronized (backend.server) {
            // Child 2 of the tab bar's first child is tapped, and the end row is reached, both
            // inside the lock. Neither request is answered until the lock is released, so the two
            // loads overlap.
            Backend.tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.information_list_tabs)).getChildAt(0)).getChildAt(2));
            row(rows, adapter.getItemCount() - 1);
        }
        SwipeRefreshLayout refresh = list.findViewById(R.id.information_list_refresh);
        Backend.await(() -> !refresh.isRefreshing());
        // Once refreshing stops, only the picked tab's 6 articles are listed; nothing from 全部's
        // load-more was appended.
        assertEquals(6, adapter.getData().size());
    }

    @Test
    public void teacherRatingAndCourseRatingForBuyers() {
        TeacherDetailActivity teacher = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent().putExtra(Constant.TEACHERID_KEY, 1)).setup().get();
        Backend.tap(teacher.findViewById(R.id.teacher_detail_rating));
        // The rating screen starts asynchronously, so the test waits with peek before consuming
        // the intent.
        Backend.await(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        TeacherFeedBackActivity rate = Robolectric.buildActivity(TeacherFeedBackActivity.class, shadowOf(teacher).getNextStartedActivity()).setup().get();
        ((EditText) rate.findViewById(R.id.replay_edit)).setText("讲得很清楚");
        Backend.tap(rate.findViewById(R.id.replay_put_btn));
        // The screen finishes after a successful submit; by then the comment is the first entry in
        // teacherComments.
        Backend.await(rate::isFinishing);
        assertEquals("讲得很清楚", backend.server.data.getAsJsonArray("teacherComments").get(0).getAsJsonObject().get("comment").getAsString());

        JsonObject course = new JsonObject();
        course.addProperty("id", 99);
        // The courses array is created if the server data lacks it, then course 99 is added so
        // FeedBackActivity can load it.
        if (!backend.server.data.has("courses")) backend.server.data.add("courses", new JsonArray());
        backend.server.data.getAsJsonArray("courses").add(course);
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra(Constant.COURSEID, 99)).setup().get();
        Backend.tap(feedBack.findViewById(R.id.replay_put_btn));
        // Without a purchase, the submit is refused with a toast.
        Backend.await(() -> "购买课程后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        // Recording course 99 as bought by user 1 lets the next submit through.
        backend.server.data.getAsJsonObject("purchases").add("1", JsonParser.parseString("[{\"type\":\"COURSE\",\"id\":99}]"));
        Backend.tap(feedBack.findViewById(R.id.replay_put_btn));
        Backend.await(feedBack::isFinishing);
        // Exactly one comment is stored; the refused attempt left none.
        assertEquals(1, backend.server.data.getAsJsonArray("courseComments").size());
    }

    /**
     * NATIVE graphics are needed because markedDays reads real pixels from a drawn bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInOncePerDay() {
        DateCheckInActivity screen = Robolectric.buildActivity(DateCheckInActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.checkIn_days_checkIn);
        TextView total = screen.findViewById(R.id.checkIn_days_all_record);
        // Opening the screen on an unsigned day signs in; the chain then reloads the month and total.
        Backend.await(() -> "累计签到1天".equals(total.getText().toString()) && "已签到".equals(button.getText().toString()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.checkIn_days_counts)).getText().toString());
        // The month page on screen is this month with today (the check-in) marked; a tap on the last
        // cell, a day of the month after, turns to that month, and a swipe to the right turns back.
        MonthPager pager = screen.findViewById(R.id.checkIn_days_calendar_view);
        Backend.frames(pager);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Months are counted as year * 12 + zero-based month, as shownMonth does; May 2024 gives
        // 2024 * 12 + 4 = 24292.
        int month = today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH);
        // Only today's day is expected to be marked, e.g. "[15]" on the 15th.
        String marked = "[" + today.get(java.util.Calendar.DAY_OF_MONTH) + "]";
        assertEquals(month, shownMonth(pager));
        assertEquals(marked, markedDays(pager));
        // x = 6.5/7 and y = 5.5/6 hit the centre of the seventh column of the sixth row, the last
        // of the 42 cells. fromX equals toX, so this is a tap.
        touch(pager, 6.5f / 7, 6.5f / 7, 5.5f / 6);
        assertEquals(month + 1, shownMonth(pager));
        // The following month has no check-in, so no cell is marked.
        assertEquals("[]", markedDays(pager));
        // A drag from 10% to 80% of the width at mid-height is a swipe to the right.
        touch(pager, 0.1f, 0.8f, 0.5f);
        assertEquals(month, shownMonth(pager));
        assertEquals(marked, markedDays(pager));
        Backend.tap(button);
        // A second check-in on the same day is refused.
        Backend.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds a single sign-in for user 1, and the total on screen is
        // unchanged.
        assertEquals(1, backend.server.data.getAsJsonObject("signIns").getAsJsonArray("1").size());
        assertEquals("累计签到1天", total.getText().toString());
    }

    @Test
    public void systemMessagesReadAndDeleted() {
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The list view itself is checked for null before its rows, because it is not in the tree
        // until it exists.
        Backend.await(() -> screen.findViewById(R.id.systemMessageListView) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.systemMessageListView)).getAdapter()).getData().size() == 3);
        RecyclerView rows = screen.findViewById(R.id.systemMessageListView);
        Backend.tap(row(rows, 0));
        // Tapping row 0 marks it read: its dot turns INVISIBLE and the server counts 2 unread
        // messages left.
        Backend.await(() -> row(rows, 0).findViewById(R.id.item_message_dot).getVisibility() == View.INVISIBLE);
        assertEquals(2, unread());
        // ButterKnife drops a second click in the same frame: the looper runs between the taps.
        for (int id : new int[]{R.id.systemMessageEdit, R.id.selectAll, R.id.systemMessageDelete}) {
            Backend.tap(screen.findViewById(id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleted rows no longer count as unread, so none remain.
        assertEquals(0, unread());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        // The play record gives the home page a history card with a last lesson.
        backend.server.data.getAsJsonArray("playRecords").add(JsonParser.parseString(PLAYED));
        MainActivity main = main("INDEX");
        // isShown requires every ancestor to be visible too, so the teacher section must be laid
        // out on screen.
        Backend.await(() -> main.findViewById(R.id.home_history_layout).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.home_teacher_more).isShown());
        assertEquals("上次学到：1.1 会计概述", ((TextView) main.findViewById(R.id.home_history_subtitle)).getText().toString());
        // Each shortcut is clicked in turn; the list names the screens they started, in click
        // order.
        assertEquals("[CourseListActivity, SystemMessageActivity, DateCheckInActivity, TeacherListActivity, CourseDetailV2Activity]",
                clickAll(main, R.id.home_search, R.id.home_message, R.id.home_check_in, R.id.home_teacher_more, R.id.home_history_continue));
        // The click re-enable task runs before the close button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.home_history_close));
        // Closing removes the history card entirely (GONE).
        assertEquals(View.GONE, main.findViewById(R.id.home_history_layout).getVisibility());
    }

    @Test
    public void discoverTeacherListAndProfile() {
        MainActivity main = main("FIND");
        // Each discover entry is clicked in turn; the list names the screens they started, in
        // click order.
        assertEquals("[CourseListActivity, InformationListActivity, ClassroomLiveListActivity, LiveListActivity, TeacherListActivity]",
                clickAll(main, R.id.discover_course, R.id.discover_news, R.id.discover_classroom_live, R.id.discover_live, R.id.discover_teacher));
        // The teacher list is built directly rather than from the intent recorded above.
        TeacherListActivity list = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.teacher_listview);
        Backend.await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        Backend.tap(row(rows, 1).findViewById(R.id.item_teacher_list_ask));
        // The ask button on row 1 opens teacher 2.
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra(Constant.TEACHERID_KEY, 0));
        Backend.tap(row(rows, 0));
        TeacherDetailActivity teacher = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The expert_question_list view is awaited before its text, then its title must read
        // 问题列表（1）.
        Backend.await(() -> teacher.findViewById(R.id.expert_question_list) != null
                && "问题列表（1）".equals(((TextView) teacher.findViewById(R.id.expert_question_list)).getText().toString()));
        assertEquals("王明", ((TextView) teacher.findViewById(R.id.expert_Name)).getText().toString());
        RecyclerView questions = teacher.findViewById(R.id.teacher_detail_listview);
        // Row 1 of the question list, not row 0, carries question 1.
        Backend.tap(row(questions, 1));
        assertEquals(1, shadowOf(teacher).getNextStartedActivity().getIntExtra(Constant.QUESTIONID_KEY, 0));
    }

    @Test
    public void studyCentreSortsAndFilters() {
        MainActivity main = studyCentre();
        RecyclerView list = main.findViewById(R.id.study_center_course_list_view);
        // The initial order lists course 2 before course 1; the sort button reverses it.
        assertEquals("[2, 1]", courseIds(list));
        Backend.tap(main.findViewById(R.id.study_center_sort));
        Backend.await(() -> "[1, 2]".equals(courseIds(list)));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.study_center_search));
        shadowOf(Looper.getMainLooper()).idle();
        // The filter dialog is found by its fragment tag once the looper has run the tap.
        StudyCenterFilterDialog filter = (StudyCenterFilterDialog) main.getSupportFragmentManager().findFragmentByTag("StudyCenterFilterDialog");
        ((EditText) filter.getView().findViewById(R.id.list_box_input)).setText("财务");
        Backend.tap(filter.getView().findViewById(R.id.list_box_positive));
        // The filter text 财务 leaves only course 2.
        Backend.await(() -> "[2]".equals(courseIds(list)));
    }

    @Test
    public void studyCentreOpensCourseAndContinuesLesson() {
        MainActivity main = studyCentre();
        RecyclerView list = main.findViewById(R.id.study_center_course_list_view);
        // Row 1 is course 1, because the list order is [2, 1].
        Backend.tap(row(list, 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra(Constant.COURSEID, 0));
        Backend.tap(row(list, 1).findViewById(R.id.item_study_continue));
        open = shadowOf(main).getNextStartedActivity();
        // 继续 opens lesson 102, the catalogId of PLAYED.
        assertEquals(102, open.getIntExtra("catalogId", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void studyCentreOpensItsPagesAndRules() {
        MainActivity main = studyCentre();
        // 去练习 shows on the course whose lessons have questions (2), not on the other (1).
        RecyclerView list = main.findViewById(R.id.study_center_course_list_view);
        // Course 1, in row 1, hides its exam entry; course 2, in row 0, opens its exam record
        // page.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_study_exam_layout).getVisibility());
        Backend.tap(row(list, 0).findViewById(R.id.item_study_open_exam));
        assertEquals(Address.H5URL + Address.STUDY_EXAM_RECORD(2, "COURSE"), shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL"));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.study_center_trend));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Address.H5URL + Address.STUDY_TREND, page.getStringExtra("WEB_URL"));
        // WebFunctionActivity built from that intent loads the same URL into the first WebView in
        // its tree.
        WebFunctionActivity web = Robolectric.buildActivity(WebFunctionActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Address.H5URL + Address.STUDY_TREND, shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        Backend.tap(main.findViewById(R.id.study_center_service));
        // Consultation opens the server's h5/consult page under the extra "url", not "WEB_URL".
        assertEquals(backend.server.url() + "h5/consult", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.study_center_data_rule));
        shadowOf(Looper.getMainLooper()).idle();
        // 数据规则 shows the DataRuleDialog fragment instead of starting a screen.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DataRuleDialog").isAdded());
        // 直播课表 opens for a user without live courses too, whose entry has no badge.
        assertEquals(View.GONE, main.findViewById(R.id.study_center_live_tag).getVisibility());
        Backend.tap(main.findViewById(R.id.study_center_live));
        // With no live courses, the badge is GONE and the schedule URL is built with false.
        assertEquals(Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL"));
    }

    /** The study-centre tab of MainActivity for a user who bought courses 1 and then 2 and last played lesson 102. */
    private MainActivity studyCentre() {
        // The purchases entry for user 1 lists course 1, then course 2.
        backend.server.data.getAsJsonObject("purchases").add("1", JsonParser.parseString("[{\"type\":\"COURSE\",\"id\":1},{\"type\":\"COURSE\",\"id\":2}]"));
        backend.server.data.getAsJsonArray("playRecords").add(JsonParser.parseString(PLAYED));
        // "STUDAYCENTER" is the site key of the study-centre tab.
        MainActivity main = main("STUDAYCENTER");
        RecyclerView list = main.findViewById(R.id.study_center_course_list_view);
        // Returns only once the list holds both courses, in the order [2, 1].
        Backend.await(() -> courseIds(list).equals("[2, 1]"));
        return main;
    }

    private static String courseIds(RecyclerView list) {
        // Maps the adapter's rows to their course ids in display order, e.g. "[2, 1]".
        List<Integer> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((StudyCenterEntity.EntityBean.ListBean) row).getCourse().getId());
        }
        return ids.toString();
    }

    /** MainActivity with the server-configured tab sites (each web tab's url "schedule"), as the splash leaves it. */
    static MainActivity main(String... sites) {
        // One tab is built per site, with the site as its name, no image and url "schedule".
        List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs = new ArrayList<>();
        for (String site : sites) {
            BottomNavigationEntity.EntityBean.ContentMapBean tab = new BottomNavigationEntity.EntityBean.ContentMapBean();
            tab.setSite(site);
            tab.setName(site);
            tab.setImgurl("");
            tab.setUrl("schedule");
            tabs.add(tab);
        }
        // navigation is a static field, so these tabs apply to every MainActivity built after this
        // call.
        DemoApplication.navigation = tabs;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks each view in turn and names the screens they started. */
    static String clickAll(Activity screen, int... ids) {
        List<String> opened = new ArrayList<>();
        for (int id : ids) {
            // The looper runs before each tap, so the click re-enable posted by the previous tap
            // has happened.
            shadowOf(Looper.getMainLooper()).idle();
            Backend.tap(screen.findViewById(id));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A click that started nothing adds "-". Otherwise the package is stripped, so
            // ".activity.TeacherListActivity" becomes "TeacherListActivity".
            opened.add(next == null ? "-" : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return opened.toString();
    }

    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger on the pager at fromX (a fraction of its width) and y (of its height) that moves to toX and lifts: a tap where toX is fromX. */
    private static void touch(MonthPager pager, float fromX, float toX, float y) {
        // Events go to the root view in window coordinates, so they reach the pager through normal
        // dispatch.
        View window = pager.getRootView();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // With the pager at x 0 and 700 px wide, fromX 0.1 and toX 0.8 give x0 = 70 and x1 = 560,
        // and each of the ten moves steps 49 px.
        float x0 = at[0] + fromX * pager.getWidth(), x1 = at[0] + toX * pager.getWidth(), y0 = at[1] + y * pager.getHeight();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are 20 ms apart, and the lift comes at 220 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y0, 0));
        Backend.frames(pager);
    }

    /** The month page that fills the pager's visible rect (drawn, not faded out). */
    private static Calendar shownPage(MonthPager pager) {
        // The page counts only if its visible rect equals the pager's visible rect, its alpha is
        // above 0, and it is the only such page.
        Rect seen = new Rect(), page = new Rect();
        assertTrue(pager.getGlobalVisibleRect(seen));
        Calendar shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getAlpha() > 0 && child.getGlobalVisibleRect(page) && page.equals(seen)) {
                assertEquals(null, shown);
                shown = (Calendar) child;
            }
        }
        assertTrue("no month page on screen", shown != null);
        return shown;
    }

    /** The month (year * 12 + zero-based month) of the page on screen. */
    private static int shownMonth(MonthPager pager) {
        CalendarDate seed = shownPage(pager).getSeedDate();
        // The seed date's month is one-based, hence the - 1; May 2024 gives 2024 * 12 + 5 - 1 =
        // 24292.
        return seed.getYear() * 12 + seed.getMonth() - 1;
    }

    /** The days of the month on screen whose cell of the drawn window shows the check-in mark's blue. */
    private static String markedDays(MonthPager pager) {
        CalendarDate seed = shownPage(pager).getSeedDate();
        View window = pager.getRootView();
        // The whole window is drawn into a bitmap, so marks are read as they appear on screen.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The pager is treated as a 7 × 6 grid of equal cells, 42 in all.
        int w = pager.getWidth() / 7, h = pager.getHeight() / 6;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(seed.getYear(), seed.getMonth() - 1, 1);
        // lead is the number of cells before day 1, with Sunday as column 0. May 2024 starts on a
        // Wednesday (DAY_OF_WEEK 4), so lead is 3 and cell 3 is day 1.
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1, days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        List<Integer> marked = new ArrayList<>();
        for (int cell = 0; cell < 42; cell++) {
            boolean blue = false;
            for (int x = 0; x < w && !blue; x++) {
                for (int y = 0; y < h && !blue; y++) {
                    // Scanning a cell stops at its first pixel of exactly that colour.
                    blue = drawn.getPixel(at[0] + cell % 7 * w + x, at[1] + cell / 7 * h + y) == 0xFF3E83E5;
                }
            }
            // A marked cell outside the month is recorded as -1, so a mark on a neighbouring
            // month's day still shows in the result.
            if (blue) marked.add(cell >= lead && cell < lead + days ? cell - lead + 1 : -1);
        }
        return marked.toString();
    }

    /** Unread, undeleted message rows of user 1 on the server. */
    private int unread() {
        int n = 0;
        for (com.google.gson.JsonElement e : backend.server.data.getAsJsonArray("receives")) {
            JsonObject rec = e.getAsJsonObject();
            // Counts rows of user 1 with status 0 that are not deleted.
            n += rec.get("userId").getAsInt() == 1 && rec.get("status").getAsInt() == 0 && !rec.get("deleted").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

}
