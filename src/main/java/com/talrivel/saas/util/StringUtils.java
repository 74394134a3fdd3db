/*
 * Text helpers for the exam answer fields: an exam that forbids copying gets edit fields with no
 * selection, long-press menu or paste.
 */
package com.talrivel.saas.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class StringUtils {
    public static void disableCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning true consumes the long press, so no selection handles or paste popup appear.
        editText.setOnLongClickListener(v -> true);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, which removes the copy, cut
                // and paste menu.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Any items that still reach preparation are cleared.
                menu.clear();
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Focus is dropped when the mode ends, so the field leaves selection state.
                editText.clearFocus();
            }
        });
    }
}
