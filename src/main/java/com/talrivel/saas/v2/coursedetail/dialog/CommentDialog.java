/*
 * Course comments in a bottom sheet: the comments of the course (or of the package's current
 * sub-course), a page at a time as the list is scrolled, and a button that opens FeedBackActivity
 * to comment on the chapter being studied (logged-in users, chapter chosen). create packs the
 * inputs into the arguments; OnDismissListener hears the dialog close.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.CommentAdapter;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程评价
 */
public class CommentDialog extends BaseDialogFragment {

    private int courseId;
    private int subCourseId;
    private int catalogId;
    /**
     * Pages are numbered from 1; the load-more listener raises the number before each request.
     */
    private int currentPage = 1;
    private CommentAdapter listAdapter;
    /**
     * Only the latest call is held; onDismiss disposes it so a late response does not reach the
     * adapter after the dialog closes.
     */
    private Disposable request;
    private OnDismissListener onDismissListener;

    /**
     * A catalogId below 1 means no chapter is chosen, and then writing is refused. position
     * indexes the package's course list.
     */
    public static CommentDialog create(int courseId, int subCourseId, int catalogId,
                                       CourseDetailEntity.DetailEntity detailEntity, int position) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("SUB_COURSE_ID", subCourseId);
        args.putInt("CATALOG_ID", catalogId);
        args.putSerializable("DATA", detailEntity);
        args.putInt("POSITION", position);
        CommentDialog fragment = new CommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_list_box_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Missing arguments all read as 0, which ends with subCourseId taking courseId's value.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        courseId = args.getInt("COURSE_ID", 0);
        subCourseId = args.getInt("SUB_COURSE_ID", 0);
        catalogId = args.getInt("CATALOG_ID", 0);
        CourseDetailEntity.DetailEntity detailEntity = (CourseDetailEntity.DetailEntity) args.getSerializable("DATA");
        int position = args.getInt("POSITION", 0);
        // In a package without a chosen sub-course, the sub-course at the given position is used.
        if (subCourseId < 1 && detailEntity != null && detailEntity.getEntity().getPackageCourseList() != null
                && position < detailEntity.getEntity().getPackageCourseList().size()) {
            subCourseId = detailEntity.getEntity().getPackageCourseList().get(position).getCourseId();
        }
        // Example: a single course opened with subCourseId 0 and no package list sends courseId in
        // both id slots.
        if (subCourseId < 1) {
            subCourseId = courseId;
        }
        ((TextView) view.findViewById(R.id.list_box_title)).setText("课程评价");
        view.findViewById(R.id.list_box_close).setOnClickListener(v -> cancel());
        RecyclerView listview = view.findViewById(R.id.list_box_list);
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CommentAdapter();
        listview.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCommentList();
        }, listview);
        TextView write = view.findViewById(R.id.list_box_positive);
        write.setVisibility(View.VISIBLE);
        write.setText("写评价");
        write.setOnClickListener(v -> writeComment());
        // The first page is requested as soon as the view is set up.
        getCommentList();
    }

    private void writeComment() {
        // The stored user id is read on each tap, so a login made meanwhile is seen.
        if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(new Intent(requireActivity(), LoginActivity.class));
            return;
        }
        if (catalogId < 1) {
            Toast.makeText(requireActivity(), "请选择章节后再评价！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(requireActivity(), FeedBackActivity.class);
        intent.putExtra("PACK_ID", courseId);
        intent.putExtra(Constant.COURSEID, subCourseId);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        startActivity(intent);
        // The dialog closes once FeedBackActivity is started.
        cancel();
    }

    /**
     * Loads page currentPage: page 1 replaces the rows, later pages append; a failed page is
     * asked for again on the next scroll.
     */
    private void getCommentList() {
        // Shared parameters are cleared first so no key left from an earlier request enters the
        // sign. The signed values and the request arguments are the same values, so changing one
        // without the other makes them differ.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(courseId));
        ParameterUtils.putParams("courseId", String.valueOf(subCourseId));
        // catalogId goes out as "0" in both places, whatever catalogId holds.
        ParameterUtils.putParams("catalogId", "0");
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        request = RetrofitUtil.getDemoApi()
                .getCourseComment("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        String.valueOf(courseId), String.valueOf(subCourseId), "0", String.valueOf(currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        List<?> list = entity.getEntity().getList();
                        // Page 1 replaces the rows even when its list is null.
                        if (currentPage == 1) {
                            listAdapter.setNewData(entity.getEntity().getList());
                        } else if (list != null) {
                            listAdapter.addData(entity.getEntity().getList());
                        }
                        // A null or empty page ends paging. For example, page 3 returning [] stops
                        // any further scroll loads.
                        if (list == null || list.isEmpty()) {
                            listAdapter.loadMoreEnd();
                        } else {
                            listAdapter.loadMoreComplete();
                        }
                    } else {
                        // The page number steps back but never below 1, so a failed first page is
                        // asked for as page 1 again.
                        currentPage = Math.max(1, currentPage - 1);
                        listAdapter.loadMoreFail();
                    }
                }, e -> {
                    LogUtils.e("获取课程评价异常：" + e.getMessage());
                    currentPage = Math.max(1, currentPage - 1);
                    listAdapter.loadMoreFail();
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (request != null) {
            request.dispose();
        }
        // The listener runs after the request is disposed and the base dismissal has run.
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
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
