/*
 * Shows the interactive tools of a course page. These are a horizontal list of linked classrooms,
 * a survey-form entry, and question, test and note buttons. `initView` reads the course id, type
 * and live flag from the arguments and builds the classroom list. `initData` attaches the
 * presenter and asks for both the classroom list and the course forms. The presenter's callbacks
 * then fill the list and reveal the form entry. Clicks on the buttons go to `onViewClicked`, which
 * checks login and live state before opening a screen or a dialog. Several sticky event
 * subscribers store catalog, Q&A, directory and share data in fields.
 */
package com.talrivel.saas.v2.livecourse.detail;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.presenter.LiveInteractivePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.livecourse.LiveCourseDetailActivity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SelectFormDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseInteractiveFragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {


    RecyclerView liveClassListView;

    View formPoint;

    View liveFormLine;

    LinearLayout liveForm;

    /**
     * Filled by `setClassBindingCourse`; item clicks read from it by position.
     */
    private ClassListAdapter courseClassAdapter;
    private String courseType;
    private int liveCatalogId;
    private int liveTeacherId;
    private boolean isLiveQa;
    /**
     * Set by `updateQus` as teacher id plus one or zero, and set directly by `getDirCatalogId`
     * from `arg2`.
     */
    private int isQa;
    private int courseId;
    private String packageId;
    private String catalogId;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private boolean isLive;
    /**
     * Holds the last successful form response and is read by the survey-form click; it is null
     * until a response arrives.
     */
    List<CourseFormEntity.EntityBean> formData;
    private int index;


    @Override
    public void setAdapter() {

    }

    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume, so a login finished in another screen is seen by the click checks
        // below.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }


    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt(Constant.COURSEID, 0);
            courseType = arguments.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = arguments.getBoolean("isLive", false);
        }

        courseClassAdapter = new ClassListAdapter();
        // Horizontal orientation, with no reversing, so classrooms scroll sideways in a single
        // row.
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseClassAdapter.setEmptyView(R.layout.empty_class_view, liveClassListView);
        liveClassListView.setAdapter(courseClassAdapter);

        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean item = courseClassAdapter.getItem(position);
            // `getItem` can return null for a position outside the data, so the click is ignored
            // then. The image URL is passed only when an image map exists.
            if (item != null) {
                ClassroomDetailActivity.start(requireActivity(), item.getId(), 0, item.getName(),
                        item.getImageMap() != null ? item.getImageMap().getMobileUrlMap().getSmall() : null);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attach comes first because both requests below report back through this view.
        mPresenter.attachView(this, getActivity());
        // The loading view stays until `setClassBindingCourse` calls `showContentView`; the form
        // response does not change it.
        showLoadingView();
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        mPresenter.getCourseForm(courseId);
    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity interactiveEntity) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> response) {
        showContentView();
        courseClassAdapter.setNewData(response);
    }

    @Override
    public void getCourseForm(boolean success, String msg, List<CourseFormEntity.EntityBean> entityBean) {
        // A failed response leaves `formData` as it was. A successful empty list is stored but
        // leaves the form views in whatever visibility they already had.
        if (success) {
            this.formData = entityBean;
            if (entityBean != null && !entityBean.isEmpty()) {
                formPoint.setVisibility(View.VISIBLE);
                liveForm.setVisibility(View.VISIBLE);
                liveFormLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void applyResult() {
        showContentView();
    }


    /**
     * One handler for the four clickable views; the clicked view's id decides the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_form:
                // A user id equal to the default id means no one is logged in, so the login screen
                // opens instead of the forms.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    if (formData == null || formData.isEmpty()) {
                        Toast.makeText(requireActivity(), "暂无问卷", Toast.LENGTH_SHORT).show();
                    } else {
                        SelectFormDialog dialog = new SelectFormDialog();
                        dialog.setFormData(formData);
                        // The lambda's `courseId` parameter shadows the field, so the URLs use the
                        // course id supplied by the dialog.
                        dialog.setOnItemClickListener((formId, reviewId, courseId, position) -> {
                            // Dialog row 0 opens the form to fill in; any other row opens the
                            // review page for `reviewId`.
                            if (position == 0) {
                                WebFunctionActivity.start(requireActivity(),
                                        Address.H5URL + Address.ADD_FORM(formId, courseId, courseType), 0, false);
                            } else {
                                WebFunctionActivity.start(requireActivity(),
                                        Address.H5URL + Address.REVIEW_FORM(reviewId, formId, courseId)
                                        , 0 , false);
                            }
                        });
                        dialog.show(getFragmentManager(), "SelectFormDialog");
                    }
                }
                break;
            case R.id.live_qus:
                // On non-live pages the click does nothing. On live pages the host activity must
                // be a `LiveCourseDetailActivity`, or the cast throws.
                if (!isLive) return;
                ((LiveCourseDetailActivity) requireActivity()).openAsk();
                break;
            case R.id.live_test:
                if (!isLive) return;
                ((LiveCourseDetailActivity) requireActivity()).openTest();
                break;
            case R.id.live_note:
                // Notes check login first and only then the live flag, so a logged-out user on a
                // non-live page is still sent to login.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    if (!isLive) return;
                    ((LiveCourseDetailActivity) requireActivity()).openNote();
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent enevt) {
        if (enevt.isQa()) {
            // Adding one keeps 0 free to mean "not Q&A". Example: teacher id 5 gives 6, and
            // teacher id 0 gives 1.
            isQa = enevt.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(enevt.getCatalogId());
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.courseInteractiveContent;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // Only messages whose `what` is 21 are kept; others are ignored.
        if (message.what == 21) {
            directoryEntity = message.directoryEntity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // `obj` must hold an `Integer` here, or the unboxing cast throws `ClassCastException`.
        if (message.what == 24) {
            int catalogId = (int) message.obj;
            index = message.arg1;
            isQa = message.arg2;
            this.catalogId = String.valueOf(catalogId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Only a message with `what` 120 is kept, replacing any earlier one.
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    /**
     * Overwrites all three Q&A fields on every event, including the sticky one delivered at
     * subscription.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent event) {
        liveCatalogId = event.getLiveCatalogId();
        liveTeacherId = event.getLiveTeacherId();
        isLiveQa = event.isLiveQa();
    }

    /**
     * Static, so it holds no reference to the fragment; it gets its context from the adapter's own
     * `mContext`.
     */
    private static class ClassListAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {

        public ClassListAdapter() {
            super(R.layout.item_course_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
            ImageView image = helper.getView(R.id.itemCourseClassImage);
            // The avatar is loaded only when an image map exists; otherwise the image view is not
            // touched.
            if (item.getImageMap() != null) {
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getSmall(), image);
            }
            helper.setText(R.id.itemCourseClassName, item.getName());
            // Example: a topic count of 3 shows "3个话题".
            helper.setText(R.id.itemCourseClassNum, item.getTopicCount() + "个话题");
        }
    }
}
