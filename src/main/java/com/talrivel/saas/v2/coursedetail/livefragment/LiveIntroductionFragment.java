/*
 * Hosts the introduction tab of a live course as a list of nested fragment pages. Once the view
 * exists, it reads its arguments, builds one FragmentData entry per page, and hands the entries to
 * a MultiTypeAdapter that places each page fragment into the MultiTypeView. The details page is
 * always present; the feedback and interactive pages are added only when their flags are set.
 * Every page receives the same course id, catalog id, from value, live flag and course detail
 * object.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseDetailFeedbackV2Fragment;
import com.talrivel.saas.v2.coursedetail.coursefragment.LiveInteractiveV2Fragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LiveIntroductionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    /**
     * Assigned in onViewCreated, so it is null before that callback has run.
     */
    public MultiTypeView courseDetailListView;


    private int courseId, catalogId;
    private String from;
    private boolean isLive;
    private boolean comment, interactive;

    private LiveCourseDetailEntity datas;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = view.findViewById(R.id.courseDetailListView);

        // With no arguments, every field keeps its default: ids 0, from null, flags false and
        // datas null, so only the details page is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            catalogId = bundle.getInt(Constant.CATALOG_ID, 0);
            from = bundle.getString("from", "");
            isLive = bundle.getBoolean("isLive", false);
            comment = bundle.getBoolean("comment", false);
            interactive = bundle.getBoolean("interactive", false);
            datas = (LiveCourseDetailEntity) bundle.getSerializable("liveDetail");
        }

        List<FragmentData> objects = new ArrayList<>();

        // The order in which entries are added decides page order: details first, then feedback,
        // then interactive. The comment and interactive flags themselves are not passed on to any
        // page.
        FragmentData fragmentData = new FragmentData(LiveDetailNewDescV2Frg.class, "details");
        fragmentData.putInt(Constant.COURSEID, courseId);
        fragmentData.putInt(Constant.CATALOG_ID, catalogId);
        fragmentData.putString("from", from);
        fragmentData.putBoolean("isLive", isLive);
        fragmentData.putSerializable("liveDetail", datas);
        objects.add(fragmentData);

        if (comment) {
            FragmentData feedbackData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            feedbackData.putInt(Constant.COURSEID, courseId);
            feedbackData.putInt(Constant.CATALOG_ID, catalogId);
            feedbackData.putString("from", from);
            feedbackData.putBoolean("isLive", isLive);
            feedbackData.putSerializable("liveDetail", datas);
            objects.add(feedbackData);
        }
        if (interactive) {
            FragmentData interactiveFragmentData = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            interactiveFragmentData.putInt(Constant.COURSEID, courseId);
            interactiveFragmentData.putInt(Constant.CATALOG_ID, catalogId);
            interactiveFragmentData.putString("from", from);
            interactiveFragmentData.putBoolean("isLive", isLive);
            interactiveFragmentData.putSerializable("liveDetail", datas);
            objects.add(interactiveFragmentData);
        }

        // Using the child fragment manager makes the page fragments children of this fragment, so
        // they are attached and detached along with it.
        ItemBinderFactory objectPools = new ItemBinderFactory(getChildFragmentManager());

        MultiTypeAdapter<FragmentData> adapter = new MultiTypeAdapter<>(objects, objectPools);

        courseDetailListView.setAdapter(adapter);
    }
}
