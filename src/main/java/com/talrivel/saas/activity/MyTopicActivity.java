/*
 * Shows the user's topics in three swipeable tabs and can lay a full-screen video player over the
 * whole content area. start() puts a type into the Intent, and initData reads it back to choose
 * the fragment class for every tab. addPreview attaches a single PlayerView and sets hasPreview.
 * The back key, the player's own back callback and the end of playback all lead to removePreview,
 * which detaches the player and releases it. While a player exists, onResume and onPause pass the
 * lifecycle on to it.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.MyTopicFragment;
import com.talrivel.saas.fragment.MyVideoTopicFragment;
import com.talrivel.saas.widget.PlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的话题
 */

public class MyTopicActivity extends BaseActivity implements PlayerView.OnPlayerListener {

    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;
    @BindView(android.R.id.content)
    FrameLayout rootView;

    /**
     * TYPE_VIDEO turns every tab into a MyVideoTopicFragment. Any other value gives
     * MyTopicFragment, and that includes a missing extra, which is read as TYPE_OTHER.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;

    // 视频
    // 是否含有视频
    private boolean hasPreview = false;
    // 视频
    private PlayerView playerView = null;
    
    /**
     * The value stored under "TYPE" is the one initData reads back when the activity starts.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, MyTopicActivity.class);
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        myTopicBack.setOnClickListener(v -> finish());
        initTabLayout(getIntent().getIntExtra("TYPE", TYPE_OTHER));
    }

    private void initTabLayout(int type) {
        String[] titleList = getResources().getStringArray(R.array.myTopic);
        List<Fragment> fragmentList = new ArrayList<>();
        // The tab count is fixed at three, but the titles come from R.array.myTopic, so the two
        // need to match. Each fragment gets "which" as i + 1; for example, the second tab gets
        // which = 2.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("which", i + 1);
            Fragment fragment = type == TYPE_VIDEO ? new MyVideoTopicFragment() : new MyTopicFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        StudyTabFragmentAdapter adapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titleList));
        myTopicViewPager.setAdapter(adapter);
        // 关联ViewPager 用于标题
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; auto-repeat events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // If the player says it cannot go back, the key is consumed, so neither the preview
            // nor the activity closes.
            if(playerView != null && !playerView.canBack()) {
                return true;
            }
            // With a preview open, back closes the preview instead of finishing the activity.
            if(hasPreview) {
                removePreview();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only one player can exist at a time, so a call while a preview is open does nothing. The
     * black status bar set here is restored in removePreview.
     */
    public void addPreview(String title, String path) {
        // 已经在预览了，直接退出
        if(playerView != null) {
            return;
        }
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        playerView = new PlayerView(this);
        //TODO 写自己的参数
        playerView.setAccountInfo("YOUR_USER_ID", "YOUR_SECRET_KEY");
        playerView.setAudioEnable(false);
        playerView.setBackEnable(true);
        playerView.setOnPlayerListener(this);
        playerView.setTitle(title);
        playerView.setDataSource(path);
        // 添加到最上层的布局
        rootView.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 更新标志位
        hasPreview = true;
    }

    /**
     * playerView must be non-null here, because release() is called on it. The view is taken out
     * of the layout before it is released. Both fields are then reset, so a later addPreview can
     * open a new player.
     */
    private void removePreview() {
        this.setStatusBarNormal();
        rootView.removeView(playerView);
        playerView.release();
        playerView = null;
        hasPreview = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when a preview was open as the activity paused.
        if (playerView != null) {
            playerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onPlayerBack() {
        // The player's own back control closes the preview the same way the back key does.
        removePreview();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {
        // 播放结束
        if (playerView != null) {
            // Fullscreen is turned off first, so the player leaves that mode before it is removed
            // and released.
            playerView.requireFullscreen(false);
        }
        // 删除预览布局
        removePreview();
    }

    @Override
    public void onError(String err) {

    }

}
