/*
 * Small dialog that shows a title and a message passed to create, and closes when its tips_close
 * view is tapped.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import butterknife.BindView;

/**
 * @Description : 提示
 */
public class TipsDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_tips_title)
    TextView title;
    @BindView(R.id.dialog_tips_content)
    TextView content;

    /**
     * Both strings go into the arguments bundle, so they survive recreation and are read back in
     * initComponent.
     */
    public static TipsDialog create(String t, String c) {
        TipsDialog dialog = new TipsDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", t);
        args.putString("CONTENT", c);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_tips_layout;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tips_close).setOnClickListener(v -> cancel());

        // Without arguments the texts keep whatever the layout defines.
        if (null != getArguments()) {
            title.setText(getArguments().getString("TITLE"));
            content.setText(getArguments().getString("CONTENT"));
        }
    }
}
