/*
 * Course jobs against the backend stand-in, through the app's screens: the course list pages and a
 * failed page is asked for again; the live and small-class lists; a paid lesson is refused without
 * a purchase while an audition lesson plays (audio screen); a bought package is activated and then
 * shows in the study centre.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.ActivationCourseActivity;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.fragment.ClassroomLiveListFragment;
import com.talrivel.saas.fragment.CourseListFragment;
import com.talrivel.saas.fragment.LiveListFragment;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.stub.server.CourseRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.AudioPlayActivity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @Test
    public void courseListPagesAndFailedPageIsAskedAgain() {
        List<String> pages = new ArrayList<>();
        backend.server.on("api/course/getAllCourseList", r -> {
            pages.add(r.get("currentPage"));
            return pages.size() == 2 ? BackendServer.fail("服务繁忙") : CourseRoutes.courseList(backend.server, r);
        });
        AppCompatActivity host = host(CourseListFragment.create(0, true));
        RecyclerView list = ((CourseListFilterDropMenu) host.findViewById(R.id.course_list_filter_menu)).getListView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Backend.await(() -> adapter.getData().size() == 5);
        Backend.await(() -> "加载失败，请点我重试".equals(loadRow(list).getText().toString()));
        loadRow(list).performClick();
        Backend.await(() -> adapter.getData().size() == 6);
        assertEquals("[1, 2, 2]", pages.toString());
    }

    @Test
    public void liveAndSmallClassListsShowTheirCourses() {
        RecyclerView live = ((CourseListFilterDropMenu) host(LiveListFragment.create(true)).findViewById(R.id.filter_menu)).getListView();
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) live.getAdapter()).getData().size() == 1);
        RecyclerView smallList = ((CourseListFilterDropMenu) host(ClassroomLiveListFragment.create(true)).findViewById(R.id.list_filter_menu)).getListView();
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) smallList.getAdapter()).getData().size() == 1);
    }

    @Test
    public void paidLessonRefusedWithoutPurchaseAuditionPlays() {
        Intent start = new Intent().putExtra(Constant.COURSEID, 2).putExtra("SUB_COURSE_ID", 2).putExtra(Constant.CATALOG_ID, 204);
        AudioPlayActivity audio = Robolectric.buildActivity(AudioPlayActivity.class, start).setup().get();
        RecyclerView lessons = audio.findViewById(R.id.audio_play_directory);
        Backend.await(() -> lessons.getAdapter().getItemCount() == 3);
        layout(lessons);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.await(() -> "该课程未购买，请购买后再学习".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.server.data.getAsJsonObject("playSigns").size());
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.await(audio::isFinishing);
        Intent result = shadowOf(audio).getResultIntent();
        assertTrue(result.getBooleanExtra("isContinue", false));
        assertEquals(202, result.getIntExtra(Constant.CATALOG_ID, 0));
    }

    @Test
    public void boughtPackageIsActivatedAndListedInStudyCentre() {
        JsonObject bought = new JsonObject();
        bought.addProperty("type", "COURSE");
        bought.addProperty("id", 6);
        JsonArray mine = new JsonArray();
        mine.add(bought);
        backend.server.data.getAsJsonObject("purchases").add("1", mine);
        Intent start = new Intent().putExtra(Constant.ORDER_NUM, 6).putExtra(Constant.COURSEID, 6);
        ActivationCourseActivity activation = Robolectric.buildActivity(ActivationCourseActivity.class, start).setup().get();
        RecyclerView courses = activation.findViewById(R.id.activation_list);
        Backend.await(() -> courses.getAdapter().getItemCount() == 2);
        layout(courses);
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        activation.findViewById(R.id.activation_submit).performClick();
        Backend.await(activation::isFinishing);
        assertEquals("[\"4\"]", backend.server.data.getAsJsonObject("activations").getAsJsonObject("1").get("6").toString());

        StudyCenterActivity center = Robolectric.buildActivity(StudyCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.study_center_course_list_view);
        Backend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The load-more row at the end of the list, after a layout pass. */
    private static TextView loadRow(RecyclerView list) {
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row != null && row.itemView instanceof TextView ? (TextView) row.itemView : new TextView(list.getContext());
    }

    private static void layout(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
