/*
 * Asks a question: to a teacher (teacher pages and AskDialog pass TEACHERID_KEY; AskDialog also
 * the course, sub-course and chapter being studied), or to the community, where the user may pick
 * a teacher. The teacher's asking price is shown; type and tag come from pickers in a bottom panel;
 * up to nine pictures are uploaded with the question, which may be kept private. A free question
 * closes the screen ("提问成功", QuestionRefreshEvent); a paid one becomes an unpaid order that
 * SubmitOrderActivity takes to payment (QA_FROM), and PaySuccessActivity closes this screen once
 * it is paid.
 */
package com.talrivel.saas.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.community.presenter.QuestionPresenter;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

public class PublishQuestionActivity extends BaseActivity<QuestionPresenter, QuestionEntity> implements QuestionContract.View {
    /**
     * Matched in onActivityResult to pick out the photo picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /** Which picker the bottom panel shows. */
    private static final int PICK_TEACHER = 0, PICK_TAG = 1, PICK_TYPE = 2;

    /** Set by PublishQuestionActivity_ViewBinding. */
    LinearLayout selectListLayout;
    LinearLayout teacherSelectLayout;
    ImageView closeSelect;
    RecyclerView selectListview;
    View maskView;
    TextView teacherSelect;
    ImageView teacherSelectImage;
    TextView payTips;
    EditText inputContent;
    BGASortableNinePhotoLayout imageSelect;
    TextView typeSelect;
    ImageView typeSelectImage;
    TextView tagSelect;
    CheckBox permission;

    /**
     * One adapter serves all three pickers; each fill replaces its rows, and choiceIds holds the
     * id for the row at the same index.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> choiceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_community_type) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_community_type_name, item);
        }
    };
    /**
     * Kept parallel to choiceAdapter's data: setChoices and setTypes rebuild both together, and
     * choose reads both at one index.
     */
    private final List<Integer> choiceIds = new ArrayList<>();
    /**
     * Holds PICK_TEACHER, PICK_TAG or PICK_TYPE and is set in onViewClicked before the request;
     * choose uses it, not the reply's kind, to decide whether a tapped row sets the teacher, the
     * tag or the type.
     */
    private int picking;
    /** 0 while no teacher is chosen; a teacher passed in cannot be changed. */
    private int teacherId;
    private boolean teacherFixed;
    /**
     * Both stay 0 until picked, and are sent as 0 when the user never opens those pickers.
     */
    private int typeId, tagId;
    /**
     * Asking price of the current teacher; 0 means free, and putQuestion's last argument is true
     * only when the price is not above 0.
     */
    private double price;

    @Override
    public QuestionPresenter getPresenter() {
        return new QuestionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_question;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, 0);
        // A missing or non-positive TEACHERID_KEY leaves teacherId at 0 and lets the user pick; a
        // positive one locks the teacher and hides the arrow.
        teacherFixed = teacherId > 0;
        teacherSelectImage.setVisibility(teacherFixed ? View.GONE : View.VISIBLE);
        selectListview.setLayoutManager(new LinearLayoutManager(this));
        selectListview.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> choose(position));
        closeSelect.setOnClickListener(v -> showPanel(false));
        imageSelect.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
                // The picker may fill only the free slots: with a limit of nine and four pictures
                // chosen, it allows five.
                File dir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
                startActivityForResult(BGAPhotoPickerActivity.newIntent(PublishQuestionActivity.this, dir,
                        imageSelect.getMaxItemCount() - imageSelect.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                imageSelect.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
            }
        });
    }

    @Override
    protected void initData() {
        // A fixed teacher's name and price come from the server at once; otherwise they appear
        // only after a teacher is picked.
        if (teacherFixed) {
            mPresenter.getTeacherInfo(teacherId);
        }
    }

    /** Bound by PublishQuestionActivity_ViewBinding to the mask, the three pickers, back and submit. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_mask_view:
                showPanel(false);
                break;
            case R.id.question_teacher_select:
                // A locked teacher ignores taps on the teacher picker.
                if (!teacherFixed) {
                    picking = PICK_TEACHER;
                    mPresenter.getChoices(PICK_TEACHER);
                }
                break;
            case R.id.question_tag_select:
                picking = PICK_TAG;
                mPresenter.getChoices(PICK_TAG);
                break;
            case R.id.question_type_select:
                picking = PICK_TYPE;
                // Types come from a separate request answered in setTypes; teachers and tags share
                // getChoices and are answered in setChoices.
                mPresenter.getTypes();
                break;
            case R.id.publish_back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    @Override
    public void setChoices(int kind, List<QuestionTagEntity.EntityBean> list) {
        List<String> names = new ArrayList<>();
        choiceIds.clear();
        if (kind == PICK_TEACHER) {
            names.add("不指定老师");
            choiceIds.add(0);
        }
        for (QuestionTagEntity.EntityBean bean : list) {
            names.add(bean.getName());
            choiceIds.add(bean.getId());
        }
        openChoices(names);
    }

    @Override
    public void setTypes(List<QuestionTypeEntity.EntityBean> list) {
        List<String> names = new ArrayList<>();
        choiceIds.clear();
        for (QuestionTypeEntity.EntityBean bean : list) {
            names.add(bean.getName());
            choiceIds.add(bean.getId());
        }
        openChoices(names);
    }

    @Override
    public void setTeacherInfo(QuestionClassificationEntity.EntityBean info) {
        price = info.getQuestionFee();
        teacherSelect.setText(info.getTeacherName());
        // String.format with %s prints the double as it is, so a fee of 20 shows as ¥20.0.
        payTips.setText(price > 0 ? String.format("向该老师提问需支付¥%s", price) : "免费提问");
    }

    @Override
    public void questionPut(boolean success, String msg, PutQuestionEntity.EntityBean result) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        // A null result, or an orderId of 0 or below, is handled as a free question.
        if (result != null && result.getOrderId() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ORDER_NUM, String.valueOf(result.getOrderId()));
            bundle.putBoolean("QA_FROM", true);
            startActivity(SubmitOrderActivity.class, bundle);
            return;
        }
        showShortToast("提问成功");
        EventBus.getDefault().post(new QuestionRefreshEvent());
        finish();
    }

    private void openChoices(List<String> names) {
        // An empty list shows a toast, leaves the panel closed and keeps the earlier choice.
        if (names.isEmpty()) {
            showShortToast("暂无可选项");
            return;
        }
        choiceAdapter.setNewData(names);
        showPanel(true);
    }

    /**
     * Picking a teacher first resets price to 0 and the tip to free; the teacher's real price
     * arrives through setTeacherInfo, and the row with id 0 keeps the question free.
     */
    private void choose(int position) {
        String name = choiceAdapter.getData().get(position);
        int id = choiceIds.get(position);
        if (picking == PICK_TEACHER) {
            teacherId = id;
            teacherSelect.setText(name);
            price = 0;
            payTips.setText("免费提问");
            if (id > 0) {
                mPresenter.getTeacherInfo(id);
            }
        } else if (picking == PICK_TAG) {
            tagId = id;
            tagSelect.setText(name);
        } else {
            typeId = id;
            typeSelect.setText(name);
        }
        showPanel(false);
    }

    /**
     * The mask and the panel always show and hide together, and tapping the mask closes both.
     */
    private void showPanel(boolean show) {
        selectListLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        maskView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        // The text is trimmed, so text made only of whitespace counts as empty.
        String text = inputContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showShortToast("请输入问题内容");
            return;
        }
        List<File> images = new ArrayList<>();
        for (String path : imageSelect.getData()) images.add(new File(path));
        // SUB_COURSE_ID defaults to COURSE_ID, and the course id is sent only when it differs from
        // the sub-course: COURSE_ID 5 with SUB_COURSE_ID 8 sends 5 and 8, COURSE_ID 5 alone sends
        // 0 and 5, and neither sends 0 and 0.
        int courseId = getIntent().getIntExtra("COURSE_ID", 0);
        int subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", courseId);
        // Each picture path has become a File for upload; the checkbox maps to 1 when checked and
        // to 0 otherwise.
        mPresenter.putQuestion(text, images, teacherId, typeId, tagId, permission.isChecked() ? 1 : 0,
                subCourseId != courseId ? courseId : 0, subCourseId, getIntent().getIntExtra("CATALOG_ID", 0), price <= 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is added; cancelling leaves the pictures as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            imageSelect.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        }
    }
}
