/*
 * Exam subjects as a two-level list (ExamSubjectActivity, ExamSubjectNewAct): subjects (type 0)
 * with their child subjects (type 1). A tap on a child subject reports its parent id and id through
 * OnLoreIdClickListener; a subject with children folds or unfolds, one without reports (0, id).
 */
package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamSelectSubject;

import java.util.List;

/**
 * Items of type 0 must be ExamSelectSubject.EntityBean and items of type 1 its
 * ChildSubjectListBean, since convert casts by type.
 */
public class ExamSubjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public interface OnLoreIdClickListener {
        void onLoreIdClick(int parentId, int subjectId);
    }

    private OnLoreIdClickListener listener;

    public ExamSubjectAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 is the subject row and type 1 the child row; no other type has a layout here.
        addItemType(0, R.layout.item_exam_subject_group);
        addItemType(1, R.layout.item_exam_subject_child);
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            ExamSelectSubject.EntityBean subject = (ExamSelectSubject.EntityBean) item;
            helper.setText(R.id.item_exam_subject_name, subject.getSubjectName())
                    .setText(R.id.item_exam_subject_arrow, subject.isExpanded() ? "▲" : "▼")
                    .setGone(R.id.item_exam_subject_arrow, subject.hasSubItem());
            helper.itemView.setOnClickListener(v -> {
                // The position is looked up when tapped, because expanding or collapsing other
                // groups shifts rows after this one was bound.
                int pos = getData().indexOf(item);
                // A subject without children acts as a leaf and reports parent id 0 with its own
                // id.
                if (!subject.hasSubItem()) {
                    // With no listener set, a leaf tap does nothing.
                    if (listener != null) listener.onLoreIdClick(0, subject.getId());
                } else if (subject.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            });
        } else {
            ExamSelectSubject.EntityBean.ChildSubjectListBean child = (ExamSelectSubject.EntityBean.ChildSubjectListBean) item;
            helper.setText(R.id.item_exam_subject_child_name, child.getSubjectName());
            helper.itemView.setOnClickListener(v -> {
                // A child reports its parent id first and its own id second.
                if (listener != null) listener.onLoreIdClick(child.getParentId(), child.getId());
            });
        }
    }
}
