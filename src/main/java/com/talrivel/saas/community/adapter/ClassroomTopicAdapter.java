/*
 * The user's topics (MyTopicFragment): author avatar and name, time, title and the pictures in a
 * nine-picture grid (imageUrl holds them comma-separated). A tap on a picture hands its grid to the
 * OnImageClickListener, which opens the preview.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

/**
 * Its rows are topics, and the picture taps go out through the listener, not through the adapter's
 * item click.
 */
public class ClassroomTopicAdapter extends BaseQuickAdapter<ClassroomTopicEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Receives the whole grid of the tapped picture, not the single image or its position.
     */
    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout ninePhotoLayout);
    }

    private OnImageClickListener onImageClickListener;

    public ClassroomTopicAdapter() {
        super(R.layout.item_classroom_topic);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomTopicEntity.EntityBean.ListBean item) {
        ClassroomTopicEntity.EntityBean.ListBean.CreateUserBean user = item.getCreateUser();
        // A topic with no creator shows an empty avatar address and the name "匿名".
        GlideUtil.loadCircleHeadImage(mContext, user != null ? user.getAvatar() : "", helper.getView(R.id.item_classroom_topic_avatar));
        helper.setText(R.id.item_classroom_topic_name, user != null ? user.getNickname() : "匿名")
                .setText(R.id.item_classroom_topic_time, item.getCreateTime())
                .setText(R.id.item_classroom_topic_title, item.getTitle());
        BGANinePhotoLayout pictures = helper.getView(R.id.item_classroom_topic_pictures);
        boolean hasPictures = !TextUtils.isEmpty(item.getImageUrl());
        // setGone with false hides the grid when there is no imageUrl; the old pictures are not
        // cleared then, and the grid stays hidden until a row with pictures sets new ones.
        helper.setGone(R.id.item_classroom_topic_pictures, hasPictures);
        if (hasPictures) pictures.setData(new ArrayList<>(Arrays.asList(item.getImageUrl().split(","))));
        // Set again on every bind; it ignores the position and models and passes only the layout,
        // and does nothing while no listener is set.
        pictures.setDelegate((layout, view, position, model, models) -> {
            if (onImageClickListener != null) onImageClickListener.onImageClick(layout);
        });
    }
}
