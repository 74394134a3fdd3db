/*
 * Connects PersonalCenterActivity's annotated fields and click handler to its layout using
 * ButterKnife helpers. The constructor looks up every required view and stores the display views
 * in the activity's fields. It also gives each clickable row a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps its own reference to each clickable view. unbind reverses
 * both steps, so it may run at most once per binding, and after it the activity's view fields are
 * null.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the binding is still live.
   */
  private PersonalCenterActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener. They are
   * set only in the two-argument constructor.
   */
  private View view2131299054;

  private View view2131299045;

  private View view2131299044;

  private View view2131299060;

  private View view2131299048;

  private View view2131299050;

  private View view2131299063;

  private View view2131299042;

  private View view2131299056;

  private View view2131299047;

  private View view2131299058;

  private View view2131299053;

  private View view2131299062;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view, which
    // holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has the wrong type, so every id here must exist in the layout.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.personal_center_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'nickNameTv'", TextView.class);
    target.certificationState = Utils.findRequiredViewAsType(source, R.id.personal_center_certification, "field 'certificationState'", TextView.class);
    // The face-check row is both a bound field and a click target, so it is looked up once, then
    // cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.personal_center_face_layout, "field 'checkFaceLayout' and method 'onViewClicked'");
    target.checkFaceLayout = Utils.castView(view, R.id.personal_center_face_layout, "field 'checkFaceLayout'", LinearLayout.class);
    view2131299054 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two screens
    // or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkFaceState = Utils.findRequiredViewAsType(source, R.id.personal_checkface, "field 'checkFaceState'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.personal_center_name, "field 'realNameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.personal_center_gender, "field 'genderTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_center_birthday, "field 'birthdayTv'", TextView.class);
    target.mobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.personal_center_mobile, "field 'mobilePhoneTv'", TextView.class);
    target.emailAddressTv = Utils.findRequiredViewAsType(source, R.id.personal_center_email, "field 'emailAddressTv'", TextView.class);
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.personal_center_sign, "field 'userSignTv'", TextView.class);
    // The remaining rows are only click targets. No activity field is assigned and each view is
    // kept only for unbind. All of them forward to the same onViewClicked, which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.personal_center_back, "method 'onViewClicked'");
    view2131299045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_avatar_layout, "method 'onViewClicked'");
    view2131299044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_nickname_layout, "method 'onViewClicked'");
    view2131299060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_certificate_layout, "method 'onViewClicked'");
    view2131299048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_change_pwd, "method 'onViewClicked'");
    view2131299050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_studies, "method 'onViewClicked'");
    view2131299063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_address_layout, "method 'onViewClicked'");
    view2131299042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_gender_layout, "method 'onViewClicked'");
    view2131299056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_birthday_layout, "method 'onViewClicked'");
    view2131299047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_mobile_layout, "method 'onViewClicked'");
    view2131299058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_email_layout, "method 'onViewClicked'");
    view2131299053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_sign_layout, "method 'onViewClicked'");
    view2131299062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // The first unbind clears target, so any second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views, and the activity must not use them
    // afterwards.
    target.avatar = null;
    target.nickNameTv = null;
    target.certificationState = null;
    target.checkFaceLayout = null;
    target.checkFaceState = null;
    target.realNameTv = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.mobilePhoneTv = null;
    target.emailAddressTv = null;
    target.userSignTv = null;

    // Each kept view loses its listener before the reference is dropped, so clicks after unbinding
    // no longer reach onViewClicked.
    view2131299054.setOnClickListener(null);
    view2131299054 = null;
    view2131299045.setOnClickListener(null);
    view2131299045 = null;
    view2131299044.setOnClickListener(null);
    view2131299044 = null;
    view2131299060.setOnClickListener(null);
    view2131299060 = null;
    view2131299048.setOnClickListener(null);
    view2131299048 = null;
    view2131299050.setOnClickListener(null);
    view2131299050 = null;
    view2131299063.setOnClickListener(null);
    view2131299063 = null;
    view2131299042.setOnClickListener(null);
    view2131299042 = null;
    view2131299056.setOnClickListener(null);
    view2131299056 = null;
    view2131299047.setOnClickListener(null);
    view2131299047 = null;
    view2131299058.setOnClickListener(null);
    view2131299058 = null;
    view2131299053.setOnClickListener(null);
    view2131299053 = null;
    view2131299062.setOnClickListener(null);
    view2131299062 = null;
  }
}
