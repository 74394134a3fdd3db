/*
 * Lets the user pick an exam subject from a two-level list. The presenter fetches the subject
 * tree. generateDatas turns each top-level entry into a group and attaches its child subjects as
 * sub-items, and showDataSuccess builds an expandable adapter with every group opened. Tapping an
 * entry calls back onLoreIdClick, which asks the presenter to save the choice.
 * showSetSubjectSuccess then returns RESULT_OK and closes on success, or toasts the server
 * message. The presenter is created in getPresenter and must exist before initView and initData
 * use it.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LearningActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.ExamSubjectTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View,ExamSubjectAdapter.OnLoreIdClickListener{

    /**
     * Assigned, together with tvTitle, by ExamSubjectNewAct_ViewBinding, so both are null until
     * that binding has run and are set back to null by its unbind.
     */
    RecyclerView examSitesRecyclerView;
    private ExamSitesPresenter examSitesPresenter;
    private LinearLayoutManager manager;
    /**
     * Kept between loads: generateDatas clears this list instead of replacing it, so each new
     * adapter is handed the same list object.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    private ExamSubjectAdapter examSubjectAdapter ;
    private Bundle bundle;
    TextView tvTitle;

    /**
     * 启动ExamSubjectActivity
     */
    public static void start(Context context,int type) {
        // Builds an Intent for ExamSubjectActivity carrying the given type under the key "type",
        // and starts it from the supplied context.
        Intent intent = new Intent(context, ExamSubjectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // Stores the presenter in a field as well as returning it, because initView, initData,
        // reloadActivity and onLoreIdClick all call through examSitesPresenter.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }


    @Override
    protected void initView() {
        bundle = new Bundle();
        examSitesPresenter.attachView(this, this);
        //线性布局
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        tvTitle.setText("选择专业");
    }



    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataSuccess(ExamSelectSubject datas) {
        ArrayList<MultiItemEntity> arrayList = generateDatas(datas);
        // A fresh adapter is built on every successful load and replaces the previous one on the
        // recycler view.
        examSubjectAdapter = new ExamSubjectAdapter(arrayList);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        examSubjectAdapter.expandAll();
    }



    /**
     * Flattens the response into the adapter's item list. Each top-level entity is added once. Its
     * children are copied in as sub-items only when the child list is non-null and the entity has
     * no sub-items yet, so a second pass over the same entities does not add them twice. Example:
     * groups with 3 and 0 children give a list of 2 items, and expandAll later shows the 3
     * children under the first.
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject datas) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        }else {
           leveloneDatas.clear();
        }
        List<ExamSelectSubject.EntityBean> entityBeans = datas.getEntity();
        for (int i = 0; i < entityBeans.size(); i++) {
            leveloneDatas.add(entityBeans.get(i));
            if (entityBeans.get(i).getChildSubjectList() == null){
                continue;
            }
            if (entityBeans.get(i).hasSubItem()){
                continue;
            }
            for (int j = 0; j < entityBeans.get(i).getChildSubjectList().size(); j++) {
                entityBeans.get(i).addSubItem(entityBeans.get(i).getChildSubjectList().get(j));
            }
        }
        return leveloneDatas;
    }

    /**
     * Called by the binding for the back and tips views. Back closes the screen. Tips opens a
     * dialog whose setting action starts LearningActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_sites_back:
                this.finish();
                break;
            case R.id.exam_tips:
                ExamSubjectTipsDialog examTipsDialog = new ExamSubjectTipsDialog();
                examTipsDialog.setOnSettingClickListener(() -> startActivity(LearningActivity.class));
                examTipsDialog.show(getSupportFragmentManager(), "ExamTipsDialog");
                break;
        }
    }

    @Override
    public void showDataError(String message) {

    }


    @Override
    public void showSetSubjectSuccess(ExamSelectSubject datas) {
        if (datas.isSuccess()){
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtil.show(datas.getMessage(),0);
        }
    }

    @Override
    public void onLoreIdClick(int type, int id) {
        // Both ids are sent to the presenter as decimal strings; its reply arrives in
        // showSetSubjectSuccess.
        examSitesPresenter.setSubject(String.valueOf(type),String.valueOf(id));
    }
}
