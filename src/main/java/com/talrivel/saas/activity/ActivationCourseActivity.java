/*
 * Activation of a bought package course (opened from the course introduction when the purchase
 * record is not active yet, label "立即激活"): checks the purchase record, lists the package's
 * courses to pick from and activates the picked ones. On success the course screens are told to
 * reload (Message 1104) and the screen closes; a refusal shows the server's message.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loading runs two requests in order: the purchase record is checked first, and only if the server
 * accepts it is the course detail fetched to fill the checklist. Checked state lives on the list
 * items themselves. Row taps flip it, and activate reads it back and joins the checked course ids
 * into one string for the activation call. Each request signs the parameter set built in
 * ParameterUtils just before it. All subscriptions go into one CompositeDisposable, which is
 * disposed when the screen is destroyed.
 */
public class ActivationCourseActivity extends BaseActivity {
    /**
     * Holds the subscriptions of all three requests, so a single dispose in onDestroy stops every
     * pending reply.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each package course is drawn as a checkbox whose mark comes from the item's own flag, so a
     * row rebound after scrolling shows the same choice.
     */
    private final BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX, BaseViewHolder> adapter =
            new BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX, BaseViewHolder>(R.layout.item_activation_course) {
                @Override
                protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item) {
                    CheckBox box = helper.getView(R.id.item_activation_check);
                    box.setText(item.getCourseName());
                    box.setChecked(item.isChecked());
                }
            };
    /**
     * Both ids come from the intent and default to 0 when the extra is missing; they are sent as
     * they are.
     */
    private int recordId, courseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_content);
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra(Constant.ORDER_NUM, 0);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        ((TextView) findViewById(R.id.activation_course_name)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        findViewById(R.id.activation_back).setOnClickListener(v -> finish());
        findViewById(R.id.activation_submit).setOnClickListener(v -> activate());
        RecyclerView list = findViewById(R.id.activation_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A tap flips the flag on the data item and redraws only that row; activate later reads
        // these flags, not the checkbox views.
        adapter.setOnItemClickListener((a, view, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = adapter.getItem(position);
            item.setChecked(!item.isChecked());
            adapter.notifyItemChanged(position);
        });
        // The loading view stays until a reply replaces it with the content, an empty view
        // carrying the server's message, or the network error view.
        showLoadingView();
        // ParameterUtils holds one shared parameter set that is cleared, filled and then read as
        // the map whose signature and timestamp go with this request, so building and sending must
        // stay together.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        ParameterUtils.putParams("recordId", String.valueOf(recordId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().getActivationList("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                String.valueOf(localUserId), String.valueOf(recordId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only an accepted record leads on to the course list; a refusal stops here
                    // with the server's message.
                    if (entity.isSuccess()) {
                        loadCourses();
                    } else {
                        showEmptyView(entity.getMessage());
                    }
                }, e -> showNetErrorView()));
    }

    /** The package's courses come with the course detail; those already chosen arrive checked. */
    private void loadCourses() {
        // Same reset, fill and sign order as the first request, now with the course id, plan id
        // "0" and the user id.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("planId", "0");
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        disposables.add(new CourseDetailModel().getCourseDetail("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                String.valueOf(localUserId), String.valueOf(courseId), 0)
                .subscribe(detail -> {
                    // A success without an entity counts as a refusal, so the content view only
                    // appears when there is a list to set.
                    if (detail.isSuccess() && detail.getEntity() != null) {
                        showContentView();
                        adapter.setNewData(detail.getEntity().getPackageCourseList());
                    } else {
                        showEmptyView(detail.getMessage());
                    }
                }, e -> showNetErrorView()));
    }

    private void activate() {
        // The comma goes before every id but the first, so checked courses 12 and 30 give "12,30".
        StringBuilder ids = new StringBuilder();
        for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item : adapter.getData()) {
            if (item.isChecked()) {
                ids.append(ids.length() > 0 ? "," : "").append(item.getCourseId());
            }
        }
        // With nothing checked, no request goes out and the user gets a prompt instead.
        if (TextUtils.isEmpty(ids)) {
            showShortToast("请选择要激活的课程");
            return;
        }
        showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseIds", ids.toString());
        ParameterUtils.putParams("recordId", String.valueOf(recordId));
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().activationComb("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                ids.toString(), String.valueOf(recordId), String.valueOf(localUserId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The reply's message shows whether or not activation succeeded; after a
                    // refusal the screen stays open with the choices kept.
                    showContentView();
                    showShortToast(entity.getMessage());
                    if (entity.isSuccess()) {
                        // The course screens listen for what 1104 to reload. It is posted before
                        // finish, so they update while this screen closes.
                        Message message = new Message();
                        message.what = 1104;
                        EventBus.getDefault().post(message);
                        finish();
                    }
                }, e -> showDataError("网络连接异常,请检查网络后重试")));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy cancels any request still running, so its callback
        // never touches this screen.
        disposables.dispose();
        super.onDestroy();
    }
}
