/*
 * Builds the course detail page as one list of embedded fragments. The details fragment always
 * comes first, followed by the comment fragment when comments are enabled and the interactive
 * fragment when interaction is enabled. The ids and flags read from the arguments are copied into
 * each entry's own bundle. The entries go to a multi-type adapter, which creates the fragments
 * through the child fragment manager.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个详情页面（默认是介绍、评论、互动）直接用这个处理，不用另外对应多个页面
 */
public class CourseIntroductionFragment extends Fragment {



    private int courseId;//课程ID
    private int packId;//套餐ID
    private int planId;//计划id(陪学)
    private String classId;
    private String courseType;
    private String orderNo;
    private boolean comment;//是否开启评论
    private boolean interactive;//是否开启互动
    public MultiTypeView courseDetailListView;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_course_introduction,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = view.findViewById(R.id.courseDetailListView);

        Bundle arguments = getArguments();
        // With no arguments, all ids stay 0, the strings stay null and both optional sections stay
        // off, so only the details entry is built.
        if(arguments!=null){

            courseId = arguments.getInt(Constant.COURSEID, 0);
            packId = arguments.getInt("PACK_ID", 0);
            planId = arguments.getInt("PLAN_ID", 0);
            // When the arguments exist but lack one of these keys, the string defaults to empty
            // rather than null.
            classId = arguments.getString(Constant.CLASS_ID_KEY, "");
            courseType = arguments.getString(Constant.COURSE_TYPE_KEY, "");
            orderNo = arguments.getString(Constant.ORDER_NUM_KEY, "");
            comment = arguments.getBoolean("comment",false);
            interactive = arguments.getBoolean("interactive",false);
        }

        List<FragmentData> list = new ArrayList<>();

        FragmentData detailData = new FragmentData(CourseDetailV2Fragment.class, "details");
        detailData.putInt(Constant.COURSEID, courseId);
        detailData.putInt("PLAN_ID", planId);
        detailData.putString(Constant.CLASS_ID_KEY, classId);
        detailData.putString(Constant.COURSE_TYPE_KEY, courseType);
        // The order number is passed on only when it is non-empty, so a fragment finds the key
        // absent rather than empty; the other two entries follow the same rule.
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            detailData.putString(Constant.ORDER_NUM_KEY, orderNo);
        }

        list.add(detailData);
        // Entries are added in this order. For example, comment true and interactive false give
        // two rows: details, then feedback.
        if(comment){
            FragmentData feedbackV2FragmentFragmentData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            feedbackV2FragmentFragmentData.putInt(Constant.COURSEID, courseId);
            // Only the feedback entry gets the pack id, and only the details entry gets the plan
            // id.
            feedbackV2FragmentFragmentData.putInt("PACK_ID", packId);
            feedbackV2FragmentFragmentData.putString(Constant.CLASS_ID_KEY, classId);
            feedbackV2FragmentFragmentData.putString(Constant.COURSE_TYPE_KEY, courseType);
            if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
                feedbackV2FragmentFragmentData.putString(Constant.ORDER_NUM_KEY, orderNo);
            }
            list.add(feedbackV2FragmentFragmentData);
        }

        if(interactive){
            FragmentData liveInteractiveV2FragmentFragmentData = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            liveInteractiveV2FragmentFragmentData.putInt(Constant.COURSEID, courseId);
            liveInteractiveV2FragmentFragmentData.putString(Constant.CLASS_ID_KEY, classId);
            liveInteractiveV2FragmentFragmentData.putString(Constant.COURSE_TYPE_KEY, courseType);
            if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
                liveInteractiveV2FragmentFragmentData.putString(Constant.ORDER_NUM_KEY, orderNo);
            }
            list.add(liveInteractiveV2FragmentFragmentData);
        }



        // The child fragment manager ties the embedded fragments to this fragment's lifecycle.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter(list, factory);
        courseDetailListView.setAdapter(adapter);

    }
}
