/*
 * Takes a note on the chapter being studied, at the given play position (seconds), and saves it
 * to the course's notes (logged-in users, chapter chosen). create packs the inputs into the
 * arguments; OnDismissListener hears the dialog close.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程笔记
 */
public class NoteDialog extends BaseDialogFragment {

    private int courseId;
    private int subCourseId;
    private int catalogId;
    /**
     * Play position in seconds. It is shown in the title and sent with the note unchanged.
     */
    private int progress;
    private Disposable request;
    private OnDismissListener onDismissListener;

    public static NoteDialog create(int courseId, int subCourseId, int catalogId, int progress,
                                    CourseDetailEntity.DetailEntity detailEntity, int position) {
        Bundle args = new Bundle();
        args.putInt("COURSE_ID", courseId);
        args.putInt("SUB_COURSE_ID", subCourseId);
        args.putInt("CATALOG_ID", catalogId);
        args.putInt("PROGRESS", progress);
        args.putSerializable("DATA", detailEntity);
        args.putInt("POSITION", position);
        NoteDialog fragment = new NoteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_list_box_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        courseId = args.getInt("COURSE_ID", 0);
        subCourseId = args.getInt("SUB_COURSE_ID", 0);
        catalogId = args.getInt("CATALOG_ID", 0);
        progress = args.getInt("PROGRESS", 0);
        CourseDetailEntity.DetailEntity detailEntity = (CourseDetailEntity.DetailEntity) args.getSerializable("DATA");
        int position = args.getInt("POSITION", 0);
        // In a package with no chosen sub-course, the sub-course at position is used. A position
        // past the list end falls through to courseId.
        if (subCourseId < 1 && detailEntity != null && detailEntity.getEntity().getPackageCourseList() != null
                && position < detailEntity.getEntity().getPackageCourseList().size()) {
            subCourseId = detailEntity.getEntity().getPackageCourseList().get(position).getCourseId();
        }
        if (subCourseId < 1) {
            subCourseId = courseId;
        }
        ((TextView) view.findViewById(R.id.list_box_title)).setText(String.format("记笔记（%02d:%02d）", progress / 60, progress % 60));
        view.findViewById(R.id.list_box_close).setOnClickListener(v -> cancel());
        EditText input = view.findViewById(R.id.list_box_input);
        input.setVisibility(View.VISIBLE);
        input.setHint("记录下你的学习心得吧");
        input.setMinLines(4);
        TextView save = view.findViewById(R.id.list_box_positive);
        save.setVisibility(View.VISIBLE);
        save.setText("保存笔记");
        // The text is trimmed, so input of only spaces is rejected as empty.
        save.setOnClickListener(v -> saveNote(input.getText().toString().trim()));
    }

    private void saveNote(String note) {
        // The checks run in order: login, then chosen chapter, then non-empty text. Only when all
        // pass is a request made.
        long userId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        if (userId == Constant.USERDEFAULTID) {
            startActivity(new Intent(requireActivity(), LoginActivity.class));
            return;
        }
        if (catalogId < 1) {
            Toast.makeText(requireActivity(), "正在学习章节时才可以记笔记哦", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(note)) {
            Toast.makeText(requireActivity(), "请输入笔记内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shared parameters are cleared so no earlier key enters the sign. The signed values must
        // match the arguments passed to addCourseMarks.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(courseId));
        ParameterUtils.putParams("courseId", String.valueOf(subCourseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("progress", String.valueOf(progress));
        ParameterUtils.putParams("note", note);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Each tap starts a new request and replaces the held one; only the latest is disposed on
        // dismiss.
        request = RetrofitUtil.getDemoApi()
                .addCourseMarks("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        courseId, subCourseId, catalogId, progress, note, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On refusal the server's message is shown and the dialog stays open with the
                    // text, so the user can save again.
                    Toast.makeText(requireActivity(), entity.isSuccess() ? "笔记保存成功" : entity.getMessage(), Toast.LENGTH_SHORT).show();
                    if (entity.isSuccess()) {
                        cancel();
                    }
                }, e -> {
                    // A failed call also leaves the dialog open with the typed note.
                    LogUtils.e("保存课程笔记异常：" + e.getMessage());
                    Toast.makeText(requireActivity(), "笔记保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing stops a pending save from reporting after the dialog is gone.
        if (request != null) {
            request.dispose();
        }
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }
}
