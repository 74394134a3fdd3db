/*
 * Binds PublishVideoTopicActivity's two text inputs, three image views and root content frame to
 * views found under a root view, and sends clicks on five of those views to the activity's single
 * onViewClicked handler. Views that only carry a click handler are kept in fields of this binder,
 * so unbind can detach their listeners and leave no references behind. Construction must happen on
 * the UI thread after the layout is set, and unbind may run only once.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.EditTextWithScrollView;

public class PublishVideoTopicActivity_ViewBinding implements Unbinder {
    private PublishVideoTopicActivity target;

    /**
     * These references exist only so unbind can remove the click listeners; the back and submit
     * views never become activity fields.
     */
    private View addVideoPreviewView;
    private View addVideoTopicView;
    private View removeVideoTopicView;
    private View publishVideoBackView;
    private View submitVideoTopicView;

    @UiThread
    public PublishVideoTopicActivity_ViewBinding(PublishVideoTopicActivity target) {
        // Resolving from the decor view finds android.R.id.content, the window's content frame, as
        // well as the layout's own ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishVideoTopicActivity_ViewBinding(final PublishVideoTopicActivity target, View source) {
        this.target = target;

        target.inputTitle = Utils.findRequiredViewAsType(source, R.id.video_topic_input_title, "field 'inputTitle'", EditTextWithScrollView.class);
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.video_topic_input_content, "field 'inputContent'", EditTextWithScrollView.class);
        // The view is looked up once, then cast into the field and also given the click listener,
        // so the field and the listener always refer to the same view.
        View previewView= Utils.findRequiredView(source, R.id.add_video_preview, "field 'previewIv' and method 'onViewClicked'");
        target.previewIv = Utils.castView(previewView, R.id.add_video_preview, "field 'previewIv'", ImageView.class);
        addVideoPreviewView =previewView;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not open two media dialogs or submit twice.
        previewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View addView= Utils.findRequiredView(source, R.id.add_video_topic, "field 'addIv' and method 'onViewClicked'");
        target.addIv = Utils.castView(addView, R.id.add_video_topic, "field 'addIv'", ImageView.class);
        addVideoTopicView=addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View removeView=Utils.findRequiredView(source, R.id.remove_video_topic, "field 'removeIv' and method 'onViewClicked'");
        target.removeIv = Utils.castView(removeView, R.id.remove_video_topic, "field 'removeIv'", ImageView.class);
        removeVideoTopicView=removeView;
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", FrameLayout.class);
        // The back and submit views are looked up but not cast or stored on the activity; only
        // their clicks are wired.
        publishVideoBackView=Utils.findRequiredView(source, R.id.publish_video_back, "method 'onViewClicked'");
        publishVideoBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        submitVideoTopicView=Utils.findRequiredView(source, R.id.submit_video_topic, "method 'onViewClicked'");
        submitVideoTopicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishVideoTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTitle = null;
        target.inputContent = null;
        target.previewIv = null;
        target.addIv = null;
        target.removeIv = null;
        target.rootView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the activity and would keep it reachable from views that still exist.
        addVideoPreviewView.setOnClickListener(null);
        addVideoPreviewView = null;
        addVideoTopicView.setOnClickListener(null);
        addVideoTopicView = null;
        removeVideoTopicView.setOnClickListener(null);
        removeVideoTopicView = null;
        publishVideoBackView.setOnClickListener(null);
        publishVideoBackView = null;
        submitVideoTopicView.setOnClickListener(null);
        submitVideoTopicView = null;
    }
}
