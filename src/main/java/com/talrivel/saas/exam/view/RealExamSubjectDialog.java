/*
 * A dialog fragment that lists subject names in a RecyclerView. It uses the same layout as the
 * point dialog but never sets its title. create() stores the list in the arguments bundle,
 * initComponent restores it and feeds it to a one-line adapter, and the close button cancels the
 * dialog.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RealExamSubjectDialog extends BaseDialogFragment {
    @BindView(R.id.real_exam_subject_listview)
    RecyclerView listview;

    private List<String> subjectData;

    public RealExamSubjectDialog() { }

    public static RealExamSubjectDialog create(List<String> data) {
        RealExamSubjectDialog dialog = new RealExamSubjectDialog();
        Bundle bundle = new Bundle();
        // The caller must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList("DATA", (ArrayList<String>) data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_real_exam_subject_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.real_exam_subject_dialog_close).setOnClickListener(v -> cancel());

        // Without arguments the adapter receives a null list.
        if (getArguments() != null) {
            subjectData = getArguments().getStringArrayList("DATA");
        }

        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ListAdapter adapter = new ListAdapter();
        listview.setAdapter(adapter);
        adapter.setNewData(subjectData);
    }

    /**
     * Each row shows one subject name as it is.
     */
    static class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_real_exam_subject_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_real_exam_subject_name, item);
        }
    }
}
