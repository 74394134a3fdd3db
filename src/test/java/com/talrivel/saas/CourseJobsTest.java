/*
 * Course jobs against the backend stand-in, through the app's screens: the course list pages and a
 * failed page is asked for again; the live and small-class lists; a paid lesson is refused without
 * a purchase while an audition lesson plays (audio screen); a bought package is activated and then
 * shows in the study centre. The recorded course detail: a lesson plays to its end and is recorded,
 * a member course offers the membership,
 * enrolment (free) or the order (paid), document and live lessons, a spot check, favourites, notes,
 * Q&A, practice records, comments, linked classes and forms, consulting, the download picker and
 * the share poster. The live detail: joining the room, the poster, a failed load told, a lesson's
 * handout and exercise;
 * the small class: places, a replay, the order or a full class; the other live detail (from the
 * home tab's open class, its 课程介绍). The players and rooms are plain stand-ins: the
 * tests read what the screens hand them and what they record.
 */
package com.talrivel.saas;

import static com.talrivel.saas.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.livemodule.LivePlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.ActivationCourseActivity;
import com.talrivel.saas.activity.DocDetailActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.fragment.ClassroomLiveListFragment;
import com.talrivel.saas.fragment.CourseListFragment;
import com.talrivel.saas.fragment.HomeFragment;
import com.talrivel.saas.fragment.LiveListFragment;
import com.talrivel.saas.service.AudioPlayService;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.stub.server.CourseRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.AudioPlayActivity;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.livecourse.LiveCourseDetailActivity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Before each test the user is logged in as id 1 and the third-party libraries are set up; after
 * each test every screen built through open() is torn down.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Controllers of every screen built through open(), in the order they were built; closeScreens
     * destroys them, and the poster test reads the last one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // User id 1 is also the key under which the backend data holds purchases, favorites and
        // activations ("1").
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        ((DemoApplication) RuntimeEnvironment.getApplication()).initThirdParty(); // as every start after the policy was agreed
    }

    /** Screens are closed after each test, as when the app is left: none of them keeps working into the next test. */
    @After
    public void closeScreens() {
        // Screens that a test has already destroyed itself are skipped, so no controller is driven
        // through destroy a second time.
        for (ActivityController<?> screen : opened) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    @Test
    public void courseListPagesAndFailedPageIsAskedAgain() {
        List<String> pages = new ArrayList<>();
        // Each request's currentPage is recorded; the second request fails, the first and third
        // are answered from the course list data.
        backend.server.on("api/course/getAllCourseList", r -> {
            pages.add(r.get("currentPage"));
            return pages.size() == 2 ? BackendServer.fail("服务繁忙") : CourseRoutes.courseList(backend.server, r);
        });
        AppCompatActivity host = host(CourseListFragment.create(0, true));
        RecyclerView list = ((CourseListFilterDropMenu) host.findViewById(R.id.course_list_filter_menu)).getListView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Page 1 gives 5 rows. The failed page 2 leaves the load row showing the retry text, and
        // tapping it asks for page 2 again, which adds one row (6), hence [1, 2, 2].
        Backend.await(() -> adapter.getData().size() == 5);
        Backend.await(() -> "加载失败，请点我重试".equals(loadRow(list).getText().toString()));
        Backend.tap(loadRow(list));
        Backend.await(() -> adapter.getData().size() == 6);
        assertEquals("[1, 2, 2]", pages.toString());
        Backend.tap(row(list, 0));
        // The first row opens the course detail with course id 1.
        assertEquals(1, next(host, CourseDetailV2Activity.class).getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void courseSearchShowsOnlyTheResults() {
        AppCompatActivity host = host(CourseListFragment.create(0, true));
        RecyclerView list = ((CourseListFilterDropMenu) host.findViewById(R.id.course_list_filter_menu)).getListView();
        Backend.await(() -> adapter(list).getData().size() == 5);
        EditText search = host.findViewById(R.id.course_list_search);
        Backend.tap(search);
        search.setText("会计");
        // Masking the field's IME options yields the action it is configured with, so the call
        // acts like the keyboard's action key without naming a fixed action.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        loadRow(list); // the load-more row comes on screen while the search loads
        // The wait is for the count to differ from the unfiltered 5; the list of names below then
        // fixes the exact result.
        Backend.await(() -> adapter(list).getData().size() != 5);
        List<String> names = new ArrayList<>();
        for (Object row : adapter(list).getData()) names.add(((CourseListEntity.EntityBean.ListBean) row).getCourseName());
        assertEquals("[初级会计实务精讲, 中级会计财务管理, 注册会计师审计, 会计进阶套餐]", names.toString());
    }

    @Test
    public void liveAndSmallClassListsShowTheirCourses() {
        AppCompatActivity lives = host(LiveListFragment.create(true)), smalls = host(ClassroomLiveListFragment.create(true));
        RecyclerView live = ((CourseListFilterDropMenu) lives.findViewById(R.id.filter_menu)).getListView();
        Backend.await(() -> adapter(live).getData().size() == 1);
        Backend.tap(row(live, 0));
        // The live row opens LiveDetailNewV2Act for course 7, and the small-class row opens
        // ClassroomLiveDetailV2Activity for course 8.
        assertEquals(7, next(lives, LiveDetailNewV2Act.class).getIntExtra("courseId", 0));
        RecyclerView smallList = ((CourseListFilterDropMenu) smalls.findViewById(R.id.list_filter_menu)).getListView();
        Backend.await(() -> adapter(smallList).getData().size() == 1);
        Backend.tap(row(smallList, 0));
        assertEquals(8, next(smalls, ClassroomLiveDetailV2Activity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void liveListSortedDuringALoadMoreKeepsTheLatePageOut() {
        // Page 2 is answered only after 最新 is picked, and the newest-first page 1 only after the
        // list has been read in between.
        List<String> asked = new ArrayList<>();
        // held[0] holds back the second request and held[1] the third; the first request is
        // answered at once.
        boolean[] held = {true, true};
        JsonObject course = BackendServer.byId(backend.server.data.getAsJsonArray("courses"), "7");
        backend.server.on("api/course/liveCourseList", r -> {
            asked.add(r.get("currentPage") + "/" + r.get("orderType", ""));
            int call = asked.size();
            // Call n waits on held[n-2]. The flag is checked again after each wake, so a notify
            // meant for the other call does not release this one. Object.wait requires the caller
            // to hold backend.server's monitor, so this route relies on being run with it held;
            // release() takes the same monitor.
            while (call > 1 && held[call - 2]) {
                try {
                    backend.server.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            JsonArray rows = new JsonArray();
            // The ids are call*100+i: page 1 gives 100–109, the late page 2 gives a single row 200
            // with hasNextPage false, and the newest-first page 1 gives 300–309.
            for (int i = 0; i < (call == 2 ? 1 : 10); i++) {
                JsonObject row = course.deepCopy();
                row.addProperty("id", call * 100 + i);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("list", rows);
            page.addProperty("hasNextPage", call != 2);
            return BackendServer.ok(page);
        });
        AppCompatActivity lives = host(LiveListFragment.create(true));
        CourseListFilterDropMenu menu = lives.findViewById(R.id.filter_menu);
        RecyclerView live = menu.getListView();
        try {
            Backend.await(() -> adapter(live).getData().size() == 10);
            loadRow(live); // scrolled to the end: page 2 is asked for
            Backend.await(() -> asked.size() == 2);
            // Picking 最新 asks for page 1 again with orderType 1, which is recorded as "1/1".
            Backend.tap(Backend.withText(menu, "综合排序"));
            Backend.tap(Backend.withText(menu, "最新"));
            release(held, 0);
            Backend.await(() -> asked.size() == 3); // the late page 2 has been answered
            // The main looper is idled for one second of wall time, so any handling of the late
            // page 2 would already have run; the list staying at 10 rows shows its row 200 was not
            // appended.
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idle();
            assertEquals(10, adapter(live).getData().size());
            release(held, 1);
            // A first row with id 300 shows the newest-first page replaced the list.
            Backend.await(() -> ((LiveCourseListEntity.EntityBean.ListBean) adapter(live).getData().get(0)).getId() == 300);
            assertEquals("[1/, 2/, 1/1]", asked.toString());
        } finally {
            // Both flags are cleared even after a failure, so no route is left waiting.
            release(held, 0, 1); // the stand-in stops only once no answer is held
        }
    }

    /**
     * Clears the given flags under the server's monitor and wakes every waiting route; each one
     * then re-checks its own flag.
     */
    private void release(boolean[] held, int... calls) {
        synchronized (backend.server) {
            for (int call : calls) held[call] = false;
            backend.server.notifyAll();
        }
    }

    @Test
    public void paidLessonRefusedWithoutPurchaseAuditionPlays() {
        // The audio screen opens on course 2 with catalog 204 as the current lesson.
        Intent start = new Intent().putExtra(Constant.COURSEID, 2).putExtra("SUB_COURSE_ID", 2).putExtra(Constant.CATALOG_ID, 204);
        AudioPlayActivity audio = open(AudioPlayActivity.class, start).get();
        RecyclerView lessons = audio.findViewById(R.id.audio_play_directory);
        Backend.await(() -> lessons.getAdapter().getItemCount() == 3);
        // Row 1 is a lesson of the unbought course: the screen refuses it with a toast, and the
        // empty playSigns shows no play was signed for it.
        Backend.tap(row(lessons, 1));
        Backend.await(() -> "该课程未购买，请购买后再学习".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.server.data.getAsJsonObject("playSigns").size());
        Backend.tap(row(lessons, 0));
        // Tapping the audition row closes the audio screen with a result telling its opener to
        // continue with catalog 202.
        Backend.await(audio::isFinishing);
        Intent result = shadowOf(audio).getResultIntent();
        assertTrue(result.getBooleanExtra("isContinue", false));
        assertEquals(202, result.getIntExtra(Constant.CATALOG_ID, 0));
    }

    @Test
    public void audioLessonOpenedFromTheCourseStarts() {
        CourseDetailV2Activity detail = course(1);
        Backend.tap(lesson(detail, 2));
        Intent start = next(detail, AudioPlayActivity.class);
        // The service is built here and its binder is registered for bindService on this
        // component, so the audio screen binds to this instance.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get(); // bound as on a phone
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(detail, AudioPlayService.class), service.onBind(start));
        AudioPlayActivity audio = open(AudioPlayActivity.class, start).get();
        // The toggle reading 暂停 means playback has started, and a total other than 00:00 means the
        // lesson's length was read.
        Backend.await(() -> "暂停".equals(text(audio.findViewById(R.id.audio_play_toggle))));
        assertEquals("1.2 会计要素（音频）", text(audio.findViewById(R.id.audio_play_title)));
        assertFalse("00:00".equals(text(audio.findViewById(R.id.audio_play_total))));
    }

    @Test
    public void boughtPackageIsActivatedAndListedInStudyCentre() {
        // The purchase is recorded before the detail loads, which is why its button reads 立即激活.
        buy(6);
        CourseDetailV2Activity pack = course(6);
        Backend.await(() -> "立即激活".equals(text(pack.findViewById(R.id.coursePay))));
        Backend.tap(pack.findViewById(R.id.coursePay));
        ActivationCourseActivity activation = open(ActivationCourseActivity.class, next(pack, ActivationCourseActivity.class)).get();
        RecyclerView courses = activation.findViewById(R.id.activation_list);
        Backend.await(() -> courses.getAdapter().getItemCount() == 2);
        // Of the two listed courses the second is chosen; the assertion shows it is course 4,
        // stored under user "1" and package "6".
        Backend.tap(row(courses, 1));
        Backend.tap(activation.findViewById(R.id.activation_submit));
        Backend.await(activation::isFinishing);
        assertEquals("[\"4\"]", backend.server.data.getAsJsonObject("activations").getAsJsonObject("1").get("6").toString());

        StudyCenterActivity center = open(StudyCenterActivity.class, new Intent()).get();
        RecyclerView list = center.findViewById(R.id.study_center_course_list_view);
        // The adapter can still be null before the first load, so it is checked before its data is
        // read.
        Backend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void courseDetailShowsTheCourseAndALessonPlaysToItsEnd() {
        // Two details of course 1 are open, so the second assertion below shows the lesson drives
        // only the detail it was tapped in.
        CourseDetailV2Activity other = course(1);
        CourseDetailV2Activity detail = course(1);
        assertEquals("【录播】初级会计实务精讲", text(detail.findViewById(R.id.courseName)));
        assertEquals("免费报名", text(detail.findViewById(R.id.coursePay)));
        // The membership bar stays hidden because course 1 is not a member course.
        assertEquals(View.GONE, detail.findViewById(R.id.joinCourseMemberLayout).getVisibility()); // no member course
        readableTabs(detail.findViewById(R.id.courseDetailTabLayout));
        Backend.tap(lesson(detail, 1));
        PlayerView player = detail.findViewById(R.id.playerView);
        Backend.await(player::isPlaying);
        assertEquals("1.1 会计概述", text(player.findViewById(R.id.player_title)));
        assertFalse(((PlayerView) other.findViewById(R.id.playerView)).isPlaying()); // the lesson plays in its own detail only
        View playPause = player.findViewById(R.id.player_play_pause);
        Backend.tap(playPause);
        assertFalse(player.isPlaying());
        Backend.tap(playPause);
        Backend.await(player::isPlaying);
        // After 6 seconds of play the controls hide themselves, so play/pause is no longer shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(playPause.isShown());
        // 55 more seconds run the lesson to its end, which sends one play record for catalog 102
        // with finish 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        Backend.await(() -> backend.server.data.getAsJsonArray("playRecords").size() == 1);
        JsonObject record = backend.server.data.getAsJsonArray("playRecords").get(0).getAsJsonObject();
        assertEquals(102, record.get("catalogId").getAsInt());
        assertEquals(2, record.get("finish").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void courseCouponIsTakenAndItsActivitiesListedOnItsDetail() {
        CourseDetailV2Activity detail = course(1);
        tab(detail, "详情");
        Backend.await(() -> detail.findViewById(R.id.coupon_layout).isShown());
        Backend.tap(detail.findViewById(R.id.coupon_layout));
        // The dialog is looked up by its fragment tag in whichever fragment manager of the screen
        // it was shown from.
        Dialog coupons = dialog(detail, "CourseCouponDialog");
        // Taking the second coupon stores a user coupon with coupon id "2".
        Backend.tap(row(coupons.findViewById(R.id.course_coupon_listview), 1).findViewById(R.id.item_course_coupon_take));
        Backend.await(() -> backend.server.data.getAsJsonArray("userCoupons").size() == 1);
        assertEquals("2", backend.server.data.getAsJsonArray("userCoupons").get(0).getAsJsonObject().get("couponId").getAsString());
        Backend.tap(coupons.findViewById(R.id.course_coupon_close));
        Backend.tap(detail.findViewById(R.id.courseOpenActivity));
        Dialog activities = dialog(detail, "CourseActivityDialog");
        TextView first = row(activities.findViewById(R.id.courseActivityDialogListView), 0).findViewById(R.id.item_course_activity_name);
        Backend.tap(first); // shown to the user, not only listed
        // The activity name is shown with the " · " prefix the row adds.
        assertEquals(" · 限时九折", text(first));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberCourseOffersTheMembershipOnItsDetail() {
        CourseDetailV2Activity detail = course(3);
        TextView open = detail.findViewById(R.id.joinCourseMember);
        Backend.await(() -> "立即开通".equals(text(open)));
        Backend.tap(open);
        next(detail, OpenMemberActivity.class);
    }

    @Test
    public void freeCourseIsEnrolledAndPaidOneGoesToTheOrder() {
        CourseDetailV2Activity free = course(5);
        Backend.tap(free.findViewById(R.id.coursePay));
        // Enrolling in free course 5 hides the button, and user 1's purchases now hold course 5.
        Backend.await(() -> free.findViewById(R.id.coursePay).getVisibility() == View.GONE);
        assertTrue(backend.server.data.getAsJsonObject("purchases").get("1").toString().contains("\"id\":5"));
        CourseDetailV2Activity paid = course(2);
        // The paid course's button reads 马上报名 and opens the order for course 2 instead of
        // enrolling.
        assertEquals("马上报名", text(paid.findViewById(R.id.coursePay)));
        Backend.tap(paid.findViewById(R.id.coursePay));
        Intent order = next(paid, SubmitOrderActivity.class);
        assertEquals(2, order.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void documentLessonOpensItsPageAndIsRecorded() {
        CourseDetailV2Activity detail = course(1);
        Backend.tap(lesson(detail, 4));
        ActivityController<DocDetailActivity> doc = open(DocDetailActivity.class, next(detail, DocDetailActivity.class));
        assertEquals("2.1 货币资金讲义", text(doc.get().findViewById(R.id.doc_detail_name)));
        // The ARTICLE play record arrives only after the document screen is destroyed, so the
        // record is sent as the page closes.
        doc.pause().stop().destroy();
        Backend.await(() -> backend.server.data.getAsJsonArray("playRecords").toString().contains("\"materialTypeKey\":\"ARTICLE\""));
    }

    @Test
    public void liveLessonOfACourseEntersTheRoomAndRecordsTheTime() {
        // The row is changed before the detail loads: catalog 103 gets material 1012, and its row
        // 2 then opens the live room.
        byId("catalogs", 103).addProperty("materialId", 1012);
        CourseDetailV2Activity detail = course(1);
        Backend.tap(lesson(detail, 2));
        Intent room = next(detail, LivePlayActivity.class);
        // Returning from the room with RESULT_OK is what makes the detail send the LIVE play
        // record.
        shadowOf(detail).receiveResult(room, Activity.RESULT_OK, null);
        Backend.await(() -> backend.server.data.getAsJsonArray("playRecords").toString().contains("\"materialTypeKey\":\"LIVE\""));
    }

    @Test
    public void courseIsFavouredAndUnfavoured() {
        CourseDetailV2Activity detail = course(1);
        // The first tap favours the course and the second takes the favour back, so the label
        // returns to 收藏 and user 1's favourites end up empty.
        for (String toast : new String[]{"收藏成功", "取消收藏"}) {
            Backend.tap(detail.findViewById(R.id.detailCollect));
            Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("收藏", text(detail.findViewById(R.id.detailCollect)));
        assertEquals("[]", backend.server.data.getAsJsonObject("favorites").get("1").toString());
    }

    @Test
    public void downloadOpensTheLessonPickerOfTheCourse() {
        // The storage permission is granted first, so the download tap goes straight to the lesson
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailV2Activity other = course(1);
        CourseDetailV2Activity detail = course(2);
        Backend.tap(detail.findViewById(R.id.courseDownload));
        Intent pick = next(detail, DownloadSelectActivity.class);
        assertNull(shadowOf(other).getNextStartedActivity()); // asked of its own detail only
        assertEquals("中级会计财务管理", pick.getStringExtra("COURSE_NAME"));
        RecyclerView lessons = open(DownloadSelectActivity.class, pick).get().findViewById(R.id.download_select_listview);
        // The picker lists the 4 lessons of course 2.
        Backend.await(() -> lessons.getAdapter().getItemCount() == 4);
    }

    @Test
    public void courseIsSharedAsAPosterOnceItsOwnDetailAnswered() {
        course(2);
        opened.get(opened.size() - 1).pause().stop().destroy(); // its share data stays posted
        // Course 3's info request is held on the latch, so the share tap below comes before that
        // detail has its own data. It shows a toast and starts nothing, even though course 2's
        // share data was left posted.
        CountDownLatch answer = new CountDownLatch(1);
        backend.server.on("api/course/getCourseInfoById", r -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return CourseRoutes.courseInfo(backend.server, r);
        });
        CourseDetailV2Activity detail = open(CourseDetailV2Activity.class, new Intent().putExtra(Constant.COURSEID, 3).putExtra(Constant.COURSE_TYPE_KEY, "COURSE")).get();
        Backend.tap(detail.findViewById(R.id.courseDetailShare));
        assertEquals("暂无可分享内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Once the latch opens, loaded() waits for course 3's own detail, and the poster then
        // carries course 3's title and URL.
        answer.countDown();
        Backend.tap(loaded(detail).findViewById(R.id.courseDetailShare));
        Intent poster = next(detail, WebFunctionActivity.class);
        assertTrue(poster.getStringExtra("WEB_URL").startsWith(Address.H5URL + "share/poster?type=1"));
        assertEquals("建设工程经济", poster.getStringExtra("SHARE_TITLE"));
        assertEquals(backend.server.url() + "h5/course/3", poster.getStringExtra("SHARE_URL"));
    }

    @Test
    public void consultOpensTheCoursesAdvisoryPage() {
        CourseDetailV2Activity detail = course(1);
        Backend.tap(detail.findViewById(R.id.courseAdvisory));
        Intent page = next(detail, WebBrowserActivity.class);
        // The consult button opens the server's h5/consult page in the web browser screen.
        assertEquals(backend.server.url() + "h5/consult", page.getStringExtra("url"));
    }

    /**
     * setup() takes the screen through create, start and resume; each controller is kept so
     * closeScreens can tear the screen down after the test.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent start) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, start).setup();
        opened.add(controller);
        return controller;
    }

    /** A recorded course's detail opened as the course list opens it. */
    private CourseDetailV2Activity course(int id) {
        // The same extras the course list puts on the intent: the course id and type COURSE.
        Intent start = new Intent().putExtra(Constant.COURSEID, id).putExtra(Constant.COURSE_TYPE_KEY, "COURSE");
        return loaded(drawnFirst(CourseDetailV2Activity.class, start, "api/course/getCourseInfoById", r -> CourseRoutes.courseInfo(backend.server, r)));
    }

    /** Waits for the course detail to have its course and its directory. */
    private static CourseDetailV2Activity loaded(CourseDetailV2Activity detail) {
        // A non-empty name and directory could come from another open detail's sticky data. The
        // private changeDirUIMap field, read through reflection, being set shows this detail has
        // handled its own directory.
        Backend.await(() -> {
            TextView name = detail.findViewById(R.id.courseName);
            RecyclerView lessons = detail.findViewById(R.id.course_detail_directory_recyclerView);
            // Its own directory, not only a sticky one that another open detail left, has arrived.
            return name != null && name.length() > 0 && lessons != null && lessons.getAdapter().getItemCount() > 0
                    && ReflectionHelpers.getField(detail, "changeDirUIMap") != null;
        });
        return detail;
    }

    /** A small-class detail opened as the small-class list opens it. */
    private ClassroomLiveDetailV2Activity small(int id) {
        // The small-class detail is opened with the same latch as a recorded course, its info
        // answered by the SMALL live detail route.
        return drawnFirst(ClassroomLiveDetailV2Activity.class, new Intent().putExtra("courseId", id), "api/course/smallCourseInfo",
                r -> CourseRoutes.liveDetail(backend.server, r, "SMALL"));
    }

    /** Opens a screen whose detail (path) answers after its first frame, as over a network: the screen builds its pages on that frame. */
    private <T extends AppCompatActivity> T drawnFirst(Class<T> screen, Intent start, String path, BackendServer.Route route) {
        // The route blocks on the latch for up to 10 seconds and then answers anyway. The screen
        // is opened and the main looper idled before countDown, so the first frame is drawn before
        // the detail arrives.
        CountDownLatch drawn = new CountDownLatch(1);
        backend.server.on(path, r -> {
            try {
                drawn.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return route.handle(r);
        });
        T screenShown = open(screen, start).get();
        shadowOf(Looper.getMainLooper()).idle();
        drawn.countDown();
        return screenShown;
    }

    /** The user bought the course (as a paid order records it). */
    private void buy(int courseId) {
        // purchases["1"] is replaced by an array holding only this course, so a second call would
        // drop the first purchase.
        JsonObject bought = new JsonObject();
        bought.addProperty("type", "COURSE");
        bought.addProperty("id", courseId);
        JsonArray mine = new JsonArray();
        mine.add(bought);
        backend.server.data.getAsJsonObject("purchases").add("1", mine);
    }

    /** The catalog page of a live or small-class detail, once it lists its lessons. */
    private static RecyclerView lessons(AppCompatActivity detail) {
        // Waits until the catalog page exists and lists at least one lesson, then looks the list
        // up again to return it.
        Backend.await(() -> {
            RecyclerView list = detail.findViewById(R.id.live_course_catalog_list);
            return list != null && adapter(list).getData().size() > 0;
        });
        return detail.findViewById(R.id.live_course_catalog_list);
    }

    /** Taps the course detail's tab with this title, as a user turns to that part of the detail. */
    private static void tab(CourseDetailV2Activity detail, String title) {
        // Each tab child is read as a TextView; after the tap, frames are run so the chosen page
        // draws. A missing title fails with an AssertionError.
        ViewGroup tabs = detail.findViewById(R.id.courseDetailTabLayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(text((TextView) tabs.getChildAt(i)))) {
                Backend.tap(tabs.getChildAt(i));
                Backend.frames(detail.getWindow().getDecorView());
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The tab strip is opaque, each title differs from its colour, and the current title from the others. */
    private static void readableTabs(CourseTabLayout tabs) {
        // The strip's background must be a ColorDrawable, otherwise the cast throws. Alpha 0xFF
        // means the strip is opaque, no title may share its colour, and every other title must
        // differ from the current one.
        int strip = ((ColorDrawable) tabs.getBackground()).getColor();
        assertEquals(0xFF, Color.alpha(strip));
        int current = ((TextView) tabs.getChildAt(tabs.getCurrentTab())).getCurrentTextColor();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int title = ((TextView) tabs.getChildAt(i)).getCurrentTextColor();
            assertNotEquals(strip, title);
            if (i != tabs.getCurrentTab()) assertNotEquals(current, title);
        }
    }

    /** The directory row at this position, on the 大纲 tab. */
    private static View lesson(CourseDetailV2Activity detail, int position) {
        // Switches to 大纲 on every call, since the directory list is only on that page.
        tab(detail, "大纲");
        return row(detail.findViewById(R.id.course_detail_directory_recyclerView), position);
    }

    /** Plays the directory row at this position and waits for the player to run. */
    private static PlayerView play(CourseDetailV2Activity detail, int position) {
        Backend.tap(lesson(detail, position));
        PlayerView player = detail.findViewById(R.id.playerView);
        Backend.await(player::isPlaying);
        return player;
    }

    /** The shown dialog of the dialog fragment with this tag, wherever in the screen's fragments it was shown. */
    private static Dialog dialog(AppCompatActivity screen, String tag) {
        // The one-element array lets the lambda keep the fragment it found; the wait lasts until
        // the fragment exists and its dialog has been created.
        DialogFragment[] found = new DialogFragment[1];
        Backend.await(() -> (found[0] = find(screen.getSupportFragmentManager(), tag)) != null && found[0].getDialog() != null);
        return found[0].getDialog();
    }

    /**
     * The given manager is checked first, then the child managers of added fragments, depth first;
     * null when no DialogFragment has the tag.
     */
    private static DialogFragment find(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) instanceof DialogFragment) return (DialogFragment) manager.findFragmentByTag(tag);
        for (Fragment f : manager.getFragments()) {
            DialogFragment inner = f.isAdded() ? find(f.getChildFragmentManager(), tag) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Gson's getAsJsonObject returns the stored row itself, so addProperty on the result changes
     * what the server answers afterwards.
     */
    private JsonObject byId(String key, int id) {
        for (JsonElement e : backend.server.data.getAsJsonArray(key)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no " + key + " " + id);
    }

    /** Waits for the next screen this one starts of the given class, skipping others. */
    private static Intent next(Activity from, Class<?> screen) {
        // Started intents are drained in order and those of other classes are discarded, so a
        // later next() will not see them. Draining stops at the first match, which leaves later
        // intents for the next call.
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                if (screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }


    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spotCheckStopsTheLessonUntilTheCaptchaIsPassed() {
        // These edits to lesson 102 and its material make a spot check stop playback after 30
        // seconds; the dialog below and the paused player are what the test observes.
        byId("catalogs", 102).addProperty("faceDiscernNum", 1);
        byId("catalogs", 102).addProperty("controlSwitch", 3);
        byId("materials", 1001).addProperty("duration", 30);
        CourseDetailV2Activity detail = course(1);
        PlayerView player = play(detail, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Dialog check = dialog(detail, "ImageVerificationDialog");
        assertFalse(player.isPlaying());
        EditText input = check.findViewById(R.id.code_input);
        ImageView image = check.findViewById(R.id.code_image);
        Backend.await(() -> image.getDrawable() != null);
        Drawable first = image.getDrawable();
        // Each new image must be a different drawable. A wrong code gives the error toast, clears
        // the input and loads another image; the code stored as imgCode passes and resumes
        // playback.
        Backend.tap(check.findViewById(R.id.code_replace)); // 换一张
        Backend.await(() -> image.getDrawable() != first);
        Drawable second = image.getDrawable();
        input.setText("x");
        Backend.tap(check.findViewById(R.id.code_confirm));
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) && input.length() == 0 && image.getDrawable() != second);
        input.setText(backend.server.data.get("imgCode").getAsString());
        Backend.tap(check.findViewById(R.id.code_confirm));
        Backend.await(() -> "验证成功，请继续学习！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.isPlaying());
    }

    @Test
    public void noteIsTakenOnThePlayingLesson() {
        CourseDetailV2Activity detail = course(1);
        play(detail, 1);
        // With lesson 1 playing, the note is saved against its catalog, 102.
        Backend.tap(detail.findViewById(R.id.addMarks));
        Dialog note = dialog(detail, "NoteDialog");
        ((EditText) note.findViewById(R.id.list_box_input)).setText("借贷必相等");
        Backend.tap(note.findViewById(R.id.list_box_positive));
        Backend.await(() -> "笔记保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = backend.server.data.getAsJsonArray("courseNotes").get(0).getAsJsonObject();
        assertEquals("102", saved.get("catalogId").getAsString());
        assertEquals("借贷必相等", saved.get("note").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lessonQuestionsAreListedAndAskedAbout() {
        // Question 1 is moved to catalog 102 so the playing lesson's question list holds it.
        byId("questions", 1).addProperty("catalogId", 102);
        CourseDetailV2Activity detail = course(1);
        play(detail, 1);
        Backend.tap(detail.findViewById(R.id.courseQa));
        Dialog ask = dialog(detail, "AskDialog");
        RecyclerView questions = ask.findViewById(R.id.dialog_ask_listview);
        Backend.await(() -> adapter(questions).getData().size() == 1);
        Backend.tap(row(questions, 0).findViewById(R.id.item_question_content));
        assertEquals(1, next(detail, QuestionDetailActivity.class).getIntExtra(Constant.QUESTIONID_KEY, 0));
        Backend.tap(ask.findViewById(R.id.dialog_ask_open));
        // The ask button opens the question form with teacher id 1.
        assertEquals(1, next(detail, PublishQuestionActivity.class).getIntExtra(Constant.TEACHERID_KEY, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void practiceRecordsOfTheCourseAreShown() {
        // Course 6 is a package, so its practice dialog shows a chip for each sub-course. The
        // first chip's summary and single record come from the seed, while the second chip's
        // sub-course has none, giving all zeros.
        CourseDetailV2Activity detail = course(6);
        tab(detail, "互动");
        Backend.tap(detail.findViewById(R.id.live_test));
        Dialog test = dialog(detail, "TestDialog");
        RecyclerView records = test.findViewById(R.id.dialog_test_listview);
        Backend.await(() -> adapter(records).getData().size() == 1 && text(test.findViewById(R.id.dialog_test_detail)).length() > 0);
        assertEquals("得分率：100%  |  总人数：1  |  通过数：1", text(test.findViewById(R.id.dialog_test_detail)));
        assertEquals("1.2 风险与收益", text(row(records, 0).findViewById(R.id.item_course_test_name)));
        assertEquals("80分", text(row(records, 0).findViewById(R.id.item_course_test_score)));
        Backend.tap(row(records, 0).findViewById(R.id.item_course_test_catalog));
        // The package's sub-courses are chips above the records: the second one lists its own.
        RecyclerView chips = test.findViewById(R.id.dialog_test_package_listview);
        View second = row(chips, 1);
        assertEquals("注册会计师审计", text(second.findViewById(R.id.item_package_course_name)));
        Backend.tap(second);
        Backend.await(() -> "得分率：0%  |  总人数：0  |  通过数：0".equals(text(test.findViewById(R.id.dialog_test_detail))));
    }

    @Test
    public void commentsAreListedAndTheLessonIsRated() {
        JsonObject comment = new JsonObject();
        comment.addProperty("courseId", 1);
        comment.addProperty("userId", 1);
        comment.addProperty("comment", "讲得清楚");
        comment.addProperty("createTime", "2024-03-20 10:00:00");
        JsonArray comments = new JsonArray();
        comments.add(comment);
        // The comments array is replaced by a single comment by user 1 on course 1.
        backend.server.data.add("courseComments", comments);
        CourseDetailV2Activity detail = course(1);
        play(detail, 1);
        Backend.tap(detail.findViewById(R.id.courseComment));
        Dialog list = dialog(detail, "CommentDialog");
        Backend.await(() -> adapter(list.findViewById(R.id.list_box_list)).getData().size() == 1);
        Backend.tap(list.findViewById(R.id.list_box_positive));
        // The dialog's positive button opens feedback for the playing lesson, catalog 102.
        assertEquals(102, next(detail, FeedBackActivity.class).getIntExtra(Constant.CATALOG_ID, 0));
    }

    @Test
    public void linkedClassAndSurveyFormOpenFromTheCourse() {
        CourseDetailV2Activity detail = course(2);
        tab(detail, "互动");
        RecyclerView classes = detail.findViewById(R.id.courseInteractiveClassListView);
        Backend.await(() -> adapter(classes).getData().size() == 1);
        Backend.tap(row(classes, 0));
        // Course 2's interactive tab lists one linked class, id 2, and its form button becomes
        // visible once the forms have loaded.
        assertEquals(2, next(detail, ClassroomDetailActivity.class).getIntExtra(Constant.CLASS_ID_KEY, 0));
        Backend.await(() -> detail.findViewById(R.id.live_form) != null && detail.findViewById(R.id.live_form).getVisibility() == View.VISIBLE);
        Backend.tap(detail.findViewById(R.id.live_form));
        RecyclerView forms = dialog(detail, "SelectFormDialog").findViewById(R.id.list_box_list);
        assertEquals("填写问卷：学习需求调查", text(row(forms, 0).findViewById(android.R.id.text1)));
        Backend.tap(row(forms, 0));
        // The first form is the survey, and its page URL contains its id.
        assertTrue(next(detail, WebFunctionActivity.class).getStringExtra("WEB_URL").contains("1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boughtLiveCourseShowsItsLessonAndJoinsTheRoomCountingTime() {
        // Once course 7 is bought, the join button reads 正在直播 for the lesson in progress.
        buy(7);
        LiveDetailNewV2Act live = open(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", 7)).get();
        TextView join = live.findViewById(R.id.tv_joinBtn);
        Backend.await(() -> "正在直播".equals(text(join)));
        assertEquals("第1讲 会计基础冲刺", text(live.findViewById(R.id.tv_title)));
        readableTabs(live.findViewById(R.id.live_detail_tablayout));
        Backend.tap(join);
        next(live, LivePlayActivity.class);
        // After 31 seconds in the room, a play record for lesson 701 has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Backend.await(() -> backend.server.data.getAsJsonArray("playRecords").toString().contains("\"catalogId\":701"));
    }

    @Test
    public void liveCourseIsSharedAsAPoster() {
        LiveDetailNewV2Act live = open(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", 7)).get();
        Backend.await(() -> text(live.findViewById(R.id.tv_title)).length() > 0);
        Backend.tap(live.findViewById(R.id.liveDetailShare));
        Intent poster = next(live, WebFunctionActivity.class);
        assertTrue(poster.getStringExtra("WEB_URL").startsWith(Address.H5URL + "share/poster?type=1"));
        assertEquals(backend.server.url() + "h5/course/7", poster.getStringExtra("SHARE_URL"));
    }

    @Test
    public void liveCourseDetailThatFailsToLoadSaysSo() {
        backend.server.on("api/course/liveInfo", r -> {
            throw new IllegalStateException("服务繁忙");
        });
        LiveDetailNewV2Act live = open(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", 7)).get();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The route throws, so the request fails; the toast must include 500, and the detail stays
        // open rather than closing.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("500"));
        assertFalse(live.isFinishing());
    }

    @Test
    public void liveLessonHandoutIsPreviewedAndItsExerciseOpened() {
        buy(7);
        JsonObject handout = new JsonObject();
        handout.addProperty("name", "冲刺讲义");
        // The handout URL uses {server}; the PDF_URL assertion below shows it reaches the PDF
        // screen with the server's address in its place.
        handout.addProperty("url", "{server}/files/doc-1004.pdf");
        JsonArray files = new JsonArray();
        files.add(handout);
        byId("catalogs", 702).add("datumList", files);
        byId("catalogs", 702).addProperty("questionIds", "1,2");
        // A second detail of the same course is opened first, so the check below shows the preview
        // dialog appears only in the detail that was tapped.
        LiveDetailNewV2Act other = open(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", 7)).get();
        lessons(other);
        LiveDetailNewV2Act live = open(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", 7)).get();
        RecyclerView lessons = lessons(live);
        Backend.tap(row(lessons, 1).findViewById(R.id.item_live_course_charter_doc));
        Backend.tap(dialog(live, "PreviewPdf").findViewById(R.id.message_box_positive));
        assertEquals(null, find(other.getSupportFragmentManager(), "PreviewPdf")); // asked of its own detail only
        Intent handoutShown = next(live, PDFViewActivity.class);
        assertEquals(backend.server.url() + "files/doc-1004.pdf", handoutShown.getStringExtra("PDF_URL"));
        PDFViewActivity pdf = open(PDFViewActivity.class, handoutShown).get();
        // The StateView hiding means the PDF loaded, and no toast means it raised no parse error.
        Backend.await(() -> CoreRulesTest.find(pdf.getWindow().getDecorView(), StateView.class).getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast()); // the seed's handout is a PDF: no "解析异常"
        // The exercise button reuses the PreviewPdf tag; confirming opens the exam start screen in
        // course mode for lesson 702.
        Backend.tap(row(lessons, 1).findViewById(R.id.item_live_course_charter_exam));
        Backend.tap(dialog(live, "PreviewPdf").findViewById(R.id.message_box_positive));
        Intent exercise = next(live, ExamBeginAcitivity.class);
        assertTrue(exercise.getBooleanExtra("Course", false));
        assertEquals(702, exercise.getIntExtra(Constant.CATALOG_ID, 0));
    }

    @Test
    public void boughtSmallClassShowsItsPlacesAndEntersAReplayCountingTime() {
        buy(8);
        ClassroomLiveDetailV2Activity small = small(8);
        RecyclerView lessons = lessons(small);
        Backend.await(() -> small.findViewById(R.id.livePosition) != null);
        // 20 places remain in the seed's small class 8.
        assertEquals("剩余20个名额 · ", text(small.findViewById(R.id.livePosition)));
        Backend.tap(row(lessons, 1).findViewById(R.id.item_live_course_charter_enter));
        Intent replay = next(small, WebPlaybackActivity.class);
        assertEquals(802, replay.getIntExtra("catalogId", 0));
        // 31 seconds pass in the replay before the result is delivered, and then the detail
        // records lesson 802.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(small).receiveResult(replay, Activity.RESULT_OK, null);
        Backend.await(() -> backend.server.data.getAsJsonArray("playRecords").toString().contains("\"catalogId\":802"));
    }

    @Test
    public void fullSmallClassRefusesAndOpenOneGoesToTheOrder() {
        // Class 8 is not bought here: the membership bar is hidden, and the pay button opens the
        // order.
        ClassroomLiveDetailV2Activity open = small(8);
        Backend.await(() -> open.findViewById(R.id.joinMemberLayout) != null);
        assertEquals(View.GONE, open.findViewById(R.id.joinMemberLayout).getVisibility());
        lessons(open);
        Backend.await(() -> open.findViewById(R.id.liveStopDay) != null && text(open.findViewById(R.id.liveStopDay)).length() > 0);
        assertEquals("2024-05-30 19:30 - 2099-06-08 21:30", text(open.findViewById(R.id.liveTime)));
        assertTrue(text(open.findViewById(R.id.liveStopDay)).matches("距离停售还有\\d+天"));
        Backend.tap(open.findViewById(R.id.livePay));
        assertEquals(8, next(open, SubmitOrderActivity.class).getIntExtra(Constant.COURSEID, 0));
        // With stock 0, a freshly opened detail shows 名额已满 and refuses the order with a toast.
        byId("courses", 8).addProperty("stock", 0);
        ClassroomLiveDetailV2Activity full = small(8);
        Backend.await(() -> "名额已满".equals(text(full.findViewById(R.id.livePay))));
        Backend.tap(full.findViewById(R.id.livePay));
        assertEquals("名额已满，请关注其它", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherLiveDetailShowsItsLessonIsFavouredAndBought() {
        AppCompatActivity home = host(new HomeFragment());
        RecyclerView openClasses = home.findViewById(R.id.home_free_live_listview);
        // The home tab lists two open classes; the second has no course, so tapping it starts
        // nothing.
        Backend.await(() -> openClasses.getAdapter().getItemCount() == 2);
        Backend.tap(row(openClasses, 1).findViewById(R.id.item_free_live_course)); // a class without a course
        assertNull(shadowOf(home).getNextStartedActivity());
        Backend.tap(row(openClasses, 0).findViewById(R.id.item_free_live_course));
        Intent opened = next(home, LiveCourseDetailActivity.class);
        LiveCourseDetailActivity live = open(LiveCourseDetailActivity.class, opened).get();
        Backend.await(() -> "第1讲 会计基础冲刺".equals(text(live.findViewById(R.id.live_course_detail_last_name))));
        Backend.tap(live.findViewById(R.id.live_course_detail_collect));
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favouring the course stores course "7" under user "1".
        assertEquals("[\"7\"]", backend.server.data.getAsJsonObject("favorites").get("1").toString());
        // Its 课程介绍: a coupon is taken from the coupon sheet, the activity sheet lists the activities.
        Backend.await(() -> live.findViewById(R.id.course_desc_discount).isShown());
        Backend.tap(live.findViewById(R.id.course_desc_discount));
        Dialog coupons = dialog(live, "COURSE_COUPON_DIALOG");
        Backend.tap(row(coupons.findViewById(R.id.course_coupon_listview), 0).findViewById(R.id.item_course_coupon_take));
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.tap(coupons.findViewById(R.id.course_coupon_close));
        Backend.tap(live.findViewById(R.id.course_desc_activity));
        Dialog activities = dialog(live, "COURSE_ACTIVITY_DIALOG");
        TextView second = row(activities.findViewById(R.id.course_activity_listview), 1).findViewById(R.id.item_course_activity_name);
        assertEquals(" · 满200减30", text(second));
        Backend.tap(activities.findViewById(R.id.course_activity_close));
        Backend.tap(live.findViewById(R.id.live_course_detail_buy));
        Intent order = next(live, SubmitOrderActivity.class);
        assertEquals("COURSE", order.getStringExtra(Constant.ORDER_TYPE_KEY));
        assertEquals(7, order.getIntExtra(Constant.COURSEID, 0));

        // Status 2 is set before the same intent is reopened, so the new detail shows the off-sale
        // dialog, and confirming it closes the screen.
        byId("courses", 7).addProperty("status", 2); // taken off sale
        LiveCourseDetailActivity delisted = open(LiveCourseDetailActivity.class, opened).get();
        Dialog offline = dialog(delisted, "OfflineCourseDialog");
        assertEquals("该课程已下架", text(offline.findViewById(R.id.offline_course_message)));
        Backend.tap(offline.findViewById(R.id.offline_course_confirm));
        assertTrue(delisted.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherLiveDetailShowsItsCommentsUnderTheirTab() {
        JsonObject comment = new JsonObject();
        comment.addProperty("courseId", 7);
        comment.addProperty("comment", "讲得很清楚");
        comment.addProperty("createTime", "2024-06-01 10:00:00");
        // The comment is appended to the seed's existing comments for course 7.
        backend.server.data.getAsJsonArray("courseComments").add(comment);
        AppCompatActivity home = host(new HomeFragment());
        RecyclerView openClasses = home.findViewById(R.id.home_free_live_listview);
        Backend.await(() -> openClasses.getAdapter().getItemCount() == 2);
        Backend.tap(row(openClasses, 0).findViewById(R.id.item_free_live_course));
        LiveCourseDetailActivity live = open(LiveCourseDetailActivity.class, next(home, LiveCourseDetailActivity.class)).get();
        ViewGroup tabs = live.findViewById(R.id.live_course_detail_tab);
        // The detail has 4 tabs once loaded, and the third one is 评价.
        Backend.await(() -> tabs.getChildCount() == 4);
        assertEquals("评价", text((TextView) tabs.getChildAt(2)));
        Backend.tap(tabs.getChildAt(2));
        Backend.frames(live.getWindow().getDecorView());
        Backend.await(() -> live.findViewById(R.id.courseFeedbackListView) != null && adapter(live.findViewById(R.id.courseFeedbackListView)).getData().size() == 1);
        TextView first = row(live.findViewById(R.id.courseFeedbackListView), 0).findViewById(R.id.item_all_comment_content);
        Backend.tap(first); // shown to the user, not only listed
        assertEquals("讲得很清楚", text(first));
    }

    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = open(AppCompatActivity.class, new Intent()).get();
        // commitNow adds the fragment at once, so its views exist when the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The load-more row at the end of the list, scrolled to. */
    private static TextView loadRow(RecyclerView list) {
        // The list is scrolled to its last position and the looper idled so that row is bound. If
        // the row is not bound or is not a TextView, a detached blank TextView is returned: text
        // checks on it fail and tapping it does nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row != null && row.itemView instanceof TextView ? (TextView) row.itemView : new TextView(list.getContext());
    }
}
