package com.talrivel.saas.community.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;

public class TopicReportDialog extends BaseDialogFragment {

    @BindView(R.id.report_type_select)
    RadioGroup typeSelect;
    @BindView(R.id.report_content)
    EditText contentInput;

    private OnReportListener onReportListener;
    private int reportType = 2;
    private boolean isVideoReport = false;

    public interface OnReportListener {
        void onReport(String content, int type);
    }

    public static TopicReportDialog create() {
        return new TopicReportDialog();
    }

    public void setVideoReport() {
        isVideoReport = true;
        reportType = 1;
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(requireActivity(),"不支持输入表情",Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        contentInput.setFilters(new InputFilter[]{inputFilter});
        typeSelect.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.report_type1:
                    if (isVideoReport) {
                        reportType = 1;
                    } else {
                        reportType = 2;
                    }
                    break;
                case R.id.report_type2:
                    if (isVideoReport) {
                        reportType = 2;
                    } else {
                        reportType = 3;
                    }
                    break;
                case R.id.report_type3:
                    if (isVideoReport) {
                        reportType = 3;
                    } else {
                        reportType = 1;
                    }
                    break;
            }
        });
    }

    @OnClick({R.id.report_cancel, R.id.report_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_cancel:
                cancel();
                break;
            case R.id.report_confirm:
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    Toast.makeText(requireActivity(), "请输入举报原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onReportListener != null) {
                    cancel();
                    onReportListener.onReport(contentInput.getText().toString().trim(), reportType);
                }
                break;
        }
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_topic_report_layout;
    }
}
