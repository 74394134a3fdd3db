/*
 * Shows the result of a finished payment: the order number, the payment method, and either a
 * join-class section or a plain back button. initData reads the order type, class id, origin flag,
 * list position and pay type from the Intent, and sets visibility and labels from them.
 * onViewClicked handles every back button the same way: it broadcasts refresh events on EventBus,
 * closes PublishQuestionActivity and finishes. The join-class button instead closes
 * CourseDetailV2Activity and finishes.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.entity.OrderRefreshEvent;
import com.talrivel.saas.entity.PaySuccessEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付信息
 */
public class PaySuccessActivity extends BaseActivity {


  @BindView(R.id.finish_order_num)
  TextView finishOrderNum;
  @BindView(R.id.finish_pay_type)
  TextView finishPayType;
  @BindView(R.id.join_class_tv)
  TextView joinClassTv;
  @BindView(R.id.pay_back)
  TextView payBack;
  @BindView(R.id.finish_pay_back)
  TextView finish_pay_back;
  @BindView(R.id.join_class_lin)
  LinearLayout joinClassLin;

  private String orderType, classId, courseType;
  private int courseNum, useNum;
  //判断是否是余额充值
  private boolean isAccountOrder;

  /**
   * Set from the QA_FROM extra; when true, going back also posts a QuestionRefreshEvent and shows
   * a toast.
   */
  private boolean isQaFrom;
  private String orderNum;
  /**
   * Passed unchanged inside OrderRefreshEvent; it is -1 when the extra is absent.
   */
  private int position;

  @Override
  protected void reloadActivity() {

  }

  @Override
  protected void initData() {
    orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
    classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    isQaFrom = getIntent().getBooleanExtra("QA_FROM", false);
    position = getIntent().getIntExtra("POSITION", -1);
    // A null or empty classId hides the join section and shows finish_pay_back, and any other
    // value does the reverse, so exactly one of the two is visible.
    if (TextUtils.isEmpty(classId)) {
      joinClassLin.setVisibility(View.GONE);
      finish_pay_back.setVisibility(View.VISIBLE);
    } else {
      joinClassLin.setVisibility(View.VISIBLE);
      finish_pay_back.setVisibility(View.GONE);
    }

    // Only the common order type reads the course extras; the account type sets isAccountOrder,
    // and any other type leaves every field at its default, with isAccountOrder false.
    if (Constant.ORDER_COMMON_TYPE.equals(orderType)) {
      courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
      courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
      useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
      isAccountOrder = false;
    } else if (Constant.ORDER_ACCOUNT_TYPE.equals(orderType)) {
      isAccountOrder = true;
    }
    String payType = getIntent().getStringExtra(Constant.PAY_TYPE);
    orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
    finishOrderNum.setText(orderNum);
    // A pay type that matches none of the three constants leaves the label as the layout defines
    // it.
    if (payType.equals(Constant.WEIXIN_TYPE)) {
      finishPayType.setText(getString(R.string.pay_wechat));
    } else if (payType.equals(Constant.ALIPAY_TYPE)) {
      finishPayType.setText(getString(R.string.pay_alipay));
    } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
      finishPayType.setText(getString(R.string.pay_account_way));
    }

  }

  @OnClick({R.id.my_order_back, R.id.join_class_tv, R.id.pay_back, R.id.finish_pay_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.my_order_back:
      case R.id.pay_back:
      case R.id.finish_pay_back:
        // Every back button runs this same path, first posting a Message whose what is 1104 to
        // EventBus subscribers.
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
        if (isQaFrom) {
          EventBus.getDefault().post(new QuestionRefreshEvent());
          Toast.makeText(context, "提问成功", Toast.LENGTH_SHORT).show();
        }
        AppManager.getAppManager().finishActivity(PublishQuestionActivity.class);

        EventBus.getDefault().post(new OrderRefreshEvent(position));
        // Both branches finish the activity; only non-account orders also post a PaySuccessEvent.
        if (isAccountOrder) {
          finish();
        } else {
          EventBus.getDefault().post(new PaySuccessEvent());
          finish();
        }

        break;
      case R.id.join_class_tv:
        Bundle mBundle = new Bundle();
        mBundle.putString(Constant.CLASS_ID_KEY, classId);
        // Closes the course detail screen through AppManager before finishing this one.
        AppManager.getAppManager().finishActivity(CourseDetailV2Activity.class);
        finish();

        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_success;
  }

  @Override
  protected View injectTarget() {
    return null;
  }

  @Override
  public void setAdapter() {

  }

  @Override
  public void applyResult() {

  }

  @Override
  public void showDataSuccess(Object o) {

  }

  @Override
  public void showDataError(String error) {

  }
}
