/*
 * Lets the user send a reward of a chosen amount for a topic. It shows the recipient's avatar and
 * name, which start() passes in as intent extras. RewardPresenter loads the amount options into
 * RewardAmountAdapter, and the selected option's money is kept in rewardAmount. reward_add sends
 * rewardAmount, topicId and type to the presenter. A recharge entry in the list opens a web page
 * instead of being selected. A clickable "我的赞赏" link in the tips opens RewardRecordActivity on its
 * TYPE_OUT tab.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.RewardAmountAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.RewardContract;
import com.talrivel.saas.entity.RewardAmountEntity;
import com.talrivel.saas.entity.RewardEntity;
import com.talrivel.saas.presenter.RewardPresenter;

import java.util.List;

public class RewardActivity extends BaseActivity<RewardPresenter, RewardEntity> implements RewardContract.View {

    RecyclerView listview;
    TextView rewardTips;
    SimpleDraweeView avatarImage;
    TextView nameTv;
    private RewardAmountAdapter listAdapter;
    /**
     * The amount sent by reward_add. It is set from the presenter's recommendId on load, then from
     * the money of the tapped option.
     */
    private String rewardAmount = "";
    private String topicId = "";
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * Read from the TYPE extra in initData and passed unchanged to addReward.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }


    /**
     * Extra keys here must match the ones read back in initData.
     */
    public static void start(Context context,String avatar,String name, String topicId,int type) {
        Intent intent =  new Intent(context,RewardActivity.class);
        intent.putExtra("AVATAR",avatar);
        intent.putExtra("NAME",name);
        intent.putExtra("TOPIC_ID", topicId);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.reward_content);
    }

    @Override
    public RewardPresenter getPresenter() {
        return new RewardPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        String avatar = getIntent().getStringExtra("AVATAR");
        String name = getIntent().getStringExtra("NAME");
        topicId = getIntent().getStringExtra("TOPIC_ID");
        // Falls back to 0 when no TYPE extra is given, which matches neither TYPE_OTHER nor
        // TYPE_VIDEO.
        type = getIntent().getIntExtra("TYPE", 0);
        avatarImage.setImageURI(avatar);
        nameTv.setText(name);
        findViewById(R.id.reward_back).setOnClickListener(v -> finish());
        // Reads rewardAmount at click time, so it sends whatever the latest selection or load set.
        findViewById(R.id.reward_add).setOnClickListener(v -> mPresenter.addReward(rewardAmount, topicId, type));
        listAdapter = new RewardAmountAdapter();
        listview.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A recharge item is never marked selected. It opens the account page in
            // WebFunctionActivity instead.
            if (listAdapter.getData().get(position).isRecharge()) {
                WebFunctionActivity.start(RewardActivity.this, Address.H5URL + Address.VIDEO_ACCOUNT_URL, 1, false);
            } else {
                // Tapping the selected item again does nothing. Otherwise only the tapped item
                // stays selected. For example, tapping position 2 of 4 selects 2 and clears 0, 1
                // and 3.
                if (!listAdapter.getData().get(position).isSelected()) {
                    for (int i = 0, size = listAdapter.getData().size(); i < size; i++) {
                        if (i == position) {
                            rewardAmount = listAdapter.getData().get(i).getMoney();
                            listAdapter.getData().get(i).setSelected(true);
                        } else {
                            listAdapter.getData().get(i).setSelected(false);
                        }
                    }
                    // Refreshes every row, because the old selection can be anywhere in the list.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        SpannableString myReward = new SpannableString("我的赞赏");
        myReward.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RewardRecordActivity.start(RewardActivity.this, RewardRecordActivity.TYPE_OUT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets only the color and does not call super, so the link text is not underlined.
                ds.setColor(getResources().getColor(R.color.main_color));
            }
        },0,myReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("2.您的历史赞赏详细可在 ").append(myReward).append(" 中查看。");
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        rewardTips.setMovementMethod(LinkMovementMethod.getInstance());
        rewardTips.setText(builder);
        // Loads the amount options. reloadActivity repeats this call.
        mPresenter.getRewardAmount();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getRewardAmount();
    }

    @Override
    public void setRewardAmount(boolean success, String msg, List<RewardAmountEntity.EntityBean> data, String recommendId) {
        if (success) {
            // On failure both the list and rewardAmount are left unchanged, and msg is not shown.
            rewardAmount = recommendId;
            listAdapter.setNewData(data);
        }
    }

    @Override
    public void rewardAdded(boolean success, String msg) {
        // Shows the presenter's message whether or not the reward succeeded.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
