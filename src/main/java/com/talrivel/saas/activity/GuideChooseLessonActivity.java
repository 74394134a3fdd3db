/*
 * Runs a two-step course-choice guide inside one fragment container. initView reads the entry mode
 * and third-party type from the intent, registers with EventBus and shows the first fragment. A
 * main-thread Message with what equal to GUIDE_CHOOSE_EXAM_SUB then carries a child-subject list,
 * and the second fragment takes that list plus the entry mode and replaces the first. The close
 * button and the back key both go through finshToWhere, which acts on the entry mode stored at
 * start.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideChooseLessonActivity extends BaseActivity {

    ImageView guideChooseLessonClose;
    FrameLayout guideChooseLessonFragment;

    /**
     * Both fragments are built once in initView. The second one is reused, and its arguments are
     * set each time a subject message arrives.
     */
    private Fragment guideChooseLessonFragmentOne;
    private Fragment guideChooseLessonFragmentTwo;
    /**
     * Defaults to -1 when the intent lacks TO_LOGIN_TYPE. finshToWhere only reacts to 1 and 2.
     */
    private int fromWhere;
    private FragmentManager supportFragmentManager;
    /**
     * Reassigned for every change, because an Android fragment transaction can be committed only
     * once.
     */
    private FragmentTransaction fragmentTransaction;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Taken from the "thirdType" extra and may be null. postToLogin forwards it unchanged.
     */
    public String appType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        appType = getIntent().getStringExtra("thirdType");
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        // The first fragment is told it runs in the register flow through LEARNING_FLAG =
        // REGISTER_FLAG.
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG)
                .end();
        guideChooseLessonFragmentOne.setArguments(bundle);

        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();

        // Only the first fragment is added here. The second enters later through replace in
        // changeFragment.
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();

    }

    /**
     * Receives every Message posted on the default bus but acts only on GUIDE_CHOOSE_EXAM_SUB. It
     * runs on the main thread because it commits fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        if (msg.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {
            // The sender must put a List of chilllBean in obj, because the cast is unchecked. An
            // empty list logs nothing and still switches to the second fragment.
            childSubjectList = (List<VocationNewEntity.chilllBean>) msg.obj;
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild", childSubjectList.get(i).getSubjectName() + "---111--name");
            }
            // The cast to Serializable holds only if the posted list implementation is
            // serializable. The entry mode is passed along so the second fragment knows where the
            // guide started.
            Bundle bundle = BundleFactory.builder().putData(Constant.CHILD_SUB, (Serializable) childSubjectList).putData(Constant.TO_LOGIN_TYPE, fromWhere).end();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    public void onViewClicked() {
        finshToWhere();
    }

    /**
     * Entry mode 1 opens MainActivity without finishing this screen. Mode 2 posts a sticky Message
     * with what 27 and finishes. Any other value, including the default -1, does nothing.
     */
    private void finshToWhere() {

        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                Message msg = new Message();
                msg.what = 27;
                // Sticky, so a subscriber that registers after this screen closes still receives
                // it.
                EventBus.getDefault().postSticky(msg);
                finish();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
        }
        // The key event still reaches super, so the default back handling runs after finshToWhere.
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String reason) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * A plain post reaches only subscribers registered at that moment, carrying appType (possibly
     * null).
     */
    public void postToLogin() {
        EventBus.getDefault().post(new ThirdLoginEvent(appType));
    }
}
