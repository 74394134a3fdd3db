/*
 * Catalog tab of the live and small-class detail screens (LiveDetailNewV2Act,
 * ClassroomLiveDetailV2Activity, LiveCourseDetailActivity): chapters with their lessons, live
 * times and state, replay and audition marks and the user's progress. Tapping a lesson's enter
 * button checks with the server that the user may enter it (guests go to login first) and then
 * tells the host through OnPlayListener; a refusal (not bought) shows the server's message. The small
 * class enters a lesson through its own presenter instead. A lesson's handout button asks the host to
 * preview its file (a CheckDownloadEvent handed to the host alone, not to the other detail screens
 * still open), its exercise button to open the in-class exercise (checkToCourseExam). The host
 * refreshes a lesson's progress after a live session through refreshProgress.
 */
package com.talrivel.saas.v2.livecourse.catalog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.livecourse.entity.CourseCatalogEntity;
import com.talrivel.saas.v2.livecourse.entity.PlayInfoEntity;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseCatalogFragment extends BaseFragment<LiveCourseCatalogPresenter, CourseCatalogEntity> implements LiveCourseCatalogContract.View {
    private final LiveCourseCatalogAdapter adapter = new LiveCourseCatalogAdapter();
    private OnPlayListener onPlayListener;
    private int packageId, courseId, planId;
    private boolean showAudition;

    /** The host is told when the user may enter a lesson. */
    public interface OnPlayListener {
        void onPlay();
    }

    public static LiveCourseCatalogFragment create(int packageId, int courseId, int planId, boolean showAudition) {
        LiveCourseCatalogFragment fragment = new LiveCourseCatalogFragment();
        Bundle args = new Bundle();
        args.putInt("PACK_ID", packageId);
        args.putInt(Constant.COURSEID, courseId);
        args.putInt("PLAN_ID", planId);
        args.putBoolean("SHOW_AUDITION", showAudition);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @Override
    public LiveCourseCatalogPresenter getPresenter() {
        Bundle args = getArguments();
        return new LiveCourseCatalogPresenter(args != null ? args.getInt("PLAN_ID") : 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_course_catalog;
    }

    @Override
    protected int injectTarget() {
        return R.id.live_course_catalog_content;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        courseId = args.getInt(Constant.COURSEID);
        packageId = args.getInt("PACK_ID", courseId);
        planId = args.getInt("PLAN_ID");
        showAudition = args.getBoolean("SHOW_AUDITION");
        RecyclerView list = getView().findViewById(R.id.live_course_catalog_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            MultiItemEntity item = adapter.getItem(position);
            boolean chapter = item instanceof CourseCatalogEntity.EntityBean;
            CourseCatalogEntity.EntityBean bean = chapter ? (CourseCatalogEntity.EntityBean) item : null;
            CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean child = chapter ? null : (CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
            int id = chapter ? bean.getId() : child.getId();
            List<CourseCatalogEntity.DatumListBean> files = chapter ? bean.getDatumList() : child.getDatumList();
            int viewId = view.getId();
            if (viewId == R.id.item_live_course_charter_doc || viewId == R.id.item_live_course_node_doc) {
                // The lesson's handout: the host previews it for buyers and offers the course to others.
                if (files != null && !files.isEmpty()) {
                    CheckDownloadEvent event = new CheckDownloadEvent(false, files.get(0).getUrl(), files.get(0).getName());
                    if (getActivity() instanceof LiveDetailNewV2Act) ((LiveDetailNewV2Act) getActivity()).onCheckDownloadEvent(event);
                    else if (getActivity() instanceof ClassroomLiveDetailV2Activity) ((ClassroomLiveDetailV2Activity) getActivity()).onCheckDownloadEvent(event);
                }
            } else if (viewId == R.id.item_live_course_charter_exam || viewId == R.id.item_live_course_node_exam) {
                String paper = chapter ? bean.getQuestionIds() : child.getQuestionIds();
                if (getActivity() instanceof LiveDetailNewV2Act) {
                    ((LiveDetailNewV2Act) getActivity()).checkToCourseExam(id, paper, chapter, false, false);
                } else if (getActivity() instanceof ClassroomLiveDetailV2Activity) {
                    ((ClassroomLiveDetailV2Activity) getActivity()).checkToCourseExam(id, paper, chapter, false, false);
                }
            } else if (getActivity() instanceof ClassroomLiveDetailV2Activity) {
                // The small class enters its lessons through its own presenter, as its catalog rows do.
                ClassroomLiveDetailV2Activity host = (ClassroomLiveDetailV2Activity) getActivity();
                host.catalogId = id;
                host.presenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(id), String.valueOf(courseId), "0", planId);
            } else {
                mPresenter.playVerify(1, chapter ? bean.getMaterialId() : child.getMaterialId(), packageId, planId, chapter ? bean.getAudition() : child.getAudition());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        mPresenter.getCourseCatalog(courseId, showAudition ? 1 : 0);
    }

    @Override
    protected void doRetry() {
        showLoadingView();
        mPresenter.getCourseCatalog(courseId, showAudition ? 1 : 0);
    }

    @Override
    public void setCourseCatalog(boolean success, String message, List<CourseCatalogEntity.EntityBean> catalogs) {
        if (!success) {
            showRetryView();
            showShortToast(message);
            return;
        }
        List<MultiItemEntity> rows = new ArrayList<>();
        if (catalogs != null) {
            for (CourseCatalogEntity.EntityBean bean : catalogs) {
                List<CourseCatalogEntity.EntityBean.ChildCourseCatalogListBean> children = bean.getChildCourseCatalogList();
                if (children != null && !bean.hasSubItem()) {
                    for (int i = 0; i < children.size(); i++) {
                        children.get(i).setSort(i + 1);
                        bean.addSubItem(children.get(i));
                    }
                }
                rows.add(bean);
            }
        }
        if (rows.isEmpty()) {
            showEmptyView("亲，小编正在整理中");
            return;
        }
        showContentView();
        adapter.setNewData(rows);
        adapter.expandAll();
    }

    @Override
    public void playVerifyComplete(boolean success, String message, PlayInfoEntity playInfoEntity) {
        if (!success) {
            showShortToast(message);
        } else if (onPlayListener != null) {
            onPlayListener.onPlay();
        }
    }

    /** After a live session: the catalog is loaded again, so the lesson's finish and progress show. */
    public void refreshProgress(int catalogId, int finish, String progress) {
        if (mPresenter != null && isAdded()) {
            mPresenter.getCourseCatalog(courseId, showAudition ? 1 : 0);
        }
    }
}
