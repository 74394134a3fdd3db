/*
 * Full-screen dialog for a course's practice records (随堂练习). It shows a horizontal strip of
 * package sub-courses, a summary line, and a paged, expandable list of catalog nodes with student
 * exam records. initComponent reads the arguments, wires both adapters, picks the starting
 * sub-course, then runs getCourseTestList and getCourseTestDetail. Picking another package resets
 * the page and runs both requests again. currentPage is state shared by load-more, the list
 * request and its failure rollback, and both requests reset the static ParameterUtils buffer
 * before adding their own params.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseTestCatalogEntity;
import com.talrivel.saas.entity.CourseTestEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.TestAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @Description : 课程-随堂练习
 */
public class TestDialog extends BaseDialogFragment {

    /**
     * 1-based page sent with the list request; load-more raises it before requesting and a failure
     * lowers it again, so it tracks the last page asked for or loaded.
     */
    private int currentPage = 1;

    /**
     * Requests bound to the current view; cleared when the view is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The most recent list request; a new list request cancels it.
     */
    private Disposable listDisposable;

    private int courseId = 0;
    /**
     * Course whose practice list and summary are shown, and the one load-more pages through; a
     * package click replaces it.
     */
    private int subCourseId = 0;
    private int catalogId = 0;
    /**
     * Index into the package list that is selected when the dialog opens; it must lie within that
     * list when a list is present.
     */
    private int position = 0;

    @BindView(R.id.dialog_test_detail)
    TextView testDetail;
    @BindView(R.id.dialog_test_count)
    TextView testCount;
    @BindView(R.id.dialog_test_package_listview)
    RecyclerView packageListview;
    @BindView(R.id.dialog_test_listview)
    RecyclerView listview;

    /**
     * Both requests show its loading state and each response or error switches it back to content.
     */
    private StateView mStateView;
    private PackageAdapter packageAdapter;
    private TestAdapter listAdapter;

    /**
     * Lets the host react after the dialog closes; onDismiss calls it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener onDismissListener;

    private CourseDetailEntity.DetailEntity detailEntity;

    /**
     * Values go into the arguments bundle under the keys that initComponent reads back, so they
     * survive fragment recreation; detailEntity is stored with putSerializable.
     */
    public static TestDialog create(int courseId, int subCourseId, int catalogId, CourseDetailEntity.DetailEntity detailEntity, int position) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("SUB_COURSE_ID", subCourseId);
        args.putInt("CATALOG_ID", catalogId);
        args.putSerializable("DATA", detailEntity);
        args.putInt("POSITION", position);
        TestDialog fragment = new TestDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_test_layout;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {
        // With no arguments the ids stay 0, position stays 0 and detailEntity stays null.
        if (getArguments() != null) {
            courseId = getArguments().getInt("COURSE_ID", 0);
            subCourseId = getArguments().getInt("SUB_COURSE_ID", 0);
            catalogId = getArguments().getInt("CATALOG_ID", 0);
            detailEntity = (CourseDetailEntity.DetailEntity) getArguments().getSerializable("DATA");
            position = getArguments().getInt("POSITION", 0);
        }

        ViewGroup mStateFrame = view.findViewById(R.id.dialog_test_state);
        mStateView = StateView.inject(mStateFrame);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
            }
        });

        // The package strip scrolls sideways; the record list uses the default vertical layout.
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        packageAdapter = new PackageAdapter();
        listAdapter = new TestAdapter();
        packageListview.setAdapter(packageAdapter);
        listview.setAdapter(listAdapter);
        // Inside this lambda, position is the clicked index, not the field of the same name.
        packageAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX data = (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX) adapter.getItem(position);
            if (data == null) {
                return;
            }
            //设置选中状态
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : packageAdapter.getData()) {
                bean.setChecked(false);
            }
            data.setChecked(true);
            adapter.notifyDataSetChanged();

            //重新获取数据
            currentPage = 1;
            subCourseId = data.getCourseId();
            getCourseTestList(data.getCourseId());
            getCourseTestDetail(data.getCourseId());
        });
        listAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            MultiItemEntity data = (MultiItemEntity) adapter.getItem(position);
            if (data == null) {
                return;
            }
            // Treats the clicked row as a group and toggles it: an expanded group collapses and a
            // collapsed one expands.
            if (((CourseTestCatalogEntity.GroupBean) data).isExpanded()) {
                adapter.collapse(position);
            } else {
                adapter.expand(position);
            }
        });

        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; the error paths lower it again.
            currentPage = currentPage + 1;
            getCourseTestList(subCourseId);
        }, listview);

        //设置选中状态
        if (null == detailEntity || null == detailEntity.getEntity().getPackageCourseList() || detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            subCourseId = courseId;
        } else {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> list = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX data : list) {
                data.setChecked(false);
            }
            // An id from the arguments wins when it is at least 1; otherwise the package at
            // position supplies it, e.g. subCourseId 0 and position 2 take the third package's
            // course id.
            subCourseId = (subCourseId < 1) ? list.get(position).getCourseId() : subCourseId;
            list.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(list);
        }

        //获取数据
        getCourseTestList(subCourseId);
        getCourseTestDetail(subCourseId);
    }

    @OnClick({R.id.dialog_test_close, R.id.dialog_test_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_test_close:
                cancel();
                break;
            case R.id.dialog_test_tips:
                TipsDialog.create("随堂练习", "默认展示课程目录下有随堂练习的节点的学员练习记录")
                        .show(getFragmentManager(), "TestTipsDialog");
                break;
        }
    }

    /**
     * Sends courseId and currentPage, signed from the shared parameter map, on the io scheduler
     * and handles the result on the main thread; the timestamp passed is read from the same map
     * that was signed.
     */
    public void getCourseTestList(int courseId) {
        mStateView.showLoading();
        // Clears values left by the other request, so the sign covers only this call's keys.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Observable<CourseTestEntity> observable = RetrofitUtil.getDemoApi().getCourseTestList("ACCESS_TOKEN_PLACEHOLDER", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId, currentPage);
        if (listDisposable != null) {
            disposables.remove(listDisposable);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseTestEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CourseTestEntity bean) {
                        mStateView.showContent();
                        if (bean.isSuccess()) {
                            // Page 1 replaces the data and opens the first group; later pages are
                            // appended.
                            if (currentPage == 1) {
                                listAdapter.setNewData(generateData(bean.getEntity().getList()));
                                listAdapter.expand(0);
                            } else {
                                listAdapter.addData(generateData(bean.getEntity().getList()));
                            }
                            // hasNextPage decides whether the adapter keeps offering load-more or
                            // shows its end state.
                            if (bean.getEntity().isHasNextPage()) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                            // The total is wrapped in full-width brackets, e.g. a total of 12
                            // shows as "（12）".
                            testCount.setText(String.format("（%s）", bean.getEntity().getTotal()));
                        } else {
                            // An unsuccessful reply rolls the page back, so the next load-more
                            // asks for the same page again.
                            currentPage = currentPage - 1;
                            listAdapter.loadMoreFail();
                        }
                        // Set after every reply, so the empty layout appears when the list ends up
                        // with no rows.
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStateView.showContent();
                        currentPage = currentPage - 1;
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                        LogUtils.e("获取课程随堂练习列表异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the summary for one course; only a successful reply changes the text, so a failed
     * one leaves the previous figures.
     */
    public void getCourseTestDetail(int courseId) {
        mStateView.showLoading();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Observable<CourseTestEntity> observable = RetrofitUtil.getDemoApi().getCourseTestDetail("ACCESS_TOKEN_PLACEHOLDER", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseTestEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CourseTestEntity bean) {
                        mStateView.showContent();
                        if (bean.isSuccess()) {
                            // %% prints a literal percent sign, e.g. 85, 40 and 30 give "得分率：85%
                            // |  总人数：40  |  通过数：30".
                            testDetail.setText(String.format("得分率：%s%%  |  总人数：%s  |  通过数：%s",
                                    bean.getEntity().getScorePercent(), bean.getEntity().getPracticeHeadcount(), bean.getEntity().getPracticePassNumber()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStateView.showContent();
                        LogUtils.e("获取课程随堂练习列表异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns the flat response into a two-level tree for the expandable adapter; a null list gives
     * null.
     */
    private List<MultiItemEntity> generateData(List<CourseTestEntity.EntityBean.ListBean> list) {
        if (null == list) {
            return null;
        }

        List<CourseTestCatalogEntity.GroupBean> catalogList = new ArrayList<>();
        for (CourseTestEntity.EntityBean.ListBean data : list) {
            // Node type 2 gives one group row per exam record. Each row repeats the catalog
            // figures, but only the first shows the catalog header, e.g. 3 records give 3 rows
            // with the header on the first. A type 2 node with no record list gives no row, and
            // its child list is ignored.
            if (2 == data.getNodeType()) {
                if (null != data.getExamRecordList()) {
                    for (int i = 0, count = data.getExamRecordList().size(); i < count; i++) {
                        CourseTestCatalogEntity.GroupBean node = new CourseTestCatalogEntity.GroupBean();
                        node.setCatalogName(data.getCatalogName());
                        node.setQuestionCount(data.getQuestionCount());
                        node.setPracticeHeadcount(data.getPracticeHeadcount());
                        node.setPracticePassNumber(data.getPracticePassNumber());
                        node.setScorePercent(data.getScorePercent());
                        node.setNodeType(data.getNodeType());

                        node.setAvatar(data.getExamRecordList().get(i).getUser().getAvatar());
                        node.setNickname(data.getExamRecordList().get(i).getUser().getNickname());
                        node.setCreateTime(data.getExamRecordList().get(i).getCreateTime());
                        node.setUseCount(data.getExamRecordList().get(i).getUser().getUseCount());
                        node.setMaxUserProp(data.getExamRecordList().get(i).getMaxUserProp());
                        node.setPass(data.getExamRecordList().get(i).isPass());

                        if (i == 0) {
                            node.setShowCatalog(true);
                        }
                        node.setShowRecord(true);
                        catalogList.add(node);
                    }
                }
            } else {
                // Any other type gives one header-only group; its children become child rows below
                // it.
                CourseTestCatalogEntity.GroupBean node = new CourseTestCatalogEntity.GroupBean();
                node.setCatalogName(data.getCatalogName());
                node.setQuestionCount(data.getQuestionCount());
                node.setPracticeHeadcount(data.getPracticeHeadcount());
                node.setPracticePassNumber(data.getPracticePassNumber());
                node.setScorePercent(data.getScorePercent());
                node.setNodeType(data.getNodeType());
                node.setShowCatalog(true);
                node.setShowRecord(false);
                if (null != data.getChildCourseCatalogList()) {
                    List<CourseTestCatalogEntity.GroupBean.ChildBean> subList = new ArrayList<>();
                    for (CourseTestEntity.EntityBean.ListBean.ChildListBean childData : data.getChildCourseCatalogList()) {
                        // A child with records gives one row per record, with the header on the
                        // first; a child without a record list gives one header-only row.
                        if (null != childData.getExamRecordList()) {
                            for (int i = 0, count = childData.getExamRecordList().size(); i < count; i++) {
                                CourseTestCatalogEntity.GroupBean.ChildBean subNode = new CourseTestCatalogEntity.GroupBean.ChildBean();
                                subNode.setCatalogName(childData.getCatalogName());
                                subNode.setQuestionCount(childData.getQuestionCount());
                                subNode.setPracticeHeadcount(childData.getPracticeHeadcount());
                                subNode.setPracticePassNumber(childData.getPracticePassNumber());
                                subNode.setScorePercent(childData.getScorePercent());
                                subNode.setAvatar(childData.getExamRecordList().get(i).getUser().getAvatar());
                                subNode.setNickname(childData.getExamRecordList().get(i).getUser().getNickname());
                                subNode.setCreateTime(childData.getExamRecordList().get(i).getCreateTime());
                                subNode.setUseCount(childData.getExamRecordList().get(i).getUser().getUseCount());
                                subNode.setMaxUserProp(childData.getExamRecordList().get(i).getMaxUserProp());
                                subNode.setPass(childData.getExamRecordList().get(i).isPass());

                                if (i == 0) {
                                    subNode.setShowCatalog(true);
                                }
                                subNode.setShowRecord(true);
                                subList.add(subNode);
                            }
                        } else {
                            CourseTestCatalogEntity.GroupBean.ChildBean subNode = new CourseTestCatalogEntity.GroupBean.ChildBean();
                            subNode.setCatalogName(childData.getCatalogName());
                            subNode.setQuestionCount(childData.getQuestionCount());
                            subNode.setPracticeHeadcount(childData.getPracticeHeadcount());
                            subNode.setPracticePassNumber(childData.getPracticePassNumber());
                            subNode.setScorePercent(childData.getScorePercent());
                            subNode.setShowCatalog(true);
                            subNode.setShowRecord(false);
                            subList.add(subNode);
                        }
                    }
                    node.setChild(subList);
                }
                catalogList.add(node);
            }
        }

        // Second pass: each group's children are attached as sub-items so the adapter's expand and
        // collapse can show or hide them; a group without children is added as-is.
        List<MultiItemEntity> sectionList = new ArrayList<>();
        for (CourseTestCatalogEntity.GroupBean firstNode : catalogList) {
            if (null != firstNode.getChild()) {
                for (CourseTestCatalogEntity.GroupBean.ChildBean secondNode : firstNode.getChild()) {
                    firstNode.addSubItem(secondNode);
                }
            }
            sectionList.add(firstNode);
        }

        return sectionList;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base dismissal runs first, then the host is told.
        super.onDismiss(dialogInterface);
        if (null != onDismissListener) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
