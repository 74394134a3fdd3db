/*
 * Renders each answer option in an exam question's analysis view: a lettered badge coloured by
 * comparing the user's pick with the correct answer, plus the option body drawn from HTML by
 * RichText. Single-answer questions compare the option key with `answer` directly, while
 * multi-answer questions first split `answer` into a list of keys. One ImageFixCallback, built in
 * the constructor and shared by every row, keeps embedded images at their original size. Tapping
 * an image sends its URL through imageClicked to ExamPhotoActivity.
 */
package com.talrivel.saas.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamOptionAnalysisAdapter extends BaseQuickAdapter<OptionContextListBean, BaseViewHolder> implements OnImageClickListener {
    private final List<OptionContextListBean> data;
    /**
     * Correct answer key or keys; for multi-answer questions several keys joined by '@' or ',',
     * such as "A@C" or "A,C".
     */
    private final String answer;
    /**
     * Chooses which comparison convert applies: exact key match when false, list membership when
     * true.
     */
    private final boolean isMulti;
    /**
     * Built once and reused for every row's RichText build.
     */
    private ImageFixCallback imageFixCallback;

    public ExamOptionAnalysisAdapter(int layoutResId, List<OptionContextListBean> data, Context context, String answer, boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // mContext is the BaseQuickAdapter field; setting it here gives convert and imageClicked a
        // context for resources and startActivity.
        this.mContext = context;
        this.answer = answer;
        this.isMulti = isMulti;
        // Only onImageReady does work; the other image stages are left empty.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder imageHolder, int i, int i1, ImageHolder.SizeHolder sizeHolder) {

            }

            @Override
            public void onImageReady(ImageHolder imageHolder, int i, int i1) {
                // 图片资源初始化完成时调用，这里设置大小为原图大小
                // 设置ImageHolder的大小为图片的原始大小
                imageHolder.setSize(i,i1);
            }

            @Override
            public void onFailure(ImageHolder imageHolder, Exception e) {

            }

            @Override
            public void onInit(ImageHolder imageHolder) {

            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView textView = (TextView) helper.getView(R.id.begin_tab_tv);
        // Single answer: picked and correct is green, picked and wrong is red, unpicked but
        // correct is also green so the right answer shows, and anything else is gray with blue
        // text. With answer "B" and the user on "A": A is red, B is green, C and D are gray.
        if (!isMulti) {
            if (item.isClick() && item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            } else if (item.isClick() && !item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            // Turning '@' into ',' lets either separator work, so "A@C" splits into ["A", "C"].
            // Keys are then matched by exact string.
            String[] split = answer.replace("@", ",").split(",");
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                temp.add(split[i]);
            }
            // Same colours as the single-answer case, but list membership decides correctness.
            // With answer "A@C" and picks A and B: A is green, B is red, C is green (missed) and D
            // is gray.
            if (item.isClick() && temp.contains(item.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (item.isClick() && !temp.contains(item.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && temp.contains(item.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !temp.contains(item.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }


        TextView optionText = (TextView) helper.getView(R.id.item_option_content);


        // The option body is HTML. Images are fit-centred and sized by imageFixCallback, and
        // clickable routes taps to imageClicked. If an image fails to load, the richtext
        // placeholder drawable is drawn instead.
        RichText.fromHtml(item.getValue())
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig richTextConfig, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .into(optionText);


    }

    /**
     * 图片点击事件
     *
     * @param imageUrls   所有图片
     * @param clickedPosition 点击的位置
     */
    @Override
    public void imageClicked(List<String> imageUrls, int clickedPosition) {
        notifyDataSetChanged();

        Intent intent = new Intent();
        // Only the tapped image's URL is passed, under Constant.EXAM_PHOTOS, not the whole list.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(clickedPosition));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
