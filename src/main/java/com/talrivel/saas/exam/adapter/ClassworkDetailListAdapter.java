/*
 * Binds one classwork submission row: the user's avatar and nickname, the update time, and a
 * sentence built from the exam time and the score. formatStamp splits examTime into the two
 * numbers that sentence quotes. getUserName and getAvatar return empty strings for a missing user,
 * so binding never dereferences null.
 */
package com.talrivel.saas.exam.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ClassworkEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassworkDetailListAdapter extends BaseQuickAdapter<ClassworkEntity.ListBean, BaseViewHolder> {
    public ClassworkDetailListAdapter() {
        super(R.layout.item_classwork_detail_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClassworkEntity.ListBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.item_classwork_detail_avatar);
        draweeView.setImageURI(getAvatar(item.getUser()));
        // exam holds two strings: index 0 fills the figure before 分 and index 1 the figure before
        // 秒.
        List<String> exam = formatStamp(item.getExamTime());
        helper.setText(R.id.item_classwork_detail_username, getUserName(item.getUser()));
        helper.setText(R.id.item_classwork_detail_info, item.getUpdateTime());
        helper.setText(R.id.item_classwork_detail_desc, "我花了" + exam.get(0) + "分"
                + exam.get(1) + "秒做完了作业，得了" + item.getUserScore() + "分，老师喊你快交作业了！");
        // Only the row at layout position 0 shows the submit-state view. setGone with true makes a
        // view visible and with false removes it from the layout.
        helper.setGone(R.id.item_classwork_detail_submit_state, helper.getLayoutPosition() == 0);
        // Status 2 shows the action label without setting its text here. Any other status sets the
        // action and score texts but keeps the action label gone.
        if (item.getStatus() == 2) {
            helper.setGone(R.id.item_classwork_detail_action_state, true);
        } else {
            helper.setText(R.id.item_classwork_detail_action_state, "已交作业：");
            helper.setText(R.id.item_classwork_detail_score_state, "[审批中]");
            helper.setGone(R.id.item_classwork_detail_action_state, false);
        }
    }

    private String getUserName(ClassworkEntity.UserBean user) {
        if (user != null) {
            return user.getNickname();
        } else {
            return "";
        }
    }

    private String getAvatar(ClassworkEntity.UserBean user) {
        if (user != null) {
            return user.getAvatar();
        } else {
            return "";
        }
    }

    /**
     * 格式化时间
     */
    public List<String> formatStamp(long examTime) {
        // Divides by 60 for the whole minutes. For example, 3725 / 60 = 62.
        long minutes = examTime / 60;
        // Keeps what is left after whole 60s, so 3725 gives 5 and the list becomes ["62", "5"].
        long seconds = examTime % 60;
        List<String> paths = new ArrayList<>();
        paths.add(String.valueOf(minutes));
        paths.add(String.valueOf(seconds));
        return paths;
    }

}
