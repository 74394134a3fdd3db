/*
 * Looks up twelve views of PublishTopicActivity by resource id under a root view, casts each one
 * to its expected widget type and stores it in the matching activity field. unbind later clears
 * those fields so the activity no longer holds the views. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. Each lookup throws,
 * with the field name in its message, if the id is missing or the view has another type.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.EditTextWithScrollView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from binding until unbind; null marks that unbind has already run.
     */
    private PublishTopicActivity target;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        // The decor view contains the whole content hierarchy, so every id from the activity
        // layout resolves from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
        this.target = target;

        // The field wordNum is filled from the publish_back id and cast to ImageView, so the
        // activity's declaration of wordNum must accept an ImageView.
        target.wordNum = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'wordNum'", ImageView.class);
        target.contentWordNum = Utils.findRequiredViewAsType(source, R.id.content_word_num, "field 'contentWordNum'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditTextWithScrollView.class);
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditTextWithScrollView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
        target.classroomSelect = Utils.findRequiredViewAsType(source, R.id.classroom_select, "field 'classroomSelect'", LinearLayout.class);
        target.classroomSelected = Utils.findRequiredViewAsType(source, R.id.classroom_selected, "field 'classroomSelected'", TextView.class);
        target.putTopicImgSet = Utils.findRequiredViewAsType(source, R.id.put_topic_imgSet, "field 'putTopicImgSet'", BGASortableNinePhotoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTopicActivity target = this.target;
        // The target is read into a local and this.target is cleared first, so a second unbind
        // throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wordNum = null;
        target.contentWordNum = null;
        target.submit = null;
        target.inputTitle = null;
        target.inputContent = null;
        target.type = null;
        target.power = null;
        target.comment = null;
        target.addImg = null;
        target.classroomSelect = null;
        target.classroomSelected = null;
        target.putTopicImgSet = null;
    }
}
