/*
 * Shows the interactive tab of a course detail screen: a horizontal list of classrooms bound to
 * the course, plus entry points for Q&A, notes, tests and forms. initView reads the course id,
 * course type and isLive flag from the arguments and wires up the adapter. initData then asks the
 * presenter for the bound classrooms and the course forms, and the results come back through
 * setClassBindingCourse and getCourseForm. Clicks go to the host activity, cast to
 * LiveDetailNewV2Act when isLive is true and to CourseDetailV2Activity otherwise, so the fragment
 * must be hosted by the matching activity. EventBus handlers keep the latest catalog, Q&A and
 * share data posted by the host.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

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
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SelectFormDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 直播课程页互动界面
 */
public class LiveInteractiveV2Fragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity>
        implements LiveInteractiveContract.View {

    /**
     * Assigned by LiveInteractiveV2Fragment_ViewBinding, which also wires liveForm as a click
     * source for onViewClicked.
     */
    RecyclerView liveClassListView;
    View formPoint;
    View liveFormLine;
    LinearLayout liveForm;

    private ClassListAdapter courseClassAdapter;
    /**
     * Forms from the last successful getCourseForm response. It stays null until then, and
     * onViewClicked treats null or empty as having no forms.
     */
    List<CourseFormEntity.EntityBean> formData;

    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Set only by getDirCatalogId, from message.arg1.
     */
    private int index;
    private String packageId;
    private int courseId;
    /**
     * Zero when Q&A is off. Otherwise it comes from message.arg2 in getDirCatalogId, or is the
     * teacher id plus one in updateQus.
     */
    private int isQa;
    private String catalogId;
    private boolean isLive;
    private String courseType;

    /**
     * These three are copied from the latest QaEvent.
     */
    private int liveCatalogId;
    private int liveTeacherId;
    private boolean isLiveQa;

    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    /**
     * Reloading the user id here means that after returning from LoginActivity, the login checks
     * in onViewClicked see the new id rather than the default one.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新用户数据
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void initView() {
        //课程id
        Bundle bundle = getArguments();
        // Without arguments, courseId stays 0, courseType stays null and isLive stays false, so
        // clicks take the CourseDetailV2Activity branch.
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            courseType = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = bundle.getBoolean("isLive", false);
        }
        //适配器
        courseClassAdapter = new ClassListAdapter();
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter shows the empty layout whenever it holds no items, for example after
        // setClassBindingCourse receives an empty list.
        courseClassAdapter.setEmptyView(R.layout.empty_class_view, liveClassListView);
        liveClassListView.setAdapter(courseClassAdapter);
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean entityBean = courseClassAdapter.getItem(position);
            if (entityBean != null) {
                // With no image map, an empty string is passed as the image, so the classroom
                // detail screen still opens.
                String image = entityBean.getImageMap() != null ? entityBean.getImageMap().getMobileUrlMap().getSmall() : "";
                ClassroomDetailActivity.start(requireActivity(), entityBean.getId(), 0, entityBean.getName(), image);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view must be attached before either request, because both results are delivered back
        // through this fragment.
        mPresenter.attachView(this, getActivity());
        // The loading view stays until setClassBindingCourse or applyResult switches to the
        // content view. The form request never changes it.
        showLoadingView();
        //从服务器获取数据
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        // This runs independently of the class request, and its result only toggles the visibility
        // of the form entry.
        mPresenter.getCourseForm(courseId);
        if (isLive) {

        }
    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> data) {
        showContentView();
        courseClassAdapter.setNewData(data);

    }

    @Override
    public void getCourseForm(boolean success, String msg, List<CourseFormEntity.EntityBean> formData) {
        if (success) {
            this.formData = formData;
            if (formData != null && !formData.isEmpty()) {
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

    @Override
    public void showDataSuccess(LiveInteractiveEntity entity) {

    }

    @Override
    public void showDataError(String msg) {
    }


    private static class ClassListAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {

        public ClassListAdapter() {
            super(R.layout.item_course_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
            ImageView itemCourseClassImage = helper.getView(R.id.itemCourseClassImage);
            if (item.getImageMap() != null) {
                //头像图片
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getSmall(), itemCourseClassImage);
            }
            helper.setText(R.id.itemCourseClassName, item.getName());
            helper.setText(R.id.itemCourseClassNum, item.getTopicCount() + "个话题");
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.courseInteractiveContent;
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Called by the view binding for the four wired views. Note and form require a logged-in user,
     * meaning localUserId differs from Constant.USERDEFAULTID. Q&A and test go straight to the
     * host activity without that check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //在线问答
            case R.id.live_qus:
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openAsk();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openAsk();
                }
                break;
            case R.id.live_note:
                // A logged-out user is sent to LoginActivity and the note is not opened. On
                // return, onResume refreshes the id.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openNote();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openNote();
                }
                break;
            case R.id.live_test:
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openTest();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openTest();
                }
                break;
            case R.id.live_form:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Only forms from a successful load are offered. Otherwise a short toast reports
                // that there are none.
                if (formData != null && !formData.isEmpty()) {
                    SelectFormDialog selectFormDialog = new SelectFormDialog();
                    selectFormDialog.setFormData(formData);
                    selectFormDialog.setOnItemClickListener((formId, reviewId, type, pos) -> {
                        // Position 0 opens the fill-in page, built from formId, type and
                        // courseType. Any other position opens the review page, which uses
                        // reviewId and formId instead of courseType.
                        if (pos == 0) { //填写问卷
                            WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.ADD_FORM(formId, type, courseType), 0, false);
                        } else {  //问卷评审
                            WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.REVIEW_FORM(reviewId, formId, type), 0, false);
                        }
                    });
                    selectFormDialog.show(getFragmentManager(), "SelectFormDialog");
                } else {
                    Toast.makeText(requireActivity(), "暂无问卷", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // Other what values are ignored, so the directory entity from the last matching message is
        // kept.
        if (message.what == 21) {
            directoryEntity = message.directoryEntity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        if (message.what == 24) {
            int catalogId = (int) message.obj;
            index = message.arg1;
            this.isQa = message.arg2;
            this.catalogId = String.valueOf(catalogId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Kept only when what is 120; other messages of this type are ignored.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent event) {
        liveCatalogId = event.getLiveCatalogId();
        liveTeacherId = event.getLiveTeacherId();
        isLiveQa = event.isLiveQa();
    }

}
