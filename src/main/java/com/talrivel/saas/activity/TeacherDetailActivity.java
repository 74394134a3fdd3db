/*
 * Shows one teacher's profile above a paged list that holds either the teacher's questions or
 * their courses. initView builds the header views, both adapters and their listeners. initData
 * asks the presenter for the teacher detail. setTeacherDetail then fills the header, picks the
 * adapter from getIsQuestion() and requests the first page. The presenter answers through
 * setQuestionList or setCourseList, which share currentPage with the refresh and load-more
 * listeners.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.adapter.TeacherQuestionListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.TeacherDetailContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.presenter.TeacherDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.TeacherInfoDialog;

import java.text.MessageFormat;
import java.util.List;

/**
 * 专家详情
 */
public class TeacherDetailActivity extends BaseActivity<TeacherDetailPresenter, TeacherDetailEntity> implements TeacherDetailContract.View {

    /**
     * expertAvatar, listview and refreshLayout are package-visible because
     * TeacherDetailActivity_ViewBinding assigns them. The header text views are found in
     * getHeaderView instead.
     */
    ImageView expertAvatar;
    private TextView expertName, expertIntroduction, expertStudentNum, expertQuestionNum, expertAskPrice, expertIntroductionMore, expertQuestionListNum, emptyView;
    private LinearLayout expertCountLayout;
    RecyclerView listview;//提问列表
    private TeacherQuestionListAdapter questionAdapter;//提问列表适配器
    private CourseListAdapter courseAdapter;//课程列表适配器
    SwipeRefreshLayout refreshLayout;//刷新组件
    private View headerView;
    /**
     * Read from the intent in initView, and 0 when the extra is missing. It is passed unchanged to
     * every presenter call and child screen.
     */
    private int teacherId;//专家id
    private String expertInfo;//专家详情
    /**
     * 1 means the list shows questions; any other value shows courses. It stays 0 until
     * setTeacherDetail runs.
     */
    private int canQuestions;
    /**
     * The 1-based page to request next. Refresh resets it to 1, load-more adds 1, and a failed
     * load returns it to loadedPage so the same page is asked for again. Example: loading page 3
     * fails, the value goes back to 2, and the next load-more asks for 3 again.
     */
    private int currentPage = 1;//当前页数
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.teacher_detail_refresh_layout);
    }

    @Override
    public TeacherDetailPresenter getPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, 0);
        listview.setLayoutManager(new LinearLayoutManager(this));
        // Built before any presenter callback can arrive, because setTeacherDetail and both list
        // callbacks write into the header's views.
        headerView = getHeaderView();
        questionAdapter = new TeacherQuestionListAdapter();
        courseAdapter = new CourseListAdapter();

        // Pull-to-refresh restarts at page 1 for whichever list canQuestions selects.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData(canQuestions);
        });

        // Both adapters register load-more on the same list. Only the adapter set in
        // setTeacherDetail is on the list, so only its listener is reached.
        questionAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData(canQuestions);
        }, listview);

        courseAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData(canQuestions);
        }, listview);

        // A null item is ignored rather than opening a detail screen with no id.
        questionAdapter.setOnItemClickListener((adapter, view, i) -> {
            TeacherQuestionListEntity.EntityBean.ListBean entityBean = (TeacherQuestionListEntity.EntityBean.ListBean) adapter.getItem(i);
            if (entityBean == null){return;}
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, entityBean.getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });

        courseAdapter.setOnItemClickListener((adapter, view, i) -> {
            CourseListEntity.EntityBean.ListBean entityBean = (CourseListEntity.EntityBean.ListBean) adapter.getItem(i);
            if (entityBean == null){return;}
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, entityBean.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, entityBean.getCourseTypeKey());
            // Routes by course type key: SMALL opens the classroom live screen, LIVE opens the
            // live detail screen, and any other key, including null, opens the general course
            // detail. The id and key are passed in every case.
            if ("SMALL".equals(entityBean.getCourseTypeKey())) {
                //微课室
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            } else if ("LIVE".equals(entityBean.getCourseTypeKey())) {
                //直播
                startActivity(LiveDetailNewV2Act.class, bundle);
            } else {
                startActivity(CourseDetailV2Activity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        // Only the teacher detail is requested here. The list request follows from
        // setTeacherDetail.
        mPresenter.getTeacherDetail(teacherId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getTeacherDetail(teacherId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A non-empty expertInfo is taken as the sign that the detail has loaded and an adapter is
        // chosen; only then is page 1 fetched again, for example after returning from publishing a
        // question. If the description came back empty, the list is not reloaded here.
        if (!TextUtils.isEmpty(expertInfo)) {
            currentPage = 1;
            getData(canQuestions);
        }
    }

    /**
     * 专家详情回调
     *
     * @param success 是否成功
     * @param msg     提示语
     * @param data    专家详情实体类
     */
    @Override
    public void setTeacherDetail(boolean success, String msg, TeacherDetailEntity.EntityBean data) {
        // On failure only the avatar is reset. No adapter is set and no list is requested.
        if (success) {
            GlideUtil.loadCircleHeadImage(this, data.getImageMap() != null ? data.getImageMap().getMobileUrlMap().getLarge() : "", expertAvatar);
            expertName.setText(data.getTeacherName());
            expertInfo = data.getDepict();
            expertIntroduction.setText(expertInfo);
            // The line count is known only after layout, so the check waits for the next pre-draw.
            expertIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removes itself first so the check runs only once. Text longer than 3 lines
                    // is clamped to 3, and the "more" link, which opens the full text in
                    // TeacherInfoDialog, is shown. Returning true lets this frame draw.
                    expertIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (expertIntroduction.getLineCount() > 3) {
                        expertIntroduction.setMaxLines(3);
                        expertIntroductionMore.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            expertStudentNum.setText(MessageFormat.format("学生数：{0}", data.getUserNum()));
            expertQuestionNum.setText(MessageFormat.format("问题数：{0}", data.getQuestionNum()));
            // A fee of 0 or less is shown as free asking.
            if (data.getQuestionFee() > 0) {
                expertAskPrice.setText(String.format("提问：¥%s/次", data.getQuestionFee()));
            } else {
                expertAskPrice.setText("免费提问");
            }
            canQuestions = data.getIsQuestion();
            // The zero count and empty-state text are placeholders that the list callback
            // overwrites. The header goes into the chosen adapter so it scrolls with the list.
            if (canQuestions == 1) {
                //能够提问
                expertQuestionListNum.setText("问题列表（0）");
                emptyView.setText("暂时没有被提问，快去向老师提问吧");
                expertCountLayout.setVisibility(View.VISIBLE);
                expertAskPrice.setVisibility(View.VISIBLE);
                questionAdapter.addHeaderView(headerView);
                listview.setAdapter(questionAdapter);
            } else {
                //不能提问
                expertQuestionListNum.setText("课程列表（0）");
                emptyView.setText("暂无课程");
                // When questions are not allowed, the student/question counts and the ask button
                // are hidden.
                expertCountLayout.setVisibility(View.GONE);
                expertAskPrice.setVisibility(View.GONE);
                courseAdapter.addHeaderView(headerView);
                listview.setAdapter(courseAdapter);
            }

            getData(canQuestions);
        } else {
            GlideUtil.loadCircleHeadImage(this, "", expertAvatar);
        }
    }

    /**
     * 获取提问列表回调
     */
    @Override
    public void setQuestionList(boolean success, String msg, List<TeacherQuestionListEntity.EntityBean.ListBean> data, int totalNumber, boolean haveNextpage) {
        // Runs on both success and failure, so the pull spinner is always stopped. The title count
        // uses totalNumber even when the load failed.
        refreshLayout.setRefreshing(false);
        expertQuestionListNum.setText(MessageFormat.format("问题列表（{0}）", totalNumber));
        if (success) {
            loadedPage = currentPage;
            // Page 1 replaces the list's data (first load or refresh); later pages are appended.
            if (currentPage == 1) {
                questionAdapter.setNewData(data);
            } else {
                questionAdapter.addData(data);
            }
            // loadMoreComplete keeps load-more active for the next scroll; loadMoreEnd stops
            // further requests.
            if (haveNextpage) {
                questionAdapter.loadMoreComplete();
            } else {
                questionAdapter.loadMoreEnd();
            }

        } else {
            // Returns to the last page shown, so the next load-more asks for the page after it.
            currentPage = loadedPage;
            questionAdapter.loadMoreFail();
        }
        // The empty view lives in the header. It shows whenever the adapter has no rows, including
        // after a failed first page.
        if (questionAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Same flow as setQuestionList, but for the course adapter. Both callbacks write
     * expertQuestionListNum, each with its own label.
     */
    @Override
    public void setCourseList(boolean success, String msg, List<CourseListEntity.EntityBean.ListBean> data, int totalNumber, boolean haveNextpage) {
        refreshLayout.setRefreshing(false);
        expertQuestionListNum.setText(MessageFormat.format("课程列表（{0}）", totalNumber));
        if (success) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                courseAdapter.setNewData(data);
            } else {
                courseAdapter.addData(data);
            }
            if (haveNextpage) {
                courseAdapter.loadMoreComplete();
            } else {
                courseAdapter.loadMoreEnd();
            }

        } else {
            currentPage = loadedPage;
            courseAdapter.loadMoreFail();
        }

        if (courseAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否能评论
     *
     * @param success true能评论
     * @param msg     msg 提示语
     */
    @Override
    public void canComment(boolean success, String msg) {
        if (success) {
            Bundle bundle = new Bundle();
            // This key must match the "teacherId" extra read by TeacherFeedBackActivity. On a
            // failed check the server's message is shown instead.
            bundle.putInt("teacherId", teacherId);
            startActivity(TeacherFeedBackActivity.class, bundle);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_detail_back:
                //返回
                finish();
                break;
            case R.id.teacher_detail_rating:
                // A stored user id of 0 or less counts as logged out. Otherwise the presenter
                // checks permission and answers through canComment.
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
                    //未登录
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    //检查是否能评分
                    mPresenter.canComment(teacherId);
                }
                break;
        }
    }

    //初始化head显示
    private View getHeaderView() {
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // and is added later through addHeaderView.
        View view = getLayoutInflater().inflate(R.layout.header_teacher_detail, listview, false);
        expertName = view.findViewById(R.id.expert_Name);//名字
        expertIntroduction = view.findViewById(R.id.expert_introduction);//详情
        expertStudentNum = view.findViewById(R.id.expert_student_num);//学生数量
        expertQuestionNum = view.findViewById(R.id.expert_question_num);//问题数量
        expertAskPrice = view.findViewById(R.id.expert_ask);//提问价格
        expertIntroductionMore = view.findViewById(R.id.expert_introduction_more);//更多
        expertQuestionListNum = view.findViewById(R.id.expert_question_list);//问题列表数量
        emptyView = view.findViewById(R.id.teacher_detail_empty);//空布局显示
        expertCountLayout = view.findViewById(R.id.expert_count_layout);//学生数量问题数量布局
        // Asking needs a login: when localUserId equals the default id, the user is sent to the
        // login screen instead of the question form.
        expertAskPrice.setOnClickListener(view1 -> {
            if (localUserId == Constant.USERDEFAULTID) {
                //未登录，跳转到登录页
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PublishQuestionActivity.class, bundle);
        });
        // Shows the full description saved in expertInfo, not the clamped three-line text on
        // screen.
        expertIntroductionMore.setOnClickListener(view1 -> {
            TeacherInfoDialog teacherInfoDialog = new TeacherInfoDialog();
            teacherInfoDialog.setInfo(expertInfo);
            teacherInfoDialog.show(getSupportFragmentManager(), "TeacherInfoDialog");
        });
        return view;
    }

    //获取问题列表或课程列表
    private void getData(int canQuestions) {
        // Only the first page shows the pull spinner; later pages rely on the adapter's load-more
        // footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        // Uses the same flag value that chose the adapter in setTeacherDetail, so the request type
        // matches the list being shown.
        if (canQuestions == 1) {
            //能提问
            mPresenter.getQuestionList(teacherId, currentPage);
        } else {
            //不能提问
            mPresenter.getCourseList(teacherId, currentPage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }
}
