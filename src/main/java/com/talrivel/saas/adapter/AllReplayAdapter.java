/*
 * Lists the child replies of one answer (AllReplyActivity). Each row shows the replier's avatar,
 * name, time and text; a reply aimed at someone reads "回复 <name>：<text>". Tapping the replier's
 * or the target's name reports that name and user id to the OnNickNameClickListener, which opens
 * the reply dialog.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.UriUtils;

import java.util.List;

public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean.ListBean, BaseViewHolder> {

    public interface OnNickNameClickListener {
        void onNickNameClick(String nickName, int userId);

        void onToNickNameClick(String nickName, int userId);
    }

    private OnNickNameClickListener onNickNameClickListener;

    public AllReplayAdapter(int layoutResId, List<AllReplyEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnNickNameClickListener(OnNickNameClickListener listener) {
        this.onNickNameClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllReplyEntity.EntityBean.ListBean item) {
        AllReplyEntity.EntityBean.ListBean.UserMapBean user = item.getUserMap();
        AllReplyEntity.EntityBean.ListBean.UserMapBean toUser = item.getToUserMap();
        String name = nameOf(user);
        SimpleDraweeView avatar = helper.getView(R.id.item_all_reply_avatar);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, user.getAvatar()));
        } else {
            avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        helper.setText(R.id.item_all_reply_name, name)
                .setText(R.id.item_all_reply_date, item.getCreateTime())
                .setText(R.id.item_all_reply_content, item.getReplyContext());
        helper.setGone(R.id.item_all_reply_to, toUser != null);
        helper.setText(R.id.item_all_reply_to_name, nameOf(toUser));
        helper.getView(R.id.item_all_reply_name).setOnClickListener(v -> {
            if (onNickNameClickListener != null) onNickNameClickListener.onNickNameClick(name, user != null ? user.getId() : 0);
        });
        helper.getView(R.id.item_all_reply_to_name).setOnClickListener(v -> {
            if (onNickNameClickListener != null && toUser != null) onNickNameClickListener.onToNickNameClick(nameOf(toUser), toUser.getId());
        });
    }

    /**
     * Nickname, else mobile, else "匿名学员", the same order as the question detail rows.
     */
    private static String nameOf(AllReplyEntity.EntityBean.ListBean.UserMapBean user) {
        if (user == null) return "匿名学员";
        if (!TextUtils.isEmpty(user.getNickname())) return user.getNickname();
        return TextUtils.isEmpty(user.getMobile()) ? "匿名学员" : user.getMobile();
    }
}
