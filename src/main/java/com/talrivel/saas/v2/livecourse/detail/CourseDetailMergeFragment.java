/*
 * Stacks the course description, comments and interactive sections in one scrolling
 * `MultiTypeView`, each section shown as a nested child fragment. `onViewCreated` reads the ids
 * and flags from the arguments. It then builds the list of `FragmentData` entries, always with the
 * description first, and hands that list to the adapter. While the user scrolls, the first visible
 * section index is reported to an `OnScrollPositionListener`. `positionTo` goes the other way and
 * jumps to a section.
 */
package com.talrivel.saas.v2.livecourse.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.livecourse.detail.desc.CourseDescFragment;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailMergeFragment extends Fragment {

    /**
     * These indexes match adapter positions only when the comment section is present; without it
     * the interactive section sits at index 1.
     */
    public static final int POSITION_DESC = 0;
    public static final int POSITION_COMMENT = 1;
    public static final int POSITION_INTERACTIVE = 2;

    public MultiTypeView detailMergeView;


    private OnScrollPositionListener listener;
    //是否忽略滚动，第一次初始化时，因为会定位到最上面，所以RecycleView会回调onScrolled，使得不能正确的定位

    private boolean ignorePosition = true;
    private int courseId;
    private int planId;
    private CourseDetailEntity detail;
    private boolean hasComment;
    private boolean hasInteractive;
    private int catalogId;
    private String from;
    private boolean isLive;

    /**
     * Only these five values are written, so `catalogId`, `from`, `isLive` and the
     * "comment"/"interactive" flags fall back to their defaults unless the caller adds them to the
     * arguments.
     */
    public static CourseDetailMergeFragment create(int courseId, int planId,
                                                   CourseDetailEntity detail, boolean hasComment, boolean hasInteractive) {
        CourseDetailMergeFragment fa = new CourseDetailMergeFragment();
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("PLAN_ID", planId);
        args.putSerializable("DETAIL_DATA", detail);
        args.putBoolean("HAS_COMMENT", hasComment);
        args.putBoolean("HAS_INTERACTIVE", hasInteractive);
        fa.setArguments(args);
        return fa;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_merge_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailMergeView = view.findViewById(R.id.course_detail_merge_view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt("COURSE_ID", 0);
            planId = arguments.getInt("PLAN_ID", 0);
            detail = (CourseDetailEntity) arguments.getSerializable("DETAIL_DATA");
            hasComment = arguments.getBoolean("HAS_COMMENT", false);
            hasInteractive = arguments.getBoolean("HAS_INTERACTIVE", false);

            catalogId = arguments.getInt(Constant.CATALOG_ID, 0);
            from = arguments.getString("from", "");
            isLive = arguments.getBoolean("isLive", false);
            // These reads run after the HAS_COMMENT and HAS_INTERACTIVE reads above and replace
            // their values only when the "comment"/"interactive" keys are present.
            hasComment = arguments.getBoolean("comment", hasComment);
            hasInteractive = arguments.getBoolean("interactive", hasInteractive);
        }
        List<FragmentData> data = new ArrayList<>();
        // The description entry is added unconditionally, so it is always at position 0.
        FragmentData desc = new FragmentData(CourseDescFragment.class, "DESC");
        desc.putInt("COURSE_ID", courseId);
        desc.putInt("PLAN_ID", planId);
        desc.putSerializable("DETAIL_DATA", detail);
        data.add(desc);
        if (hasComment) {
            FragmentData comment = new FragmentData(CourseCommentFragment.class, "COMMENT");
            comment.putInt(Constant.COURSEID, courseId);
            comment.putInt(Constant.CATALOG_ID, catalogId);
            comment.putString("from", from);
            comment.putBoolean("isLive", isLive);
            data.add(comment);
        }
        if (hasInteractive) {
            FragmentData interactive = new FragmentData(CourseInteractiveFragment.class, "INTERACTIVE");
            interactive.putInt(Constant.COURSEID, courseId);
            interactive.putInt(Constant.CATALOG_ID, catalogId);
            interactive.putString("from", from);
            interactive.putBoolean("isLive", isLive);
            data.add(interactive);
        }

        // The child fragment manager ties the section fragments to this fragment's lifecycle.
        ItemBinderFactory binderFactory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter(data, binderFactory);
        detailMergeView.setAdapter(adapter);
        detailMergeView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the view's layout manager is a `LinearLayoutManager`.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Only the first callback after setup is dropped; every later scroll reports a
                    // position.
                    if (ignorePosition){
                        ignorePosition = false;
                        return;
                    }
                    // Example: scrolled so the comment section is at the top, this reports 1.
                    onScrollPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /**
     * An offset of 0 puts the target section's top edge at the top of the view; the method does
     * nothing if no layout manager is set yet.
     */
    public void positionTo(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) detailMergeView.getLayoutManager();
        if (layoutManager == null) return;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void onScrollPosition(int position) {
        if (listener != null) listener.onScrollPosition(position);
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.listener = listener;
    }

    public interface OnScrollPositionListener {
        void onScrollPosition(int position);
    }
}
