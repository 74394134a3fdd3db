/*
 * Connects CreateLongPictureActivity's view fields to layout views and routes its three buttons to
 * onViewClicked. The constructor looks up each id in the given root view, using the window decor
 * view when only the activity is given. It fails if a view is missing or of the wrong type, and it
 * keeps the button views so unbind can detach them. unbind clears every field and listener once; a
 * second call throws.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.CardView16_9;

public class CreateLongPictureActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark that the bindings were
     * cleared.
     */
    private CreateLongPictureActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View saveView;
    private View shareView;

    @UiThread
    public CreateLongPictureActivity_ViewBinding(CreateLongPictureActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateLongPictureActivity_ViewBinding(final CreateLongPictureActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is absent or the view is
        // not of the given class.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.long_picture_scrollview, "field 'scrollview'", NestedScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.long_picture_topic_title, "field 'title'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.long_picture_user_name, "field 'userName'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.long_picture_user_avatar, "field 'userAvatar'", ImageView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.long_picture_create_time, "field 'createTime'", TextView.class);
        target.lookCount = Utils.findRequiredViewAsType(source, R.id.long_picture_look_count, "field 'lookCount'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.long_picture_content, "field 'content'", TextView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.long_picture_video, "field 'video'", CardView16_9.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.long_picture_video_cover, "field 'videoCover'", ImageView.class);
        target.pictures = Utils.findRequiredViewAsType(source, R.id.long_picture_pics, "field 'pictures'", BGANinePhotoLayout.class);
        target.QRCode = Utils.findRequiredViewAsType(source, R.id.long_picture_QR_code, "field 'QRCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.long_picture_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double
        // tap on save does not run the capture twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three buttons share one handler, which dispatches on the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.long_picture_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.long_picture_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CreateLongPictureActivity target = this.target;
        // Guards against a double unbind; target is cleared next, so any later call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding view references after unbinding; any
        // later use of them, such as in savePicture, would throw NullPointerException.
        target.scrollview = null;
        target.title = null;
        target.userName = null;
        target.userAvatar = null;
        target.createTime = null;
        target.lookCount = null;
        target.content = null;
        target.video = null;
        target.videoCover = null;
        target.pictures = null;
        target.QRCode = null;

        // The listeners capture target, so they are removed to keep the views from holding the
        // activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
