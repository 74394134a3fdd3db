/*
 * Catalog tab of CourseDetailV2Activity. It waits for the sticky DirectoryMessage (what 21) the
 * activity posts with the loaded catalog, shows the chapters of one course with their lessons
 * expanded (a package first lists its courses to switch between), and marks the lesson the
 * activity is on when it posts its index map (Message 1103). Tapping a lesson with material asks
 * its own activity to play it (CourseMessage flag 24, handed straight to the host, not to the other
 * detail screens still open; it runs the play check); guests go to login.
 * The activity also reads directoryAdapter to find and refresh rows.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saas.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseDetailDirectoryV2Fragment extends BaseFragment {
    RecyclerView courseDetailDirectoryRecyclerView;
    RecyclerView courseDetailPackageListView;
    public DirectoryAdapter directoryAdapter;
    private BaseQuickAdapter<DirectoryEntity.EntityBean, BaseViewHolder> packageAdapter;
    private DirectoryEntity directory;
    /**
     * courseId filters the sticky catalog messages and subCourseId picks the first course shown.
     * courseIndex is the position in directory.getEntity() of the course on screen; it colours the
     * course tabs and goes out with each play request.
     */
    private int courseId, subCourseId, courseIndex;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_directory_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_directory_content;
    }

    @Override
    protected void initView() {
        // Without arguments both ids stay 0, so catalog messages (what 21) are accepted only when
        // their courseId is also 0.
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt(Constant.COURSEID);
            subCourseId = args.getInt("SUB_COURSE_ID");
        }
        directoryAdapter = new DirectoryAdapter();
        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseDetailDirectoryRecyclerView.setAdapter(directoryAdapter);
        // Chapters and lessons both route to play; play itself drops rows that have no material.
        directoryAdapter.setOnItemClickListener((adapter, view, position) -> play(directoryAdapter.getItem(position)));
        packageAdapter = new BaseQuickAdapter<DirectoryEntity.EntityBean, BaseViewHolder>(R.layout.item_course_directory_v2) {
            @Override
            protected void convert(BaseViewHolder helper, DirectoryEntity.EntityBean item) {
                // The tab label is computed on each bind from the row's position, counting from 1,
                // so the first course reads "第1门课程". indexOf returns the first equal entry.
                int index = getData().indexOf(item);
                helper.setText(R.id.item_course_directory_name, "第" + (index + 1) + "门课程")
                        .setTextColor(R.id.item_course_directory_name, color(index == courseIndex));
            }
        };
        courseDetailPackageListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseDetailPackageListView.setAdapter(packageAdapter);
        // Tapping a course tab rebuilds the lesson list for that course.
        packageAdapter.setOnItemClickListener((adapter, view, position) -> show(position));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment requests nothing itself; it stays in the loading state until the sticky
        // catalog message arrives, and retry only shows loading again.
        showLoadingView();
    }

    @Override
    protected void doRetry() {
        showLoadingView();
    }

    /** The catalog the activity loaded; an older course's sticky message is ignored. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDirectory(DirectoryMessage message) {
        // Only a what-21 message for another course is dropped. Any other what passes and empties
        // the list at the next step: with courseId 5, (21, 7) is ignored, but (20, 7) shows
        // "暂无目录".
        if (message.courseId != courseId && message.what == 21) {
            return;
        }
        directory = message.what == 21 ? message.directoryEntity : null;
        if (directory == null || directory.getEntity() == null || directory.getEntity().isEmpty()) {
            showEmptyView("暂无目录");
            return;
        }
        showContentView();
        List<DirectoryEntity.EntityBean> courses = directory.getEntity();
        // The course tab bar shows only for a package with more than one course.
        courseDetailPackageListView.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
        packageAdapter.setNewData(courses);
        // The loop does not break, so the last course whose id matches subCourseId wins. With no
        // match, for example subCourseId 0, the list starts at the first course.
        int start = 0;
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getId() == subCourseId) {
                start = i;
            }
        }
        show(start);
    }

    /** The activity's current lesson (index map of DIR_LEVEL_* keys) is marked in the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDirIndex(Message message) {
        // The map holds DIR_LEVEL_1 for the course position, DIR_LEVEL_2 for the chapter position
        // and DIR_LEVEL_3 for the lesson position. Marks that arrive before a catalog is loaded
        // are dropped.
        if (message.what != 1103 || !(message.obj instanceof Map) || directory == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, Integer> map = (Map<String, Integer>) message.obj;
        Integer course = map.get(Constant.DIR_LEVEL_1), catalog = map.get(Constant.DIR_LEVEL_2), sub = map.get(Constant.DIR_LEVEL_3);
        // A course position outside the loaded list is ignored without marking anything.
        if (course == null || catalog == null || course < 0 || course >= directory.getEntity().size()) {
            return;
        }
        // The rows are rebuilt for the new course before marking, so the marked id is looked for
        // in the list now shown.
        if (course != courseIndex) {
            show(course);
        }
        List<CatalogListBean> catalogs = directory.getEntity().get(course).getCourse().getCatalogList();
        if (catalogs == null || catalog < 0 || catalog >= catalogs.size()) {
            return;
        }
        CatalogListBean bean = catalogs.get(catalog);
        // Comparing through Integer.valueOf avoids unboxing a missing DIR_LEVEL_ISCATALOG entry; a
        // missing key counts as a lesson.
        boolean isCatalog = Integer.valueOf(Constant.ISCATALOG_YES).equals(map.get(Constant.DIR_LEVEL_ISCATALOG));
        // The lesson is marked only when its index fits the chapter's lesson list; otherwise the
        // chapter is marked. For example, sub 7 in a chapter of 3 lessons marks the chapter.
        if (!isCatalog && sub != null && bean.getSubCatalogList() != null && sub >= 0 && sub < bean.getSubCatalogList().size()) {
            directoryAdapter.setCheckId(bean.getSubCatalogList().get(sub).getId());
        } else {
            directoryAdapter.setCheckId(bean.getId());
        }
    }

    /** Lists the chapters of the course at the index with their lessons expanded. */
    private void show(int index) {
        // courseIndex is set before the refresh so the tabs recolour for the new course.
        courseIndex = index;
        packageAdapter.notifyDataSetChanged();
        List<MultiItemEntity> rows = new ArrayList<>();
        // index is not range-checked. Callers pass the start position, a tab position or an
        // already-checked course position.
        DirectoryEntity.EntityBean.CourseBean course = directory.getEntity().get(index).getCourse();
        if (course != null && course.getCatalogList() != null) {
            for (CatalogListBean catalog : course.getCatalogList()) {
                // addSubItem appends to the same bean objects on every call, so the hasSubItem
                // check keeps a course shown twice from getting its lessons twice.
                if (catalog.getSubCatalogList() != null && !catalog.hasSubItem()) {
                    for (CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        catalog.addSubItem(sub);
                    }
                }
                // Only chapters go into the rows, each set collapsed; expandAll then inserts each
                // chapter's lessons after it.
                catalog.setExpanded(false);
                rows.add(catalog);
            }
        }
        directoryAdapter.setNewData(rows);
        directoryAdapter.expandAll();
        // A catalog can load while the chosen course still has no chapters; that case also shows
        // "暂无目录".
        if (rows.isEmpty()) {
            showEmptyView("暂无目录");
        } else {
            showContentView();
        }
    }

    private void play(MultiItemEntity item) {
        // Guests (the default user id) go to login carrying this fragment's bundle, and nothing is
        // sent to the activity.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        CourseMessage message = new CourseMessage();
        message.flag = 24;
        message.courseIndex = courseIndex;
        // A chapter goes out with subIndex -1 and isCatalog true. A lesson carries its parent
        // chapter's index and its own index. A row with materialId ≤ 0 returns without a message.
        if (item instanceof CatalogListBean) {
            CatalogListBean catalog = (CatalogListBean) item;
            if (catalog.getMaterialId() <= 0) {
                return;
            }
            message.id = catalog.getId();
            message.courseName = catalog.getCatalogName();
            message.parentIndex = catalog.getCatalogIndex();
            message.subIndex = -1;
            message.isCatalog = true;
        } else {
            // Every non-chapter row is cast to a lesson; show adds only these two kinds.
            CatalogListBean.SubCatalogListBean sub = (CatalogListBean.SubCatalogListBean) item;
            if (sub.getMaterialId() <= 0) {
                return;
            }
            message.id = sub.getId();
            message.courseName = sub.getCatalogName();
            message.parentIndex = sub.getParentCatalogIndex();
            message.subIndex = sub.getCatalogIndex();
            message.isCatalog = false;
        }
        ((CourseDetailV2Activity) requireActivity()).getChildFragmentData(message);
    }

    private int color(boolean checked) {
        // The checked row or tab takes main_color; every other one takes col_333333.
        return ContextCompat.getColor(requireContext(), checked ? R.color.main_color : R.color.col_333333);
    }

    /** Chapters (type 0) and lessons (type 1) with their progress; the lesson being played is marked. */
    public class DirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * Rows are compared to checkId by id; it stays 0 until the first mark arrives.
         */
        private int checkId;

        /**
         * The adapter starts with no data. Both types share one layout; a lesson differs only by
         * the indent added to its name.
         */
        DirectoryAdapter() {
            super(null);
            addItemType(0, R.layout.item_course_directory_v2);
            addItemType(1, R.layout.item_course_directory_v2);
        }

        /**
         * The whole list is refreshed because the previously marked row's position is not kept.
         */
        public void setCheckId(int checkId) {
            this.checkId = checkId;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            int id, finish = 0;
            String name, progress;
            if (item instanceof CatalogListBean) {
                CatalogListBean bean = (CatalogListBean) item;
                id = bean.getId();
                name = bean.getCatalogName();
                // A chapter shows progress only when it has material; a lesson always shows its
                // own.
                progress = bean.getMaterialId() > 0 ? bean.getProgress() : null;
                finish = bean.getCoursePlayRecord() != null ? bean.getCoursePlayRecord().getFinish() : 0;
            } else {
                CatalogListBean.SubCatalogListBean bean = (CatalogListBean.SubCatalogListBean) item;
                id = bean.getId();
                name = "    " + bean.getCatalogName();
                progress = bean.getProgress();
                finish = bean.getCoursePlayRecord() != null ? bean.getCoursePlayRecord().getFinish() : 0;
            }
            // finish 2 shows "已学完" over any progress, a null progress shows nothing, and otherwise
            // the text is "学习至" followed by the progress.
            helper.setText(R.id.item_course_directory_name, name)
                    .setTextColor(R.id.item_course_directory_name, color(id == checkId))
                    .setText(R.id.item_course_directory_progress, finish == 2 ? "已学完" : progress == null ? "" : "学习至" + progress);
        }
    }
}
