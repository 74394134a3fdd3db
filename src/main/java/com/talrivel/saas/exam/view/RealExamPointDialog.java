/*
 * A dialog fragment that lists sub-point names in a RecyclerView under a heading built from an
 * optional name. create() packs the name and the list into the arguments bundle. initComponent
 * reads them back, sets the heading and hands the list to a one-line adapter. The close button
 * cancels the dialog.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RealExamPointDialog extends BaseDialogFragment {
    @BindView(R.id.real_exam_subject_listview)
    RecyclerView listview;

    @BindView(R.id.dialog_subject_title)
    TextView subjectTitle;

    private List<String> subjectData;

    private String title;

    public RealExamPointDialog() { }

    public static RealExamPointDialog create(List<String> data, String simulationTitle) {
        RealExamPointDialog dialog = new RealExamPointDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", simulationTitle);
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

        // Without arguments the title and the list both stay null, so the generic heading is used
        // and the adapter receives null.
        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            subjectData = getArguments().getStringArrayList("DATA");
        }

        // A null or empty title falls back to the heading without the quoted name.
        if(!TextUtils.isEmpty(title)){
            subjectTitle.setText("《"+title+"》中包含子考点");
        }else{
            subjectTitle.setText("包含子考点");
        }

        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ListAdapter adapter = new ListAdapter();
        listview.setAdapter(adapter);
        adapter.setNewData(subjectData);
    }

    /**
     * Each row shows one string as it is.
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
