/*
 * Builds the course-introduction screen as a vertical list of embedded fragments. onViewCreated
 * reads the course id, catalog id, origin, live flag, comment flag and live detail from the
 * arguments. It packs the same values into one FragmentData per child: the detail fragment always,
 * then the feedback fragment only when the comment flag is set. The list is handed to a
 * MultiTypeAdapter on the MultiTypeView, and a factory built on the child fragment manager hosts
 * the child fragments.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class ClassIntroductionFragment extends Fragment {

    /**
     * Assigned in onViewCreated, so it is null before the view exists.
     */
    public MultiTypeView courseDetailListView;

    private String from;
    private int courseId;
    private int catalogId;
    private boolean isLive;
    private boolean comment;
    /**
     * Stays null when there are no arguments or the "liveDetail" key is absent; it is forwarded
     * unchanged to every child.
     */
    private LiveCourseDetailEntity datas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = (MultiTypeView) view.findViewById(R.id.courseDetailListView);

        // Without arguments every field keeps its Java default, so from is null rather than "",
        // and both ids are 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            catalogId = bundle.getInt(Constant.CATALOG_ID, 0);
            from = bundle.getString("from", "");
            isLive = bundle.getBoolean("isLive", false);
            comment = bundle.getBoolean("comment", false);
            datas = (LiveCourseDetailEntity) bundle.getSerializable("liveDetail");
        }


        // List order is display order: details first, then feedback.
        List<FragmentData> myFragments = new ArrayList<>();

        FragmentData creatorDetailFragmentData = new FragmentData(ClassroomLiveDetailV2Fragment.class, "details");
        creatorDetailFragmentData.putInt(Constant.COURSEID, courseId);
        creatorDetailFragmentData.putInt(Constant.CATALOG_ID, catalogId);
        creatorDetailFragmentData.putString("from", from);
        creatorDetailFragmentData.putBoolean("isLive", isLive);
        creatorDetailFragmentData.putSerializable("liveDetail", datas);
        myFragments.add(creatorDetailFragmentData);

        // With comment false the list holds only the details entry.
        if (comment) {
            FragmentData commentFgData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            commentFgData.putInt(Constant.COURSEID, courseId);
            commentFgData.putInt(Constant.CATALOG_ID, catalogId);
            commentFgData.putString("from", from);
            commentFgData.putBoolean("isLive", isLive);
            commentFgData.putSerializable("liveDetail", datas);
            myFragments.add(commentFgData);
        }

        // Children are attached through getChildFragmentManager, so they belong to this fragment
        // rather than to the activity.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());


        MultiTypeAdapter<FragmentData> adapter = new MultiTypeAdapter<FragmentData>(myFragments, factory);
        courseDetailListView.setAdapter(adapter);
    }
}
