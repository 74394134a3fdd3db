/*
 * Base of the widget popups that show a titled list (the answer card, the local audio
 * directory): content from view_list_box_layout, with the close button wired to dismiss.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

abstract class ListPop extends BasePopupWindow {

    final RecyclerView listView;

    ListPop(Context context, String title) {
        super(context);
        ((TextView) findViewById(R.id.list_box_title)).setText(title);
        findViewById(R.id.list_box_close).setOnClickListener(v -> dismiss());
        listView = findViewById(R.id.list_box_list);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_list_box_layout);
    }

    /**
     * A row of text, as the list rows of these popups are.
     */
    static TextView rowText(Context context, int leftPaddingDp) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (leftPaddingDp * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        view.setTextSize(15);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
