/*
 * Filter of the study centre's course list: a course name to search for and whether to list the
 * courses still valid or the expired ones. It opens with the current filter (arguments "expire",
 * "courseName", "key", "subjectId"); confirm hands the new filter to OnFilterConfirmListener, reset
 * hands back the unfiltered state. key is the chosen row ("-1" for none).
 */
package com.talrivel.saas.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

import java.util.Arrays;

public class StudyCenterFilterDialog extends ListDialog {

    private static final String[] ROWS = {"有效期内的课程", "已过期的课程"};
    private OnFilterConfirmListener listener;
    private int checked = -1;

    @Override
    String initBox(View view) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String subjectId = args.getString("subjectId", "");
        try {
            checked = Integer.parseInt(args.getString("key", "-1"));
        } catch (NumberFormatException e) {
            checked = -1;
        }
        if (checked < 0 && args.containsKey("expire")) {
            checked = args.getBoolean("expire") ? 0 : 1;
        }
        RowAdapter<String> adapter = new RowAdapter<String>() {
            @Override
            CharSequence text(String item) {
                return item;
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                helper.setTextColor(android.R.id.text1, helper.getAdapterPosition() == checked ? 0xFF3E83E5 : Color.DKGRAY);
            }
        };
        listView.setAdapter(adapter);
        adapter.setNewData(Arrays.asList(ROWS));
        adapter.setOnItemClickListener((a, v, position) -> {
            checked = position;
            adapter.notifyDataSetChanged();
        });
        showInput("输入课程名称", args.getString("courseName", ""));
        setButton(view, R.id.list_box_negative, "重置", () -> {
            if (listener != null) listener.onFilterConfirm("true", "", "", "-1");
            cancel();
        });
        setButton(view, R.id.list_box_positive, "确定", () -> {
            if (listener != null) {
                listener.onFilterConfirm(String.valueOf(checked != 1), subjectId, input.getText().toString().trim(), String.valueOf(checked));
            }
            cancel();
        });
        return "筛选课程";
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(String expire, String subjectId, String courseName, String key);
    }
}
