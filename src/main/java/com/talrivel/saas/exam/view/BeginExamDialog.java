/*
 * Lets the user choose an exam or practice mode and a question count before starting, then reports
 * the choices through OnBeginListener. Callers configure the dialog with setPointExam and
 * putTotalCount before its view is built, because initComponent reads `pointExam` and
 * `totalCount`. initComponent picks one of two title sets and fills a horizontal list of two mode
 * cards, with the first card checked. A tapped position maps to an `examMode` code, and radio ids
 * map to count codes "1", "2" or "3". The begin button passes mode, checkbox state and count, then
 * dismisses.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.exam.entity.ExamModeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试开始选择模式的弹窗
 */
public class BeginExamDialog extends BaseDialogFragment {

    TextView examModeClose;
    TextView examModeBegin;
    TextView examModeTips;
    TextView examNumber;
    CheckBox examModeCheck;
    RecyclerView examModeListView;

    RadioGroup selectGroup;
    RadioButton with30;
    RadioButton with60;
    private int totalCount;
    private OnBeginListener listener;
    /**
     * Chooses the second title pair, shows the checkbox and hides the tips.
     */
    private boolean pointExam;
    /**
     * Parallel arrays are indexed by list position; each title array must be as long as its
     * subtitle array.
     */
    private String[] modeTitle = {"随机练习", "顺序练习"};
    private String[] modeTitle2 = {"考试模式", "练习模式"};
    private String[] modeSubTitle = {"做题打乱顺序进行练习", "按做题时间来进行练习"};
    private String[] modeSubTitle2 = {"答案与解析交卷后查看", "答案与解析答题时查看"};
    /**
     * This is the mode code sent to the listener. The default 2 matches the first card of the
     * non-point set, and setPointExam changes it to 1 to match the first card of the point set.
     */
    private int examMode = 2;
    /**
     * The count code is "1" for the 30-question radio, "2" for 60 and "3" for all.
     */
    private String examCount = "1";

    @Override
    protected int setContentView() {
        return R.layout.dialog_begin_exam;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        if (pointExam) {
            examModeTips.setVisibility(View.GONE);
        } else {
            examModeCheck.setVisibility(View.GONE);
        }
        examModeClose.setOnClickListener(view1 -> cancel());
        // This listener is replaced below; only the later one runs.
        examModeBegin.setOnClickListener(v -> cancel());
        examModeListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        ModeAdapter adapter = new ModeAdapter();
        examModeListView.setAdapter(adapter);
        List<ExamModeEntity> list = new ArrayList<>();
        if (pointExam) {
            for (int i = 0, l = modeTitle2.length; i < l; i++) {
                ExamModeEntity entity = new ExamModeEntity();
                entity.setModeTitle(modeTitle2[i]);
                entity.setModeSubTitle(modeSubTitle2[i]);
                // Only the first card is pre-checked, matching the initial `examMode`.
                if (i == 0) {
                    entity.setChecked(true);
                }
                list.add(entity);
            }
        } else {
            for (int i = 0, l = modeTitle.length; i < l; i++) {
                ExamModeEntity entity = new ExamModeEntity();
                entity.setModeTitle(modeTitle[i]);
                entity.setModeSubTitle(modeSubTitle[i]);
                if (i == 0) {
                    entity.setChecked(true);
                }
                list.add(entity);
            }
        }

        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter1, v, position) -> {
            ExamModeEntity entity = (ExamModeEntity) adapter1.getItem(position);
            if (entity != null) {
                // Without pointExam, position 0 maps to 2 and position 1 to 1; with pointExam,
                // position 0 maps to 1 and position 1 to 2. Any other position would give 0.
                switch (position) {
                    case 0:
                        if (pointExam) {
                            examMode = 1;
                        } else {
                            examMode = 2;
                        }
                        break;
                    case 1:
                        if (pointExam) {
                            examMode = 2;
                        } else {
                            examMode = 1;
                        }
                        break;
                    default:
                        examMode = 0;
                        break;
                }

                // Selection is single: every card is cleared, the tapped one is checked, and the
                // whole list is redrawn.
                List<ExamModeEntity> entities = adapter1.getData();
                for (ExamModeEntity item : entities) {
                    item.setChecked(false);
                }
                entity.setChecked(true);

                adapter1.notifyDataSetChanged();
            }
        });

        examModeBegin.setOnClickListener(v -> {
            if (listener != null) {
                // The checkbox state is passed as the string "true" or "false"; the checkbox is
                // hidden when pointExam is false, yet its state is still sent.
                listener.onBegin(examMode, String.valueOf(examModeCheck.isChecked()), examCount);
            }
            cancel();
        });

        examNumber.setText("当前选择试题量为：" + totalCount + "道");
        // Together the two branches disable and grey the 60 option for any count below 60, for
        // example 45 or 20; the 30 option stays enabled either way.
        if (totalCount < 60 && totalCount >= 30) {
            with60.setEnabled(false);
            with60.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_999999));
        }
        if (totalCount < 30) {
            with60.setEnabled(false);
            with60.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_999999));
        }

        // `examCount` changes only when the radio selection changes; unknown ids leave it as it
        // was.
        selectGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.exam_with_30:
                    examCount = "1";
                    break;
                case R.id.exam_with_60:
                    examCount = "2";
                    break;
                case R.id.exam_with_all:
                    examCount = "3";
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Must be called before the view is created to affect titles and visibility; it also resets
     * `examMode` to 1 to match the point set's first card.
     */
    public void setPointExam(boolean pointExam) {
        this.pointExam = pointExam;
        examMode = 1;
    }

    public void putTotalCount(int count) {
        totalCount = count;
    }

    public void setOnBeginListener(OnBeginListener listener) {
        this.listener = listener;
    }

    public interface OnBeginListener {
        void onBegin(int mode, String checked, String count);
    }

    /**
     * Each mode card is drawn with its title and subtitle; a checked card gets the highlighted
     * background and the main-colour title.
     */
    static class ModeAdapter extends BaseQuickAdapter<ExamModeEntity, BaseViewHolder> {

        public ModeAdapter() {
            super(R.layout.exam_mode_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamModeEntity item) {
            helper.setText(R.id.mode_title, item.getModeTitle());
            helper.setText(R.id.mode_sub_title, item.getModeSubTitle());
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.mode_layout, R.drawable.solid_exam_mode_checked);
                helper.setTextColor(R.id.mode_title, mContext.getResources().getColor(R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.mode_layout, R.drawable.solid_exam_mode_check);
                helper.setTextColor(R.id.mode_title, mContext.getResources().getColor(R.color.col_121212));
            }
        }
    }

}
