/*
 * Lists the questionnaires of a live course: for each form a row to fill it in (position 0) and,
 * when the form has a review, a row to open the review (position 1). The pick comes back through
 * OnItemClickListener with the form's ids.
 */
package com.talrivel.saas.widget;

import android.text.TextUtils;
import android.view.View;

import com.talrivel.saas.entity.CourseFormEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectFormDialog extends ListDialog {

    /**
     * One row: a form and what the row does with it (0 fill in, 1 review).
     */
    private static class FormRow {
        final CourseFormEntity.EntityBean form;
        final int action;

        FormRow(CourseFormEntity.EntityBean form, int action) {
            this.form = form;
            this.action = action;
        }
    }

    private final List<FormRow> rows = new ArrayList<>();
    private OnItemClickListener listener;

    @Override
    String initBox(View view) {
        RowAdapter<FormRow> adapter = new RowAdapter<FormRow>() {
            @Override
            CharSequence text(FormRow row) {
                return (row.action == 0 ? "填写问卷：" : "问卷评审：") + row.form.getName();
            }
        };
        listView.setAdapter(adapter);
        adapter.setNewData(rows);
        adapter.setOnItemClickListener((a, v, position) -> {
            FormRow row = rows.get(position);
            if (listener != null) {
                listener.onItemClick(String.valueOf(row.form.getId()), String.valueOf(row.form.getReviewId()),
                        String.valueOf(row.form.getCourseId()), row.action);
            }
            cancel();
        });
        return "课程问卷";
    }

    public void setFormData(List<CourseFormEntity.EntityBean> formData) {
        rows.clear();
        for (CourseFormEntity.EntityBean form : formData) {
            rows.add(new FormRow(form, 0));
            String review = String.valueOf(form.getReviewId());
            if (!TextUtils.isEmpty(review) && !"null".equals(review) && !"0".equals(review)) {
                rows.add(new FormRow(form, 1));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * position 0 fills the form in, 1 opens its review.
         */
        void onItemClick(String formId, String reviewId, String courseId, int position);
    }
}
