/*
 * Popup after a course exercise that reached the pass rate: shows the rates (setInfo) and reports
 * the leave tap (the CourseExamPop popup with its own title and button).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class CourseExamSuccessPop extends CourseExamPop {

    public CourseExamSuccessPop(Context context) {
        super(context, "随堂练习已通过", "继续学习");
    }
}
