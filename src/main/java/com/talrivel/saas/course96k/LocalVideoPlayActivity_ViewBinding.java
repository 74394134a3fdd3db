/*
 * Binds the activity's playerView field to the R.id.player_view view and clears it again through
 * ButterKnife's Unbinder.
 */
package com.talrivel.saas.course96k;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.PlayerView;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
    private LocalVideoPlayActivity target;

    public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
        // Uses the window's decor view as the search root, so the whole layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the view is missing or of another
        // type.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        LocalVideoPlayActivity target = this.target;
        // unbind works once; target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
    }
}
