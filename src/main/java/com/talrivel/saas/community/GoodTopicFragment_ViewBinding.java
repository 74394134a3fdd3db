/*
 * Assigns GoodTopicFragment's filterDropMenu and videoTopicAdd from the inflated view. Each lookup
 * throws if its id is missing or the view has the wrong type. unbind clears both fields and throws
 * IllegalStateException when called a second time.
 */
package com.talrivel.saas.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class GoodTopicFragment_ViewBinding implements Unbinder {
  private GoodTopicFragment target;

  public GoodTopicFragment_ViewBinding(GoodTopicFragment target, View source) {
    this.target = target;

    target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.good_topic_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
    target.videoTopicAdd = Utils.findRequiredViewAsType(source, R.id.video_topic_add, "field 'videoTopicAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterDropMenu = null;
    target.videoTopicAdd = null;
  }
}
