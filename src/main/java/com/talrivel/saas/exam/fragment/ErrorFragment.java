/*
 * The mistake book tab of ErrorAndCollectionActivity (CollectionFragment is the collection book:
 * the same tab over the collected questions). Shows, per exam kind the questions came from (仿真测验,
 * 自由组卷, 错题练习, 考点练习), how many questions the book holds; "解析" lists them with their
 * analysis (ErrorAndCollectionParsingActivity), "练习" asks for mode and count (BeginExamDialog) and
 * opens the practice made from them in ExamBeginAcitivity. The mistake book's 按科目重做错题 picks a
 * subject (ExamSubjectActivity) whose wrong questions are redone. Reloads when shown again.
 */
package com.talrivel.saas.exam.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionParsingActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.exam.contract.ErrorAndCollectionParsingContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.presenter.ErrorAndCollectionParsingPresenter;
import com.talrivel.saas.exam.view.BeginExamDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Each row of the list is one exam kind. The row's position in the adapter is also the index into
 * KINDS, KIND_NAMES and counts, because the data set is KINDS itself in the same order. Clicks and
 * the per-kind counts rely on that shared index.
 */
public class ErrorFragment extends BaseFragment<ErrorAndCollectionParsingPresenter, ErrorAndCollectionEntity>
        implements ErrorAndCollectionParsingContract.View {
    /**
     * These are the labels, parallel to KINDS by index. For example, the row for kind code 4 sits
     * at index 1 of KINDS, so it is titled 自由组卷 and shows counts[1].
     */
    private static final String[] KIND_NAMES = {"仿真测验", "自由组卷", "错题练习", "考点练习"};
    /**
     * These are the kind codes sent to the server as "type" and compared against each item's
     * getType(). Their order fixes the row order, so it must stay aligned with KIND_NAMES.
     */
    private static final Integer[] KINDS = {1, 4, 3, 2};
    /**
     * This holds the number of the book's questions per kind, indexed like KINDS. It is zeroed and
     * refilled by setBookInfo, and it stays at its last values when a reload fails.
     */
    private final int[] counts = new int[KINDS.length];
    private SwipeRefreshLayout refreshLayout;
    private final BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_exam_row) {
        @Override
        protected void convert(BaseViewHolder helper, Integer kind) {
            // The kind comes from KINDS, so indexOf always finds it. That index picks both the
            // title and the count for the row.
            int i = Arrays.asList(KINDS).indexOf(kind);
            // The second action button is "解析" and the first is "练习". Both are registered as
            // child-click views so the listener set in initView receives them, and it tells them
            // apart by view id.
            helper.setText(R.id.item_row_title, KIND_NAMES[i])
                    .setText(R.id.item_row_info, "共" + counts[i] + "道题")
                    .setText(R.id.item_row_action, "练习")
                    .setText(R.id.item_row_action2, "解析")
                    .setGone(R.id.item_row_action2, true)
                    .addOnClickListener(R.id.item_row_action)
                    .addOnClickListener(R.id.item_row_action2);
        }
    };

    /** true for the mistake book, false for the collection book. */
    protected boolean isErrorBook() {
        return true;
    }

    @Override
    public ErrorAndCollectionParsingPresenter getPresenter() {
        return new ErrorAndCollectionParsingPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_book;
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_book_refresh;
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.exam_book_refresh);
        // Pull-to-refresh reloads the overview of this book only; which book is decided by
        // isErrorBook().
        refreshLayout.setOnRefreshListener(() -> mPresenter.getBookInfo(isErrorBook()));
        View bySubject = getView().findViewById(R.id.exam_book_by_subject);
        // The subject-based redo entry is shown only in the mistake book and hidden in the
        // collection book.
        bySubject.setVisibility(isErrorBook() ? View.VISIBLE : View.GONE);
        bySubject.setOnClickListener(v -> ExamSubjectNewAct.start(requireActivity(), 2));
        RecyclerView listView = getView().findViewById(R.id.exam_book_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // The data is KINDS in its declared order, which is why the click listener can use the
        // adapter position directly as the index into KINDS and counts.
        adapter.setNewData(Arrays.asList(KINDS));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            int i = position;
            // The analysis button opens even when the kind holds no questions. The extras carry
            // the screen title, the kind code as "type" and whether this is the mistake book.
            if (v.getId() == R.id.item_row_action2) {
                Intent intent = new Intent(getActivity(), ErrorAndCollectionParsingActivity.class);
                intent.putExtra("title", isErrorBook() ? "错题解析" : "收藏解析");
                intent.putExtra("type", KINDS[i]);
                intent.putExtra("errorParsing", isErrorBook());
                startActivity(intent);
            } else if (counts[i] == 0) {
                showShortToast(isErrorBook() ? "暂无错题" : "暂无收藏的试题");
            } else {
                BeginExamDialog dialog = new BeginExamDialog();
                // The dialog is given this kind's question count. Its listener forwards mode and
                // count together with the kind code. Subject ids come from the fragment's
                // "lastSelectSubjectIds" argument, or null when the fragment has no arguments; the
                // checked flag is not passed on.
                dialog.putTotalCount(counts[i]);
                dialog.setOnBeginListener((mode, checked, count) -> mPresenter.startBookExam(isErrorBook(),
                        getArguments() == null ? null : getArguments().getString("lastSelectSubjectIds"), mode, KINDS[i], count));
                dialog.show(getChildFragmentManager(), "BeginExamDialog");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume, so counts reflect questions added or removed while another
        // screen was in front. The spinner is stopped again in setBookInfo.
        refreshLayout.setRefreshing(true);
        mPresenter.getBookInfo(isErrorBook());
    }

    @Override
    public void setBookInfo(boolean success, String msg, List<ErrorAndCollectionEntity.EntityBean.ExamListBean> all) {
        // The spinner stops on both outcomes. On failure only the message is shown, and the old
        // counts stay.
        refreshLayout.setRefreshing(false);
        if (!success) {
            showShortToast(msg);
            return;
        }
        // Counts are cleared before recounting so repeated loads don't accumulate. For example,
        // three items of type 3 and one of type 7 give counts[2] = 3; type 7 is not in KINDS, so
        // it is skipped by the i >= 0 check.
        Arrays.fill(counts, 0);
        for (ErrorAndCollectionEntity.EntityBean.ExamListBean item : all) {
            int i = Arrays.asList(KINDS).indexOf(item.getType());
            if (i >= 0) counts[i]++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startBookExam(boolean success, String msg, CreateCustomExamEntity.EntityBean record) {
        if (success) {
            // Only a successful start carries a record, and that record is handed to the exam
            // screen; a failure only shows the server message.
            ExamBeginAcitivity.start(requireActivity(), record);
        } else {
            showShortToast(msg);
        }
    }
}
