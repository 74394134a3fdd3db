/*
 * Looks up ErrorAndCollectionParsingActivity's back image, title text and ParsingFilterDropMenu
 * under the given root view. Each is assigned to the activity's matching field, and unbind nulls
 * them again. findRequiredViewAsType fails on a missing id or the wrong view type, and its message
 * names the quoted field. The one-argument constructor binds against the activity's decor view.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.ParsingFilterDropMenu;

public class ErrorAndCollectionParsingActivity_ViewBinding implements Unbinder {
    private ErrorAndCollectionParsingActivity target;

    public ErrorAndCollectionParsingActivity_ViewBinding(ErrorAndCollectionParsingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErrorAndCollectionParsingActivity_ViewBinding(ErrorAndCollectionParsingActivity target, View source) {
        this.target = target;

        target.parsingBack = Utils.findRequiredViewAsType(source, R.id.parsing_back, "field 'parsingBack'", ImageView.class);
        target.parsingTitle = Utils.findRequiredViewAsType(source, R.id.parsing_title, "field 'parsingTitle'", TextView.class);
        target.filterMenu = Utils.findRequiredViewAsType(source, R.id.parsing_filter_menu, "field 'filterMenu'", ParsingFilterDropMenu.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be nulled first, which makes a second unbind
        // throw while the three views are still cleared.
        ErrorAndCollectionParsingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parsingBack = null;
        target.parsingTitle = null;
        target.filterMenu = null;
    }
}
