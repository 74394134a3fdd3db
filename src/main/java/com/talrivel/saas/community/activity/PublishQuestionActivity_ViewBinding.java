/*
 * Binds the question-publishing screen's views to fields on PublishQuestionActivity and routes
 * clicks on six of them to its onViewClicked method. The constructor looks up each view by
 * resource id under a root view, assigns it to the activity, and attaches a click listener where
 * one is needed. It keeps the clickable views in its own fields so that unbind can later detach
 * those listeners. Then it clears every view field on the activity. Binding must happen once
 * before the fields are used, and unbind may run only once afterwards.
 */
package com.talrivel.saas.community.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is how a second unbind
     * call is detected.
     */
    private PublishQuestionActivity target;

    /**
     * Holds each view that got a click listener, so unbind can remove the listener. For the back
     * and submit views this is the only reference kept, because the activity has no field for
     * them.
     */
    private View view7f0901be;
    private View view7f0901d8;
    private View view7f0901d7;
    private View view7f0901d6;
    private View view7f0900d8;
    private View view7f0901d9;

    public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole window.
        // The activity's layout must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException, naming the field in its message, if the
        // id is absent under source or the view is not of the given class.
        target.selectListLayout = Utils.findRequiredViewAsType(source, R.id.question_select_layout, "field 'selectListLayout'", LinearLayout.class);
        target.teacherSelectLayout = Utils.findRequiredViewAsType(source, R.id.question_teacher_select_layout, "field 'teacherSelectLayout'", LinearLayout.class);
        target.closeSelect = Utils.findRequiredViewAsType(source, R.id.question_close_select, "field 'closeSelect'", ImageView.class);
        target.selectListview = Utils.findRequiredViewAsType(source, R.id.question_select_listview, "field 'selectListview'", RecyclerView.class);
        // The mask view is stored as a plain View, so no cast is needed before its listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.question_mask_view, "field 'maskView' and method 'onViewClicked'");
        target.maskView = view;
        view7f0901be = view;
        // All six listeners call the same onViewClicked, which has to tell the views apart by the
        // clicked view itself. The debouncing listener drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_teacher_select, "field 'teacherSelect' and method 'onViewClicked'");
        // The view is found first, so its listener can be attached to the same instance, and then
        // checked against TextView by castView before it is assigned.
        target.teacherSelect = Utils.castView(view, R.id.question_teacher_select, "field 'teacherSelect'", TextView.class);
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.teacherSelectImage = Utils.findRequiredViewAsType(source, R.id.question_teacher_select_image, "field 'teacherSelectImage'", ImageView.class);
        target.payTips = Utils.findRequiredViewAsType(source, R.id.question_pay_tips, "field 'payTips'", TextView.class);
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.question_input_content, "field 'inputContent'", EditText.class);
        target.imageSelect = Utils.findRequiredViewAsType(source, R.id.question_image_select, "field 'imageSelect'", BGASortableNinePhotoLayout.class);
        view = Utils.findRequiredView(source, R.id.question_type_select, "field 'typeSelect' and method 'onViewClicked'");
        target.typeSelect = Utils.castView(view, R.id.question_type_select, "field 'typeSelect'", TextView.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.typeSelectImage = Utils.findRequiredViewAsType(source, R.id.question_type_select_image, "field 'typeSelectImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.question_tag_select, "field 'tagSelect' and method 'onViewClicked'");
        target.tagSelect = Utils.castView(view, R.id.question_tag_select, "field 'tagSelect'", TextView.class);
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.permission = Utils.findRequiredViewAsType(source, R.id.question_permission, "field 'permission'", CheckBox.class);
        // The back and submit views are bound only for clicks, so the description names the method
        // and no field.
        view = Utils.findRequiredView(source, R.id.publish_back, "method 'onViewClicked'");
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PublishQuestionActivity target = this.target;
        // Throws on a second call. The target is cleared before the work below, so the bindings
        // can only be torn down once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views. Any use of these fields after unbind
        // sees null.
        target.selectListLayout = null;
        target.teacherSelectLayout = null;
        target.closeSelect = null;
        target.selectListview = null;
        target.maskView = null;
        target.teacherSelect = null;
        target.teacherSelectImage = null;
        target.payTips = null;
        target.inputContent = null;
        target.imageSelect = null;
        target.typeSelect = null;
        target.typeSelectImage = null;
        target.tagSelect = null;
        target.permission = null;

        // Removing each listener releases the anonymous listener, which holds a reference to the
        // activity. The stored view is then cleared.
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
    }
}
