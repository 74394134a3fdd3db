/*
 * Shows a live course's catalog as an expandable list. initData attaches the presenter, reads the
 * user id from preferences, and asks for the catalog using the hosting activity's courseId and
 * planId. showDataSuccess flattens the reply into top-level entries with their children as sub
 * items, builds a new adapter, and expands the first entry. Clicks on the feedback, share and
 * consult views are forwarded to the activity. recyclerView and the click wiring are set by the
 * companion binding class, and initData needs getPresenter to have run first, because it uses the
 * presenter field.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.adapter.ClassroomLiveCatalogV2Adapter;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveDetailNewCatalogFrgPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassroomLiveCatalogV2Fragment extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {

  private ClassroomLiveCatalogV2Adapter adapter;
  private ArrayList<MultiItemEntity> entityList;
  private String catalogId;
  private LiveDetailNewCatalogFrgPresenter presenter;
  ClassroomLiveDetailV2Activity activity;

  RecyclerView recyclerView;


  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_live_detail_catalog_layout_v2;
  }

  @Override
  public LiveDetailNewCatalogFrgPresenter getPresenter() {
    // Sets the presenter field that initData and later calls rely on.
    presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
    return presenter;
  }

  @Override
  protected void doRetry() {

  }

  @Override
  protected void initView() {
    LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");
  }


  @Override
  protected void initData(Bundle savedInstanceState) {
    presenter.attachView(this, getActivity());
    long userId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    // requireActivity throws if the fragment is detached, and the cast fails unless the host is
    // ClassroomLiveDetailV2Activity. The field is reused in showDataSuccess and onViewClicked.
    activity = (ClassroomLiveDetailV2Activity) requireActivity();

    presenter.getLiveCourseCatalog(userId, activity.courseId, activity.planId);

  }

  @Override
  public void showDataSuccess(LiveCourseDetailCatalogEntity dataEntity) {
    ArrayList<MultiItemEntity> list = generateDatas(dataEntity);
    // A fresh adapter is made on every successful load, carrying the activity's planId.
    adapter = new ClassroomLiveCatalogV2Adapter(list, getActivity(), activity.planId);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The empty view is shown when the generated list has no entries, for example when the reply's
    // entity list is null.
    adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
    ((TextView) adapter.getEmptyView().findViewById(R.id.nodata_tv)).setText("亲，小编正在整理中");
    recyclerView.setAdapter(adapter);
    // Opens the first top-level entry so that its children are visible at once.
    adapter.expand(0);
  }

  /**
   * Called by the binding's three debounced listeners. Feedback and share use the cached activity,
   * while consult casts getActivity again.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rb_feedback:
        activity.feedback();
        break;
      case R.id.rb_share:
        activity.share();
        break;
      case R.id.rb_consult:
        ((ClassroomLiveDetailV2Activity) getActivity()).openAdvisory();
        break;
    }
  }


  @Override
  public void showDataError(String errMsg) {
    showShortToast(errMsg);
  }

  @Override
  public void applyResult() {

  }

  @Override
  public void setAdapter() {

  }

  /**
   * Reuses one entityList: it is created on the first call and cleared on later ones, so every
   * call returns the same list object.
   */
  private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity dataEntity) {

    if (entityList == null) {
      entityList = new ArrayList<>();
    } else {
      entityList.clear();
    }
    List<LiveCourseDetailCatalogEntity.EntityBean> temp = dataEntity.getEntity();

    if (temp != null) {
      for (int i = 0; i < temp.size(); i++) {
        entityList.add(temp.get(i));
        // Attach child catalog entries as expandable sub items only once
        if (temp.get(i).getChildCourseCatalogList() != null && !temp.get(i).hasSubItem()) {
          for (int j = 0; j < temp.get(i).getChildCourseCatalogList().size(); j++) {
            // Each child's sort is its index under its parent, so three children get 0, 1 and 2.
            temp.get(i).getChildCourseCatalogList().get(j).setSort(j);
            temp.get(i).addSubItem(temp.get(i).getChildCourseCatalogList().get(j));
          }
        }
      }

    }
    return entityList;
  }

  @Override
  protected int injectTarget() {
    return 0;
  }
}
