/*
 * One class (from the hot classes, my classes and a course's interactive tab): name, cover,
 * members and summary, and two tabs, the class's topics (paged; a row opens TopicDetailsActivity)
 * and its courses (a row opens the course's screen by type). A member may publish a topic to the
 * class. Joining needs a login: when the server takes the user in, the hot-classes row is marked
 * (JoinRefreshEvent); when the class's course must be taken first, AddClassroomDialog leads to
 * that course.
 */
package com.talrivel.saas.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.ClassroomTopicAdapter;
import com.talrivel.saas.community.contract.ClassroomContract;
import com.talrivel.saas.community.dialog.AddClassroomDialog;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.JoinRefreshEvent;
import com.talrivel.saas.community.presenter.ClassroomPresenter;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class ClassroomDetailActivity extends BaseActivity<ClassroomPresenter, ClassroomEntity> implements ClassroomContract.View {
    /** Set by ClassroomDetailActivity_ViewBinding. */
    TextView nameTv;
    TextView publishTv;
    ImageView cover;
    TextView infoTv;
    TextView joinTv;
    TextView tabTopic;
    TextView tabCourse;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;

    /**
     * Both adapters feed the one listView; showTab swaps which one is attached, and each keeps its
     * rows while it is hidden.
     */
    private final ClassroomTopicAdapter topicAdapter = new ClassroomTopicAdapter();
    /**
     * Course rows show only the course name; a tap passes the course's id and type key to
     * openCourse.
     */
    private final BaseQuickAdapter<ClassroomCourseEntity.EntityBean, BaseViewHolder> courseAdapter =
            new BaseQuickAdapter<ClassroomCourseEntity.EntityBean, BaseViewHolder>(R.layout.item_community_type) {
                @Override
                protected void convert(BaseViewHolder helper, ClassroomCourseEntity.EntityBean item) {
                    helper.setText(R.id.item_community_type_name, item.getCourseName());
                }
            };
    /**
     * Read from CLASS_ID_KEY in initView (0 when absent) and sent with every presenter request.
     */
    private int classId;
    /** Row of the class in the hot-classes list, sent back when the user joins. */
    private int position;
    /**
     * Null until setClassroomDetail succeeds, so before the detail arrives join taps send nothing
     * (unless login is needed) and publish taps only show the toast.
     */
    private ClassroomDetailEntity.EntityBean detail;
    /**
     * Kept across refreshes: initData reapplies it, so pulling to refresh reloads whichever tab is
     * showing.
     */
    private boolean showingTopics = true;
    /**
     * Page last requested for topics; load-more raises it before asking, and showTab resets it to
     * 1.
     */
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;

    /**
     * The extra keys written here are the ones initView reads; name and cover are shown at once,
     * before the detail reply comes in.
     */
    public static void start(Context context, int classId, int position, String name, String picUrl) {
        Intent intent = new Intent(context, ClassroomDetailActivity.class);
        intent.putExtra(Constant.CLASS_ID_KEY, classId);
        intent.putExtra("POSITION", position);
        intent.putExtra("NAME", name);
        intent.putExtra("PIC_URL", picUrl);
        context.startActivity(intent);
    }

    @Override
    public ClassroomPresenter getPresenter() {
        return new ClassroomPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.classroom_detail_refresh);
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra(Constant.CLASS_ID_KEY, 0);
        position = getIntent().getIntExtra("POSITION", 0);
        nameTv.setText(getIntent().getStringExtra("NAME"));
        GlideUtil.loadImage(this, getIntent().getStringExtra("PIC_URL"), cover);
        findViewById(R.id.classroom_detail_back).setOnClickListener(v -> finish());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Worked case: pages 1 and 2 are loaded (loadedPage 2) and load-more asks for 3; if that
        // fails, setClassroomTopic puts currentPage back to 2, so the next load-more asks for 3
        // again rather than skipping to 4.
        topicAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getClassroomTopic(classId, "desc", currentPage);
        }, listView);
        topicAdapter.setOnItemClickListener((adapter, view, pos) -> {
            ClassroomTopicEntity.EntityBean.ListBean topic = topicAdapter.getItem(pos);
            if (topic == null) return;
            Bundle bundle = new Bundle();
            bundle.putString(Constant.TOPIC_ID, String.valueOf(topic.getId()));
            // The creator's nickname goes under USER_HEAD_URL, or an empty string when the topic
            // has no creator.
            bundle.putString(Constant.USER_HEAD_URL, topic.getCreateUser() != null ? topic.getCreateUser().getNickname() : "");
            startActivity(TopicDetailsActivity.class, bundle);
        });
        courseAdapter.setOnItemClickListener((adapter, view, pos) -> {
            ClassroomCourseEntity.EntityBean course = courseAdapter.getItem(pos);
            if (course != null) openCourse(course.getId(), course.getCourseTypeKey());
        });
        // Pull-to-refresh reruns initData: the detail is fetched again and the visible tab
        // restarts from page 1.
        refreshLayout.setOnRefreshListener(this::initData);
        tabTopic.setOnClickListener(v -> showTab(true));
        tabCourse.setOnClickListener(v -> showTab(false));
        joinTv.setOnClickListener(v -> {
            // While localUserId still equals Constant.USERDEFAULTID, the tap opens LoginActivity
            // with bundleHere instead of sending a join request.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else if (detail != null && !detail.isJoin()) {
                // position travels through the presenter and comes back to classroomAdded as pos
                // for JoinRefreshEvent.
                mPresenter.addClassroom(classId, detail.isFree(), detail.getCourseId(), detail.getCourseTypeKey(), position);
            }
        });
        publishTv.setOnClickListener(v -> {
            if (detail == null || !detail.isJoin()) {
                showShortToast("加入班级后才能发表话题");
            } else {
                PublishTopicActivity.start(this, String.valueOf(classId), detail.getName());
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is stopped by the topic or course reply, or by a failed detail reply; a
        // successful detail reply leaves it to the list replies.
        refreshLayout.setRefreshing(true);
        mPresenter.getClassroomDetail(classId);
        showTab(showingTopics);
    }

    @Override
    public void setClassroomDetail(boolean success, String msg, ClassroomDetailEntity.EntityBean data) {
        if (!success) {
            refreshLayout.setRefreshing(false);
            showShortToast(msg);
            return;
        }
        detail = data;
        nameTv.setText(data.getName());
        // Example: 12 members and summary "abc" give "12人已加入 · abc"; an empty summary leaves only
        // "12人已加入".
        infoTv.setText(data.getStudentNum() + "人已加入" + (TextUtils.isEmpty(data.getSummary()) ? "" : " · " + data.getSummary()));
        // Joined wins over free: a joined free class shows 已加入, an unjoined free one 免费加入, and
        // anything else 加入班级.
        joinTv.setText(data.isJoin() ? "已加入" : data.isFree() ? "免费加入" : "加入班级");
    }

    @Override
    public void setClassroomTopic(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // Only a successful reply advances loadedPage; the page number, rows and hasNextPage
            // all go to RefreshUtil.fillPage.
            loadedPage = currentPage;
            RefreshUtil.fillPage(topicAdapter, currentPage, list, hasNextPage);
        } else {
            currentPage = loadedPage;
            topicAdapter.loadMoreFail();
        }
        // The empty view and its text are set again after every reply, failed or not, so an empty
        // topic list shows 暂无班级话题.
        topicAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) topicAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无班级话题");
    }

    @Override
    public void setClassroomCourse(boolean success, String msg, List<ClassroomCourseEntity.EntityBean> list) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // Courses come in one reply with no paging, and setNewData replaces whatever the list
            // held.
            courseAdapter.setNewData(list);
        } else {
            showShortToast(msg);
        }
        courseAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) courseAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无班级课程");
    }

    @Override
    public void classroomAdded(boolean success, String msg, boolean isExist, int pos, int id, boolean isFree, int courseId, String courseKey) {
        if (!success) {
            showShortToast(msg);
        } else if (isExist) {
            showShortToast(msg);
            EventBus.getDefault().post(new JoinRefreshEvent(pos));
            mPresenter.getClassroomDetail(classId);
        } else {
            AddClassroomDialog dialog = new AddClassroomDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FREE", isFree);
            dialog.setArguments(bundle);
            dialog.setOnConfirmListener(() -> openCourse(courseId, courseKey));
            dialog.show(getSupportFragmentManager(), "AddClassroom");
        }
    }

    /**
     * Receives TopicRefresh, which PublishTopicActivity posts after a publish, on the main thread;
     * the topic list reloads from page 1 only when that tab is showing, and the course tab is left
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicPublished(TopicRefresh refresh) {
        if (showingTopics) showTab(true);
    }

    /**
     * Switching tabs always refetches: the colors flip, the adapter is swapped, currentPage
     * returns to 1, and either the first topic page or the full course list is requested.
     */
    private void showTab(boolean topics) {
        showingTopics = topics;
        tabTopic.setTextColor(getResources().getColor(topics ? R.color.main_color : R.color.col_666666));
        tabCourse.setTextColor(getResources().getColor(topics ? R.color.col_666666 : R.color.main_color));
        listView.setAdapter(topics ? topicAdapter : courseAdapter);
        currentPage = 1;
        if (topics) {
            mPresenter.getClassroomTopic(classId, "desc", currentPage);
        } else {
            mPresenter.getClassroomCourse(classId);
        }
    }

    /**
     * A LIVE key opens LiveDetailNewV2Act, SMALL opens ClassroomLiveDetailV2Activity, and any
     * other key, null included, opens CourseDetailV2Activity; each gets the course id, this
     * class's id as a string and the key.
     */
    private void openCourse(int courseId, String courseKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(classId));
        bundle.putString(Constant.COURSE_TYPE_KEY, courseKey);
        if ("LIVE".equals(courseKey)) {
            startActivity(LiveDetailNewV2Act.class, bundle);
        } else if ("SMALL".equals(courseKey)) {
            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
        } else {
            startActivity(CourseDetailV2Activity.class, bundle);
        }
    }
}
