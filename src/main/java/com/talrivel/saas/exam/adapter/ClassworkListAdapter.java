/*
 * Binds one classwork summary row: its name, the first class name, the submitted/total counts and
 * a done or undone badge. The two helpers supply fallback text, so a row still renders when it has
 * no classes or no exam paper.
 */
package com.talrivel.saas.exam.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ClassworkEntity;

import java.util.List;

public class ClassworkListAdapter extends BaseQuickAdapter<ClassworkEntity.ListBean, BaseViewHolder> {

    public ClassworkListAdapter() {
        super(R.layout.item_classwork_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassworkEntity.ListBean item) {
        helper.setText(R.id.item_classwork_name, item.getName());
        // The run of spaces keeps the class field and the count field apart inside one TextView.
        helper.setText(R.id.item_classwork_count, "班级：" + getClassName(item.getClassesList()) + "       提交/总数：" + getExamCount(item.getExamPaper()));
        TextView textState = helper.getView(R.id.item_classwork_state);
        // Status 2 is the only value that gets the done badge; every other status, including
        // unknown ones, shows 未完成.
        if (item.getStatus() == 2) {
            textState.setText("已完成");
            textState.setBackgroundResource(R.drawable.solid_classwork_done);
        } else {
            textState.setText("未完成");
            textState.setBackgroundResource(R.drawable.solid_classwork_undone);
        }
    }

    private String getClassName(List<ClassworkEntity.ClassesListBean> classes) {
        // Only the first class is shown even when several exist. Null and empty lists both fall
        // back to 暂无班级.
        if (classes == null || classes.isEmpty()) {
            return "暂无班级";
        } else {
            return classes.get(0).getName();
        }
    }

    private String getExamCount(ClassworkEntity.ExamPaperBean examCount) {
        if (examCount != null) {
            // Reads as examNum/useCount, so 12 and 30 give "12/30"; a missing paper gives "0/0".
            return examCount.getExamNum() + "/" + examCount.getUseCount();
        } else {
            return "0/0";
        }
    }
}
