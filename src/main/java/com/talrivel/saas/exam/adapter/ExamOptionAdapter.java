/*
 * Renders the options of a choice question: a key badge styled by its click state, and the option
 * body parsed as HTML by RichText with clickable images. setCheckPosition marks a single option
 * for single choice, and setMultiCheckPosition toggles one option for multiple choice. Both change
 * the shared entity list before refreshing the view. Tapping an image opens ExamPhotoActivity on
 * that image.
 */
package com.talrivel.saas.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * 选择列表和选项
 */
public class ExamOptionAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements OnImageClickListener {
    private boolean isMulti;
    /**
     * The same list passed to the base adapter, so flags set through it are what convert reads.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data;
    private ImageFixCallback imageFixCallback;

    public ExamOptionAdapter(int layoutResId, List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data, Context context) {
        super(layoutResId, data);
        this.data = data;
        // Assigned from the argument so that mContext can be used from construction on, rather
        // than only after the base adapter sets it.
        this.mContext = context;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // Sizes each image to the width and height reported once it is ready.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView numText = helper.getView(R.id.begin_tab_tv);
        // Both branches style the badge the same way: blue with white text when clicked, gray with
        // blue text otherwise.
        if (isMulti) {
            if (item.isClick()) {
                numText.setBackgroundResource(R.drawable.oval_line_blue_select);
                numText.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                numText.setBackgroundResource(R.drawable.oval_line_option_gray);
                numText.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            if (item.isClick()) {
                numText.setBackgroundResource(R.drawable.oval_line_blue_select);
                numText.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                numText.setBackgroundResource(R.drawable.oval_line_option_gray);
                numText.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        TextView contentText = helper.getView(R.id.item_option_content);
        // errorImage substitutes the richtext_placeholder drawable when an image fails to load,
        // and imageClick routes image taps to imageClicked.
        RichText.fromHtml(item.getValue()).autoFix(true) // 是否自动修复height
                .scaleType(ImageHolder.ScaleType.fit_center) // 图片缩放模式
                .errorImage((imageHolder, richTextConfig, textView) ->
                        mContext.getResources().getDrawable(R.drawable.richtext_placeholder)).clickable(true)
                .fix(imageFixCallback).imageClick(this).into(contentText);
    }

    //单选
    @SuppressLint("NotifyDataSetChanged")
    public void setCheckPosition(int position) {
        // Every option other than position is cleared, so at most one stays clicked. A position
        // outside the list clears them all.
        for (int j = 0; j < data.size(); j++) {
            if (j == position) {
                data.get(j).setClick(true);
            } else {
                data.get(j).setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    //多选
    public void setMultiCheckPosition(boolean multi, int position) {
        // Switches on multi mode and flips only the given option, leaving the others as they are.
        // position must be a valid index, or get throws.
        this.isMulti = multi;
        if (data.get(position).isClick()) {
            data.get(position).setClick(false);
        } else {
            data.get(position).setClick(true);
        }
        // Refreshes only this row instead of the whole list.
        this.refreshNotifyItemChanged(position);
    }

    @Override
    public void imageClicked(List<String> imageUrls, final int position) {
        // Redraws the whole list before starting the photo activity.
        notifyDataSetChanged();
        Intent intent = new Intent();
        // Passes only the tapped image's URL, taken from imageUrls at the given position.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }


}
