/*
 * Shows a course's question-and-answer list in a full-screen dialog, with an optional horizontal
 * strip of package sub-courses above it. initComponent reads the arguments packed by create, wires
 * both lists and requests the first page. Picking a sub-course, scrolling to the end of the list,
 * or a QuestionRefreshEvent from EventBus resets or advances currentPage and calls
 * getCourseAskList again. The fields courseId, subCourseId, selectedCourseId, catalogId and
 * isCurrentCourse are shared state that decides which course and chapter each request asks for.
 * The dialog registers with EventBus while building its components and unregisters on dismiss, so
 * those two steps must stay paired.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.entity.CourseAskEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.AskAdapter;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;
import com.talrivel.saas.v2.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程问答
 */
public class AskDialog extends BaseDialogFragment {

    /**
     * These three views are assigned by AskDialog_ViewBinding, not by this class.
     */
    TextView askCount;
    RecyclerView packageListview;
    RecyclerView listview;
    private AskAdapter listAdapter;
    /**
     * A 1-based page index that is sent with each request; page 1 replaces the list, higher pages
     * append to it, and a failed request returns it to loadedPage.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Counts requests so that only the response to the latest one updates the list.
     */
    private int requestSerial = 0;
    /**
     * Requests bound to the current view; cleared when the view is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PackageAdapter packageAdapter;
    /**
     * 客户端课程参数
     */
    private int courseId = 0;
    /**
     * 实际子课程参数
     */
    private int subCourseId = 0;
    /**
     * 当前选中的子课程
     */
    private int selectedCourseId = 0;
    /**
     * 章节参数
     */
    private int catalogId = 0;
    /**
     * Passed on to PublishQuestionActivity under Constant.TEACHERID_KEY when the user asks a
     * question.
     */
    private int teacherId = 0;
    /**
     * 答疑老师提问参数
     */
    private boolean canAsk = false;
    /**
     * 默认展示的是当前的子课程列表，不是当前子课程的时候不展示章节id。
     */
    private boolean isCurrentCourse = true;
    /**
     * Supplies the package sub-course list; when it is null or that list is empty, the dialog
     * treats courseId itself as the sub-course.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    private StateView mStateView;
    private OnDismissListener onDismissListener;
    /**
     * Index into the package course list that is checked when the dialog opens and again on
     * refresh; it must lie inside that list whenever the list is non-empty.
     */
    private int position=0;

    /**
     * Packs every input into the fragment arguments under fixed keys that initComponent reads
     * back, so a renamed key must change in both places; detailEntity travels as a Serializable.
     */
    public static AskDialog create(int courseId, int subCourseId, int catalogId, int teacherId,
                                   boolean canAsk, CourseDetailEntity.DetailEntity detailEntity, int position) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("SUB_COURSE_ID", subCourseId);
        args.putInt("CATALOG_ID", catalogId);
        args.putBoolean("CAN_ASK", canAsk);
        args.putSerializable("DATA", detailEntity);
        args.putInt("POSITION",position);
        args.putInt("TEACHER_ID", teacherId);
        AskDialog fragment = new AskDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_ask_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDismiss; without it, onListRefresh would never receive a
        // QuestionRefreshEvent.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // If there are no arguments, every field keeps its zero or false default, and the first
        // request then asks for course 0.
        if (arguments != null) {
            courseId = arguments.getInt("COURSE_ID", 0);
            subCourseId = arguments.getInt("SUB_COURSE_ID", 0);
            catalogId = arguments.getInt("CATALOG_ID", 0);
            canAsk = arguments.getBoolean("CAN_ASK", false);
            detailEntity = (CourseDetailEntity.DetailEntity) arguments.getSerializable("DATA");
            position=arguments.getInt("POSITION",0);
            teacherId = arguments.getInt("TEACHER_ID", 0);
        }
        mStateView = StateView.inject((ViewGroup) view.findViewById(R.id.dialog_ask_state));
        mStateView.setOnRetryClickListener(() -> {

        });
        // The package strip scrolls horizontally, while the question list uses the default
        // vertical layout.
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        packageAdapter = new PackageAdapter();
        listAdapter = new AskAdapter();
        packageListview.setAdapter(packageAdapter);
        listview.setAdapter(listAdapter);
        // Selecting a sub-course checks only that item, records whether it is the sub-course the
        // dialog opened with, and reloads from page 1, keeping catalogId for that sub-course and
        // sending 0 otherwise, which drops the chapter filter.
        packageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX) adapter.getItem(position);
            if (item == null) return;
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> data = packageAdapter.getData();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX datum : data) {
                datum.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            /*
             * 切换实际子课程的操作.
             * 1.判断切换项和当前实际子课程id是否一致。
             * 2.一致就把章节id传递进去，不一致就切换顶级章节id
             * */
            isCurrentCourse = subCourseId == item.getCourseId();
            selectedCourseId = item.getCourseId();
            currentPage = 1;
            // Rows shown may be another course's, so a failed page 1 leaves load-more on page 1.
            loadedPage = 0;
            // For example, a dialog opened on sub-course 12 where item 15 is tapped sets
            // isCurrentCourse false and requests course 15 with catalog 0. Tapping 12 again sets
            // it true and sends catalogId for this first page, as later pages do.
            getCourseAskList(courseId, item.getCourseId(), isCurrentCourse ? catalogId : 0);
        });
        // A click on any child view in a row opens the question detail for that row's id.
        listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CourseAskEntity.EntityBean.ListBean item = (CourseAskEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) return;
            Intent intent = new Intent(requireActivity(), QuestionDetailActivity.class);
            intent.putExtra(Constant.QUESTIONID_KEY, item.getId());
            startActivity(intent);
        });
        // The page is advanced before the request, so getCourseAskList reads the new value. The
        // branch keeps paging on the same course as the first page of the current selection.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            if (isCurrentCourse) {
                /*加载的是当前实际子课程id*/
                getCourseAskList(courseId, subCourseId, catalogId);
            } else {
                /*加载其它课程章节id*/
                getCourseAskList(courseId, selectedCourseId, 0);
            }
        }, listview);
        // When package courses exist, every item is unchecked, the item at position is checked and
        // scrolled to, and a subCourseId below 1 is taken from that item. For example, subCourseId
        // 0 with position 2 uses the third item's course id.
        if (detailEntity != null && detailEntity.getEntity().getPackageCourseList() != null && !detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> list = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : list) {
                bean.setChecked(false);
            }
            if(subCourseId<1) {
                subCourseId=list.get(position).getCourseId();
            }
            list.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(list);
        } else {
            // Without package courses the course is its own sub-course, so subCourseId is
            // overwritten with courseId even if an argument supplied one.
            subCourseId = courseId;
        }
        // The first load passes catalogId, so an opening chapter filters the initial list.
        getCourseAskList(courseId, subCourseId, catalogId);
    }

    /**
     * Receives clicks for the close, ask and tips views, which AskDialog_ViewBinding wires up.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_ask_close:
                cancel();
                break;
            case R.id.dialog_ask_open:
                // Asking must pass three checks in this order: a logged-in user (a stored id
                // different from Constant.USERDEFAULTID), a chapter being played (catalogId of 1
                // or more), and canAsk. Only then does it start PublishQuestionActivity with the
                // current course, sub-course, chapter and teacher.
                if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                    return;
                }
                if (catalogId < 1) {
                    Toast.makeText(requireActivity(), "正在播放时才可进行对应章节的提问，快去学习吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!canAsk) {
                    Toast.makeText(requireActivity(), "对不起，当前播放主讲不是问答专家身份，暂不可以提问!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(requireActivity(), PublishQuestionActivity.class);
                intent.putExtra(Constant.TEACHERID_KEY, teacherId);
                intent.putExtra("COURSE_ID", courseId);
                // This sends the sub-course the dialog opened with, because choosing a package
                // item changes only selectedCourseId.
                intent.putExtra("SUB_COURSE_ID", subCourseId);
                intent.putExtra("CATALOG_ID", catalogId);
                startActivity(intent);
                break;
            case R.id.dialog_ask_tips:
                TipsDialog.create("随堂问答",
                        "默认展示全部问答，当学习某章节时，将展示当前正在学习章节对应的问答")
                        .show(getFragmentManager(), "AskTipsDialog");
                break;
        }
    }

    /**
     * Loads one page of questions, where buyCourseId is the outer course and courseId the
     * sub-course. The page number comes from the currentPage field, so callers must set it first.
     * The same values feed ParameterUtils' shared map, which yields the signature and timestamp
     * sent alongside them.
     */
    public void getCourseAskList(int buyCourseId, int courseId, int catalogId) {
        mStateView.showLoading();
        final int serial = ++requestSerial;
        long userId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        // Clears what an earlier request left in the shared map, so stale keys never enter this
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The network call runs on the IO scheduler and its results arrive on the main thread,
        // where the adapters and views are updated.
        RetrofitUtil.getDemoApi()
                .getCourseAskList("YOUR_AUTHENTICATION_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        userId, buyCourseId, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseAskEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CourseAskEntity entity) {
                        if (serial != requestSerial) return;
                        // The loading state is cleared on every response, whether or not it
                        // succeeded.
                        mStateView.showContent();
                        if (entity.isSuccess()) {
                            loadedPage = currentPage;
                            // Page 1 replaces the adapter data, so switching course or refreshing
                            // discards the old rows.
                            if (currentPage == 1) {
                                listAdapter.setNewData(entity.getEntity().getList());
                            } else {
                                listAdapter.addData(entity.getEntity().getList());
                            }
                            // hasNextPage decides whether load-more stays armed (loadMoreComplete)
                            // or shows its end state (loadMoreEnd).
                            if (entity.getEntity().isHasNextPage()) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                            // Shows the server total in full-width parentheses; for example, a
                            // total of 7 becomes （7）.
                            askCount.setText(String.format("（%s）", entity.getEntity().getTotal()));
                        } else {
                            // Returns to the last page shown, so the next load-more asks for the
                            // page after it.
                            currentPage = loadedPage;
                            listAdapter.loadMoreFail();
                        }
                        // The empty view is set after every response, so an empty list shows the
                        // placeholder.
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get the same rollback as an unsuccessful response, after the
                        // message is logged.
                        LogUtils.e("获取课程问答列表异常：" + e.getMessage());
                        if (serial != requestSerial) return;
                        mStateView.showContent();
                        currentPage = loadedPage;
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Re-checks and scrolls to the item at position and returns early when there are no package
     * courses; it changes only the selection, never a course id.
     */
    private void moveTo(int position) {
        if (detailEntity == null || detailEntity.getEntity().getPackageCourseList() == null || detailEntity.getEntity().getPackageCourseList().isEmpty())
            return;
        List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> list = detailEntity.getEntity().getPackageCourseList();
        for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : list) {
            bean.setChecked(false);
        }
        list.get(position).setChecked(true);
        packageListview.smoothScrollToPosition(position);
        packageAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus after the base dismissal handling, then notifies the optional
     * listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback for a host that needs to know the dialog has closed; it is set through
     * setOnDismissListener.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Restores the opening selection and reloads page 1 with the original sub-course and chapter,
     * discarding any other package item the user had chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(QuestionRefreshEvent event) {
        moveTo(position);
        // Rows of another sub-course are not pages of this list, as on a sub-course pick.
        if (!isCurrentCourse) loadedPage = 0;
        isCurrentCourse = true;
        currentPage = 1;
        getCourseAskList(courseId, subCourseId, catalogId);
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

}
