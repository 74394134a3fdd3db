/*
 * Base of the widget dialogs that offer rows to pick (coupons, forms, filters) or a value to
 * type: a bottom sheet from view_list_box_layout with a title, a close button, the rows (one line
 * of text each, from a RowAdapter), an optional input and up to two buttons.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

abstract class ListDialog extends BaseDialogFragment {

    RecyclerView listView;
    EditText input;

    @Override
    protected int setContentView() {
        return R.layout.view_list_box_layout;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.list_box_close).setOnClickListener(v -> cancel());
        listView = view.findViewById(R.id.list_box_list);
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        input = view.findViewById(R.id.list_box_input);
        ((TextView) view.findViewById(R.id.list_box_title)).setText(initBox(view));
    }

    /**
     * Fills the box and returns its title.
     */
    abstract String initBox(View view);

    void showInput(String hint, String text) {
        input.setVisibility(View.VISIBLE);
        input.setHint(hint);
        input.setText(text);
    }

    /**
     * Shows the button with the given id (list_box_negative / list_box_positive).
     */
    void setButton(View view, int id, String text, Runnable action) {
        TextView button = view.findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
    }

    /**
     * Rows of one line of text: text() gives each row's text.
     */
    abstract static class RowAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        RowAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        abstract CharSequence text(T item);

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            helper.setText(android.R.id.text1, text(item));
        }
    }
}
