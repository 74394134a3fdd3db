/*
 * Connects SysSettingActivity to its layout with ButterKnife. The constructor looks up each view
 * by resource id and stores the ones the activity keeps as fields on the target. Every click goes
 * to the single target.onViewClicked(View), which must tell the views apart by id. The clickable
 * views are also held here so unbind() can take their listeners off again. Create one binding per
 * activity and call unbind() at most once; after that the target's view fields are null.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private SysSettingActivity target;

  /**
   * Each of these fields holds one clickable view. They are kept only so unbind() can detach that
   * view's listener and are not read anywhere else.
   */
  private View view7f0805ad;

  private View view7f0805a4;

  private View view7f080594;

  private View view7f0805b0;

  private View view7f0805a6;

  private View view7f0805ab;

  private View view7f0805ae;

  private View view7f0805a8;

  private View view7f0805ac;

  private View view7f0805a5;

  private View view7f0805aa;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window. The content must already be set, because each required lookup throws when its id is
   * absent.
   */
  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup order does not matter, but each view must exist. findRequiredView throws with the
   * quoted field/method description in its message when an id is missing, and castView throws when
   * a view is not of the stated class. A layout change that removes or retypes one of these views
   * therefore fails here, at bind time.
   */
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // The wifi-only CheckBox is both stored on the activity and clickable, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.sys_setting_wifi_download_only, "field 'wifiOnly' and method 'onViewClicked'");
    target.wifiOnly = Utils.castView(view, R.id.sys_setting_wifi_download_only, "field 'wifiOnly'", CheckBox.class);
    view7f0805ad = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has run
    // again after a handled click. A fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.sys_setting_cache_size, "field 'cacheSize'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.sys_setting_version_name, "field 'versionName'", TextView.class);
    target.hasNewVersion = Utils.findRequiredViewAsType(source, R.id.sys_setting_has_new_version, "field 'hasNewVersion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sys_setting_login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.sys_setting_login_out, "field 'loginOut'", TextView.class);
    view7f0805a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider views are bound as plain View, so any view type in the layout satisfies them.
    target.sysAboutUsLine = Utils.findRequiredView(source, R.id.sys_setting_about_us_line, "field 'sysAboutUsLine'");
    target.sysPlatformSwitchLine = Utils.findRequiredView(source, R.id.sys_setting_platform_switch_line, "field 'sysPlatformSwitchLine'");
    view = Utils.findRequiredView(source, R.id.sys_setting_about_us, "field 'sysAboutBtn' and method 'onViewClicked'");
    target.sysAboutBtn = Utils.castView(view, R.id.sys_setting_about_us, "field 'sysAboutBtn'", TextView.class);
    view7f080594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_platform_switch, "field 'switchPlatformBtn' and method 'onViewClicked'");
    target.switchPlatformBtn = Utils.castView(view, R.id.sys_setting_platform_switch, "field 'switchPlatformBtn'", TextView.class);
    view7f0805b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are clickable only. The activity keeps no field for them, so it can
    // recognise them only by the id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    view7f0805a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_cache_clear, "method 'onViewClicked'");
    view7f0805ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_version_check, "method 'onViewClicked'");
    view7f0805ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_user_policy, "method 'onViewClicked'");
    view7f0805a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_user_privacy, "method 'onViewClicked'");
    view7f0805ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_account_clear, "method 'onViewClicked'");
    view7f0805a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_log_upload, "method 'onViewClicked'");
    view7f0805aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything in a fixed order. The target reference is nulled first, so a repeated call
   * throws. Then the activity's view fields are cleared, then each listener, so the views no
   * longer hold anonymous listeners that reference the activity.
   */
  @Override
  public void unbind() {
    SysSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiOnly = null;
    target.cacheSize = null;
    target.versionName = null;
    target.hasNewVersion = null;
    target.loginOut = null;
    target.sysAboutUsLine = null;
    target.sysPlatformSwitchLine = null;
    target.sysAboutBtn = null;
    target.switchPlatformBtn = null;

    // Each of these fields was set by a required lookup in the constructor, so none can be null
    // when a listener is removed here.
    view7f0805ad.setOnClickListener(null);
    view7f0805ad = null;
    view7f0805a4.setOnClickListener(null);
    view7f0805a4 = null;
    view7f080594.setOnClickListener(null);
    view7f080594 = null;
    view7f0805b0.setOnClickListener(null);
    view7f0805b0 = null;
    view7f0805a6.setOnClickListener(null);
    view7f0805a6 = null;
    view7f0805ab.setOnClickListener(null);
    view7f0805ab = null;
    view7f0805ae.setOnClickListener(null);
    view7f0805ae = null;
    view7f0805a8.setOnClickListener(null);
    view7f0805a8 = null;
    view7f0805ac.setOnClickListener(null);
    view7f0805ac = null;
    view7f0805a5.setOnClickListener(null);
    view7f0805a5 = null;
    view7f0805aa.setOnClickListener(null);
    view7f0805aa = null;
  }
}
