/*
 * Shows one editable blank per fill-in answer and, on every edit, posts the current text of all
 * blanks over EventBus. Each edit is first written back into its FillInEntity, then the whole list
 * is collected in order. setIsSub decides whether the result goes out as a sub-question message,
 * carrying subIndex and type 4, or as a normal one. The index, question id and record id given to
 * the constructor are copied into every message, so they must match the question this adapter
 * serves.
 */
package com.talrivel.saas.exam.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
    private boolean isSub;
    /**
     * Question number counted from one; messages carry index - 1 as a zero-based position.
     */
    private final int index;
    private final int questionNum;
    private int subIndex;
    /**
     * Filled from the constructor's paperId argument.
     */
    private int examRecordId;
    private boolean canCopy;
    private int questionId;
    /**
     * The same list handed to the base adapter; the watcher reads every entry from it to build the
     * posted answer.
     */
    private final List<FillInEntity> data;

    public ExamFillInAdapter(int layoutResId, List<FillInEntity> data, int index, int questionNum, int paperId,
                             int questionId, int subIndex, boolean canCopy) {
        super(layoutResId, data);
        this.data = data;
        this.questionNum = questionNum;
        this.index = index;
        this.subIndex = subIndex;
        this.examRecordId = paperId;
        this.questionId = questionId;
        this.canCopy = canCopy;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        EditText editText = helper.getView(R.id.exam_fill_edit);
        Object oldWatcher = editText.getTag(R.id.exam_fill_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // setText runs before this bind's watcher is added, so restoring saved content does not
        // trigger that watcher.
        helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
        // The tag records the position this view was bound for. Watchers compare it with the
        // holder's current position and ignore edits when the two differ, so text is not written
        // into a row the view no longer shows.
        editText.setTag(helper.getAdapterPosition());
        // When copying is not allowed, StringUtils.disableCopyAndPaste is applied to the field.
        if (!canCopy){
            StringUtils.disableCopyAndPaste(editText);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((int) editText.getTag() == helper.getAdapterPosition()) {
                    if (data != null) {
                        // item is the entity this watcher was created for. Updating it first means
                        // the loop below already sees the new text.
                        item.setQuestionContent(s.toString());
                        List<String> selectedData = new ArrayList<>();
                        // Collects every blank in list order, so a three-blank question posts
                        // three strings even if only one of them changed.
                        for (int i = 0; i < data.size(); i++) {
                            selectedData.add(data.get(i).getQuestionContent());
                        }
                        // isSub is read at edit time, so setIsSub affects later edits but not
                        // messages already posted.
                        if (isSub) {
                            ExamSubAnswerMessage message = new ExamSubAnswerMessage();
                            message.position = index - 1;
                            message.multi = selectedData;
                            message.questionId = questionId;
                            message.type = 4;
                            message.index = subIndex;
                            message.examRecordId = examRecordId;
                            EventBus.getDefault().post(message);
                        } else {
                            ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
                            message.position = index - 1;
                            message.multi = selectedData;
                            message.questionId = questionId;
                            message.examRecordId = examRecordId;
                            EventBus.getDefault().post(message);
                        }
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.exam_fill_edit, watcher);
    }

    /**
     * Chooses between sub-question and normal answer messages; the flag is false until this is
     * called.
     */
    public void setIsSub(boolean b) {
        this.isSub = b;
    }
}
