/*
 * Looks up RewardActivity's list, tips, avatar and name views by id and assigns them to the
 * activity. unbind clears them again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Binds against the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.reward_amount, "field 'listview'", RecyclerView.class);
    target.rewardTips = Utils.findRequiredViewAsType(source, R.id.reward_tips2, "field 'rewardTips'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.reward_user_avatar, "field 'avatarImage'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.reward_user_name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.rewardTips = null;
    target.avatarImage = null;
    target.nameTv = null;
  }
}
