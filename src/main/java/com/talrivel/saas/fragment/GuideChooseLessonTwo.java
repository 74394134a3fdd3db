/*
 * Lets the user pick subjects from a tag flow layout, in one of two modes set by the LEARNING_FLAG
 * argument. In the LEARNING_SUB_CHILD mode it loads subjects under the given parent ids through
 * the presenter and shows them in showAllChildData. On the done click it returns the picked parent
 * and subject ids to the calling activity. Otherwise it shows the child subjects passed in, sends
 * the picked ids to the presenter on the done click, and showDataSuccess routes the user onward.
 * Selected tag positions index straight into mSubDataList or mDataList.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginSetPwdActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.adapter.GuideChooseLessonTwoAdapter;
import com.talrivel.saas.adapter.LearningChildSubAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.GuideChooseLessonPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GuideChooseLessonTwo  extends BaseFragment<GuideChooseLessonPresenter,PublicEntity> implements GuideChooseLessonContract.View, TagFlowLayout.OnTagClickListener {

    private static GuideChooseLessonTwo instance;
    TagFlowLayout guideChooseLessonTwoFlowlayout;
    TextView guideChooseLessonTwoPersonalDone;
    /**
     * Mode read in initData and checked again in onViewClicked; both must agree on which list and
     * adapter are on screen.
     */
    private int subFlag;
    /**
     * Filled from the same list given to LearningChildSubAdapter, so a selected tag position is
     * also an index here.
     */
    private ArrayList<AllChildSubjectEntity.EntityBean> mSubDataList;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Copy of childSubjectList that backs GuideChooseLessonTwoAdapter; its first item supplies the
     * parent id sent to the presenter.
     */
    private ArrayList<VocationNewEntity.chilllBean> mDataList;
    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    private int fromWhere;
    private GuideChooseLessonTwoAdapter guideChooseLessonTwoAdapter;
    /**
     * Cleared at the start of each done click in the default mode, so repeated clicks do not pile
     * up ids.
     */
    private ArrayList<String> ids;
    private int RESULTCODE = 70;


    public static GuideChooseLessonTwo getInstance() {
        synchronized (GuideChooseLessonTwo.class) {
            if (instance == null) {
                instance = new GuideChooseLessonTwo();
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Creates a new presenter and keeps it in the field; initData attaches it and onViewClicked
     * calls it, so this must run before them.
     */
    @Override
    public GuideChooseLessonPresenter getPresenter() {
        guideChooseLessonPresenter = new GuideChooseLessonPresenter( getActivity());
        return guideChooseLessonPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_two_stateView;
    }

    @Override
    protected void initView() {

    }

    /**
     * Both branches read getArguments(), so the fragment needs arguments before it is shown.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        guideChooseLessonPresenter.attachView(this,getActivity());

        subFlag = getArguments().getInt(Constant.LEARNING_FLAG, 0);
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            // In this mode the done button reads as save, and the tags arrive later through
            // showAllChildData rather than here.
            guideChooseLessonTwoPersonalDone.setText("保存");
            if (mSubDataList == null) mSubDataList = new ArrayList<>();
            Bundle bundle = getArguments();
            String parentIds = bundle.getString(Constant.SUBJECT_IDS);
            guideChooseLessonPresenter.querySubjectByParentIds(parentIds);

        } else {
            if (mDataList==null){
                mDataList = new ArrayList<>();
            }
            if (ids==null){
                ids = new ArrayList<>();
            }
            Bundle bundle = getArguments();
            // The child subjects arrive as a Serializable under CHILD_SUB and are copied into
            // mDataList, which the adapter is then built on.
            childSubjectList = (List<VocationNewEntity.chilllBean>) bundle.getSerializable(Constant.CHILD_SUB);
            for (int i =0;i<childSubjectList.size();i++){
                Log.i("ceshichild",childSubjectList.get(i).getSubjectName()+"---222--name");
            }
            if (mDataList != null) {
                mDataList.clear();
                mDataList.addAll(childSubjectList);
            }
            fromWhere = bundle.getInt(Constant.TO_LOGIN_TYPE, 0);
            guideChooseLessonTwoAdapter = new GuideChooseLessonTwoAdapter(mDataList, guideChooseLessonTwoFlowlayout);
            guideChooseLessonTwoFlowlayout.setAdapter(guideChooseLessonTwoAdapter);
            // Tag clicks are only acknowledged; the chosen positions are read from the layout's
            // selected set when done is clicked.
            guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String error) {
        Log.i("ceshiLesson",error+"Error");
        showShortToast(error);
    }

    /**
     * Handles the reply to setUserSubjectData. An administrator has the user id saved and is sent
     * to LoginSetPwdActivity with the host's appType as thirdType. Otherwise an empty appType
     * saves id, session token and nickname and starts MainActivity without finishing, while a
     * non-empty appType calls postToLogin. The host is cast to GuideChooseLessonActivity, so it
     * must be that activity.
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        Bundle bundle=new Bundle();
        if (publicEntity.isAdministrator()){
            PreferencesUtils.putLong(getActivity(), Constant.USERIDKEY, publicEntity.getEntity().getId());
            bundle.putString("thirdType",((GuideChooseLessonActivity)getActivity()).appType);
            startActivity(LoginSetPwdActivity.class,bundle);
            getActivity().finish();
        }else {
            GuideChooseLessonActivity guideChooseLessonActivity= (GuideChooseLessonActivity) getActivity();
            if (TextUtils.isEmpty(guideChooseLessonActivity.appType)){
                //选完学科跳转页面
                PreferencesUtils.putLong(getActivity(), Constant.USERIDKEY,publicEntity.getEntity().getId());
                PreferencesUtils.putString(getActivity(), Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());
                DemoApplication.userLoginToken = publicEntity.getSessionId();
                PreferencesUtils.putString(getActivity(), Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
                startActivity(MainActivity.class);

            }else {
                guideChooseLessonActivity.postToLogin();
                getActivity().finish();
            }

        }

    }

    /**
     * mSubDataList is created only in the LEARNING_SUB_CHILD branch of initData, so this callback
     * relies on that mode having run first.
     */
    @Override
    public void showAllChildData(AllChildSubjectEntity allChildSubjectEntity) {
        mSubDataList.clear();
        mSubDataList.addAll(allChildSubjectEntity.getEntity());
        LearningChildSubAdapter learningChildSubAdapter = new LearningChildSubAdapter(allChildSubjectEntity.getEntity(), guideChooseLessonTwoFlowlayout);
        guideChooseLessonTwoFlowlayout.setAdapter(learningChildSubAdapter);
        guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }

    /**
     * Runs on the done button click, wired by the view binding, and turns the selected tag
     * positions into ids for the active mode.
     */
    public void onViewClicked() {
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            List<Integer> integers = new ArrayList<>();
            Iterator iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                integers.add((Integer) iterator.next());
            }
            // Each pick adds a comma, its parent id, a comma and its id, with '#' between picks;
            // parentId 5 with ids 11 then 13 gives ",5,11#,5,13".
            StringBuilder sb = new StringBuilder(new String());
            for (int i = 0; i < integers.size(); i++) {
                if (i == integers.size() - 1) {
                    sb.append("," + mSubDataList.get(integers.get(i)).getParentId() + ","+mSubDataList.get(integers.get(i)).getId());
                } else {
                    sb.append("," + mSubDataList.get(integers.get(i)).getParentId() + ","+mSubDataList.get(integers.get(i)).getId() + "#");
                }
            }
            // With no pick the loop above adds nothing, a toast is shown and the activity stays
            // open.
            if (selectedList.size() == 0) {
                showShortToast("您还没有选择科目!");
            } else {
                Intent intent = new Intent();
                intent.putExtra(Constant.SUBJECT_CHILD_IDS, sb.toString());
                getActivity().setResult(RESULTCODE, intent);
                getActivity().finish();
            }
        }else {
            ids.clear();
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            Integer[] integers = selectedList.toArray(new Integer[0]);
            for (int i = 0; i < integers.length; i++) {
                Log.i("ceshichildint", integers[i] + "--------int");
            }
            for (int i = 0; i < selectedList.size(); i++) {
                ids.add(String.valueOf(mDataList.get(integers[i]).getId()));
            }
            StringBuilder sb = new StringBuilder(new String());
            // Joins with commas and no trailing comma: ["3","7","9"] gives "3,7,9".
            for (int i = 0; i < ids.size(); i++) {
                if (i != ids.size() - 1)
                    sb.append(ids.get(i) + ",");
                else
                    sb.append(ids.get(i));
            }
            // Only the first item's parent id is sent with the joined ids; the reply comes back
            // through showDataSuccess or showDataError.
            guideChooseLessonPresenter.setUserSubjectData(String.valueOf(mDataList.get(0).getParentId()), sb.toString());
        }

    }


}
