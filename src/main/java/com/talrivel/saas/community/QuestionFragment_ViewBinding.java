/*
 * Binds QuestionFragment's drop menu (list, refresh, tabs, filter) and add button from
 * fragment_good_topic; unbind clears both and may run once.
 */
package com.talrivel.saas.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

/**
 * Unbinder made for QuestionFragment: the constructor fills its two view fields and unbind empties
 * them again.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source lacks the id or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.good_topic_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
        target.questionAdd = Utils.findRequiredViewAsType(source, R.id.video_topic_add, "field 'questionAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes any second unbind hit the
        // null check and throw.
        QuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.filterDropMenu = null;
        target.questionAdd = null;
    }
}
