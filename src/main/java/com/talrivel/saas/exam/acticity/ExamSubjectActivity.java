/*
 * Loads exam subjects through ExamSitesPresenter and shows them as an expandable two-level list of
 * subjects and their child subjects. showDataSuccess turns the response into list items with
 * generateDatas, builds a new adapter and expands every group. A click on an item reaches
 * onLoreIdClick, which opens the practice screen or the error-test screen for that subject,
 * depending on the type extra given to start.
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
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectActivity extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {

    RecyclerView examSitesRecyclerView;
    TextView tvTitle;

    private ExamSitesPresenter examSitesPresenter;
    private Bundle bundle;
    private LinearLayoutManager manager;
    private ExamSubjectAdapter examSubjectAdapter;
    private ArrayList<MultiItemEntity> leveloneDatas;

    /**
     * type 1 makes a selection open practice; any other value opens error tests.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExamSubjectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        // When the base class asks for a reload, this sends the same request as initData.
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(ExamSelectSubject data) {
        ArrayList<MultiItemEntity> levelDatas = generateDatas(data);
        // A new adapter is made for each response, while the layout manager created in initView is
        // reused.
        examSubjectAdapter = new ExamSubjectAdapter(levelDatas);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        // Every group is expanded so child subjects are visible without a tap.
        examSubjectAdapter.expandAll();
    }

    /**
     * Only top-level subjects go into the returned list, and children are attached to them as sub
     * items; e.g. two subjects, the first with three children, give a two-item list that shows
     * five rows after expandAll. The field is reused and cleared on each call.
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject data) {
        if (null == leveloneDatas) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamSelectSubject.EntityBean> datas = data.getEntity();
        for (int i = 0; i < datas.size(); i++) {
            leveloneDatas.add(datas.get(i));
            // A subject with a null child list is shown as a leaf.
            if (datas.get(i).getChildSubjectList() == null) {
                continue;
            }
            // A subject that already has sub items is not given its children again, so they are
            // never added twice.
            if (datas.get(i).hasSubItem()) {
                continue;
            }
            for (int j = 0; j < datas.get(i).getChildSubjectList().size(); j++) {
                datas.get(i).addSubItem(datas.get(i).getChildSubjectList().get(j));
            }
        }
        return leveloneDatas;
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // This is the only place examSitesPresenter is set, so initView and reloadActivity depend
        // on this running first.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    protected void initView() {
        bundle = new Bundle();
        examSitesPresenter.attachView(this,this);
        // Created here because showDataSuccess attaches it to the recycler view.
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tvTitle.setText("选择专业");
    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void showSetSubjectSuccess(ExamSelectSubject data) {

    }


    @Override
    public void onLoreIdClick(int loreId,int subjectId) {
        // Defaults to 0 when the extra is missing, which leads to the error-test screen.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1){
            ExamPracticeActivity.start(this,String.valueOf(subjectId));
        }else {
            ExamErrorTestActivity.start(this,String.valueOf(subjectId));
        }

    }

    public void onViewClicked() {
        finish();
    }
}
