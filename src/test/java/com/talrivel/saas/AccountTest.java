/*
 * Account, profile and settings jobs against the backend stand-in, through the app's screens:
 * sign-up with an SMS code (a wrong code refused), login by password, by SMS code and the QQ /
 * WeChat buttons (client missing, authorisation cancelled), password reset and the change a weak
 * password is asked for, the privacy policy, completing a third-party account and binding a
 * mobile at login, the subject guide, the profile (gender, avatar, birthday once, real name, face
 * check that the stand-in fails and a passed one recorded, address page, study subjects, nickname
 * read back), the settings (Wi-Fi only, cache, error log, logout), a cancelled account that can no
 * longer log in, and the kick-out when the same account logs in on another device.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.CertificateActivity;
import com.talrivel.saas.activity.CompleteInformationActivity;
import com.talrivel.saas.activity.DeleteAccountActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LearningActivity;
import com.talrivel.saas.activity.LearningAddActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.activity.UpdateUserInfoActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.stub.server.AccountRoutes;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.LoginByCodeActivity;
import com.talrivel.saas.v2.login.findpwd.FindPwdActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;
import com.talrivel.saas.v2.login.signup.SetPwdActivity;
import com.talrivel.saas.v2.login.signup.SignUpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Each test builds the app's real activities with Robolectric and runs them against the Backend
 * rule. Tests edit backend.server.data before acting and read it afterwards to check what the app
 * sent. Screens that follow each other are built by hand from the intent the previous screen
 * started.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend and
     * starts from the same server data.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The Robolectric application; PreferencesUtils reads and writes go through it, so they are
     * shared by every screen in a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** ButterKnife re-enables clicks by a posted runnable that a test ending before an idle leaves unrun. */
    @Before
    public void clicksEnabled() {
        // The field is static and so outlives a single test; setting it before each test keeps the
        // first tap from being swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void signUpWithCodeThenLogIn() {
        // A number that is not the seed account 13800000001, so the server treats it as a new
        // sign-up.
        String mobile = "13900000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_register);
        // getNextStartedActivity takes the intent off the queue, and building from it hands its
        // extras to the new screen.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        setText(signUp, R.id.sign_up_account_input, mobile);
        ((CheckBox) signUp.findViewById(R.id.sign_up_agreement_check)).setChecked(true);
        tap(signUp, R.id.sign_up_get);
        // The SMS code is requested only after the picture check passes; only then does the
        // sign-up screen start the code screen.
        passPictureCheck(signUp);
        Backend.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(signUp).getNextStartedActivity();
        // The sign-up flow opens the code screen with type 1; the SMS-login test expects 3.
        assertEquals(1, codeIntent.getIntExtra("type", 0));
        CodeInputActivity codeScreen = Robolectric.buildActivity(CodeInputActivity.class, codeIntent).setup().get();
        // The code the server last issued for this mobile, read straight from its data.
        String code = AccountRoutes.lastCode(backend.server, mobile);
        // Always types a code that differs from the real one. Example: if the issued code is
        // "000000" it types "111111", otherwise it types "000000".
        setText(codeScreen, R.id.code_input_code, code.equals("000000") ? "111111" : "000000");
        Backend.tap(codeScreen.findViewById(R.id.code_input_done));
        assertEquals("验证码错误或已过期", toast());
        // A wrong code keeps the screen open, so the same screen can retry.
        assertFalse(codeScreen.isFinishing());

        setText(codeScreen, R.id.code_input_code, code);
        Backend.tap(codeScreen.findViewById(R.id.code_input_done));
        Backend.await(codeScreen::isFinishing);
        Intent next = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The checked code is passed on to the password screen in the "code" extra.
        assertEquals(code, next.getStringExtra("code"));

        SetPwdActivity pwdScreen = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        setText(pwdScreen, R.id.set_pwd_input, "newpass88");
        setText(pwdScreen, R.id.set_confirm_input, "newpass88");
        Backend.tap(pwdScreen.findViewById(R.id.set_pwd));
        Backend.await(pwdScreen::isFinishing);
        // The success toast already exists once the screen is finishing, so it is read directly
        // instead of waiting through toast().
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // A wrong password for an existing account gets the same message as the cancelled account
        // in cancelledAccountCannotLogIn.
        login(mobile, "newpass89");
        assertEquals("登录失败:账号或密码错误", toast());
        // A new account has no subjects yet: the login goes on to the subject guide with its session.
        LoginActivity loggedIn = login(mobile, "newpass88");
        Backend.await(() -> shadowOf(loggedIn).peekNextStartedActivity() != null);
        assertEquals(GuideChooseLessonActivity.class.getName(), shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
        // A non-empty session id shows the login was stored before the guide opened.
        assertFalse(PreferencesUtils.getString(loggedIn, Constant.SESSIONID, "").isEmpty());
    }

    @Test
    public void nicknameEditIsReadBack() {
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_nickname_layout);
        UpdateUserInfoActivity editScreen = Robolectric.buildActivity(UpdateUserInfoActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The edit screen opens with the current nickname filled in.
        assertEquals("学员小林", text(editScreen, R.id.update_user_input));
        setText(editScreen, R.id.update_user_input, "林同学");
        tap(editScreen, R.id.update_user_save);
        Backend.await(editScreen::isFinishing);
        // The profile screen already shows the new name after the editor closes, without a reload.
        assertEquals("林同学", text(profile, R.id.personal_user_nickname));

        // A freshly built profile screen loads the nickname again, so the wait only ends if the
        // new name came back from the server.
        PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        Backend.await(() -> "林同学".equals(text(again, R.id.personal_user_nickname)));
    }

    @Test
    public void cancelledAccountCannotLogIn() {
        // Logs in first, so that the settings screen can delete an account that is signed in.
        Backend.await(login("13800000001", "study2024")::isFinishing);
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        tap(settings, R.id.sys_setting_account_clear);
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        setText(screen, R.id.delete_account_account_edit, "13800000001");
        setText(screen, R.id.delete_account_password_edit, "study2024");
        Backend.tap(screen.findViewById(R.id.delete_account_confirm));
        // Runs the main looper so the confirmation DialogFragment is committed before it is looked
        // up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("DeleteAccountDialog");
        // Clears older toasts, so the check below sees only what the deletion showed.
        ShadowToast.reset();
        Backend.tap(dialog.getView().findViewById(R.id.message_box_positive));
        Backend.await(screen::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Deleting the account also closes the settings screen that opened the delete screen.
        assertTrue(settings.isFinishing());

        login("13800000001", "study2024");
        // The deleted account's old password is now refused like a wrong one.
        assertEquals("登录失败:账号或密码错误", toast());
    }

    @Test
    public void qqAndWechatLoginEndWhereTheClientStops() throws Exception {
        ((DemoApplication) app).initThirdParty(); // as every start after the policy was agreed
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the WeChat button is shown before tapping anything.
        Backend.await(() -> screen.findViewById(R.id.login_by_wechat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_by_qq).getVisibility());
        ((CheckBox) screen.findViewById(R.id.login_agreement_check)).setChecked(true);
        tap(screen, R.id.login_by_wechat);
        // No WeChat package is installed in Robolectric's package manager, so the app stops at
        // this toast.
        assertEquals("请安装微信客户端", toast());
        // Installing a package named as the QQ client lets the QQ tap go past the check for the
        // client.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        // The QQ client stand-in ends the authorisation as cancelled: the screen says so and stays.
        tap(screen, R.id.login_by_qq);
        assertEquals("已取消授权", toast());
        // The latest dialog is closed again, so no loading dialog is left up after the cancel.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // The user id is still the default, so no login was stored.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app, Constant.USERIDKEY));
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches from the password login to the SMS-code login screen.
        tap(login, R.id.login_switch);
        LoginByCodeActivity byCode = Robolectric.buildActivity(LoginByCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        setText(byCode, R.id.code_login_account_input, "13800000001");
        ((CheckBox) byCode.findViewById(R.id.code_login_agreement_check)).setChecked(true);
        tap(byCode, R.id.code_login_get);
        passPictureCheck(byCode);
        Backend.await(() -> shadowOf(byCode).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(byCode).getNextStartedActivity();
        // The SMS-login flow opens the code screen with type 3.
        assertEquals(3, codeIntent.getIntExtra("type", 0));
        CodeInputActivity codeScreen = Robolectric.buildActivity(CodeInputActivity.class, codeIntent).setup().get();
        setText(codeScreen, R.id.code_input_code, AccountRoutes.lastCode(backend.server, "13800000001"));
        tap(codeScreen, R.id.code_input_done);
        Backend.await(codeScreen::isFinishing);
        // User id 1 and the nickname come from the seed account the code was sent to.
        assertEquals(1, PreferencesUtils.getLong(app, Constant.USERIDKEY));
        assertEquals("学员小林", PreferencesUtils.getString(app, Constant.USER_NAME));
        // A successful code login closes both the password screen and the code-login screen.
        assertTrue(login.isFinishing() && byCode.isFinishing());
    }

    @Test
    public void loginOnAnotherDeviceSignsThisOneOut() throws Exception {
        LoginActivity login = login("13800000001", "study2024");
        // The login screen finishing is taken as the sign that the login was stored.
        Backend.await(login::isFinishing);
        ActivityController<SysSettingActivity> settings = Robolectric.buildActivity(SysSettingActivity.class).setup();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // the device reports the screen in front
        task.topActivity = new ComponentName(app, SysSettingActivity.class);
        // Any code that asks ActivityManager for running tasks is told the settings screen is on
        // top.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The same account logs in on another device.
        assertTrue(backend.post("api/user/sendMobileCode", "mobile=13800000001").contains("\"success\":true"));
        // A second SMS-code login of the same account (loginType=1), sent straight to the server
        // as another device would; the first line asks the server for a fresh code.
        assertTrue(backend.post("api/user/login", "account=13800000001&loginType=1&loginCode="
                + AccountRoutes.lastCode(backend.server, "13800000001")).contains("\"success\":true"));
        // Bringing the screen back to the front is when this test expects the app to notice that
        // its login was replaced.
        settings.pause().resume();
        Backend.await(() -> PreferencesUtils.getLong(app, Constant.USERIDKEY) == Constant.USERDEFAULTID);
        assertEquals("您当前账号已在其它设备登录，已被强制退出", ShadowToast.getTextOfLatestToast());
        // Along with the user id, the kick-out empties the stored login token.
        assertEquals("", PreferencesUtils.getString(app, Constant.USER_LOGIN_TOKEN));
    }

    @Test
    public void kickedOutOnTheOnlyOpenScreenOpensLoginWhenItCloses() {
        // The same task setup as above, reporting the settings screen as the top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SysSettingActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PreferencesUtils.putLong(app, Constant.USERIDKEY, 1);
        // A token that does not match the server's login for user 1, so this device counts as
        // signed in elsewhere.
        DemoApplication.userLoginToken = "replaced"; // this device's login, since replaced by one on another device
        ActivityController<SysSettingActivity> settings = Robolectric.buildActivity(SysSettingActivity.class).setup();
        Backend.await(() -> PreferencesUtils.getLong(app, Constant.USERIDKEY) == Constant.USERDEFAULTID);
        // Destroying the one open screen after the kick-out leaves no screen. The app's own
        // context then starts the login screen, which is why the intent is read from
        // shadowOf(app).
        settings.pause().stop().destroy();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link on the login screen.
        tap(login, R.id.login_find_pwd);
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        setText(find, R.id.find_pwd_account_input, "13800000001");
        tap(find, R.id.find_pwd_code_get);
        passPictureCheck(find);
        Backend.await(() -> shadowOf(find).peekNextStartedActivity() != null);
        CodeInputActivity codeScreen = Robolectric.buildActivity(CodeInputActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        setText(codeScreen, R.id.code_input_code, AccountRoutes.lastCode(backend.server, "13800000001"));
        tap(codeScreen, R.id.code_input_done);
        Backend.await(codeScreen::isFinishing);
        // The code screen passes on to ResetPwdActivity instead of SetPwdActivity, as in the
        // sign-up flow.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(codeScreen).getNextStartedActivity()).setup().get();
        setText(reset, R.id.reset_pwd_input, "renewed88");
        setText(reset, R.id.reset_confirm_input, "renewed88");
        tap(reset, R.id.reset_pwd);
        Backend.await(reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The reset also closes the forgot-password screen behind it.
        assertTrue(find.isFinishing());
        // The new password logs in, which proves the server stored it.
        Backend.await(login("13800000001", "renewed88")::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weakPasswordIsChangedWhenTheLoginAsks() {
        // Gives the seed account a weak password directly in the server data before logging in
        // with it.
        backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("password", "abc123");
        LoginActivity screen = login("13800000001", "abc123");
        // The login answer opens a security dialog instead of closing the login screen.
        Backend.await(() -> screen.getSupportFragmentManager().findFragmentByTag("AccountSecurityDialog") != null);
        DialogFragment security = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AccountSecurityDialog");
        assertEquals("您的密码过于简单，为了账号安全，请修改密码", text(security.getView(), R.id.account_security_message));
        Backend.tap(security.getView().findViewById(R.id.confirm));
        // Started for a result, and the old password goes along so the user need not type it
        // again.
        Intent change = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("abc123", change.getStringExtra("oldPwd"));
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, change).setup().get();
        setText(reset, R.id.reset_pwd_input, "stronger88");
        setText(reset, R.id.reset_confirm_input, "stronger88");
        tap(reset, R.id.reset_pwd);
        Backend.await(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not carry results between activities built on their own, so the reset
        // screen's result is handed to the login screen by hand.
        shadowOf(screen).receiveResult(change, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // After the password change is reported back, the login screen finishes.
        assertTrue(screen.isFinishing());
        // The server data now holds the new password.
        assertEquals("stronger88", backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void privacyPolicyIsShown() {
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        tap(settings, R.id.sys_setting_user_privacy);
        // Built from the intent the privacy entry started, so the screen gets that entry's extras.
        ProtocolActivity policy = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", text(policy, R.id.title_tv));
        // The policy text arrives from the server after the screen opens, so this waits for it.
        Backend.await(() -> text(policy, R.id.protrocol_content).contains("不会向第三方出售您的个人信息"));
    }

    @Test
    public void thirdPartyAccountIsCompletedWithAMobile() {
        // A third-party login waiting for a mobile, stored under the session id the app sends.
        JsonObject pending = new JsonObject();
        pending.addProperty("appType", "Wechat");
        pending.addProperty("appId", "wx-openid-7");
        pending.addProperty("cusName", "微信同学");
        backend.server.data.getAsJsonObject("pending").add("wx-session", pending);
        PreferencesUtils.putString(app, Constant.SESSIONID, "wx-session"); // as the login screen keeps it
        // The extras the completion screen expects after a new third-party login: the session key,
        // status "NEW" and login type -1.
        Intent start = new Intent().putExtra(Constant.USERKEYWORD, "wx-session").putExtra(Constant.USERSTATUS, "NEW").putExtra(Constant.TO_LOGIN_TYPE, -1);
        CompleteInformationActivity screen = Robolectric.buildActivity(CompleteInformationActivity.class, start).setup().get();
        setText(screen, R.id.register_account_edt, "13900000007");
        tap(screen, R.id.register_getVerfication);
        passPictureCheck(screen);
        // The toast names the mobile the code was sent to.
        assertEquals("验证码已发送至13900000007", toast());
        setText(screen, R.id.register_verification_edt, AccountRoutes.lastCode(backend.server, "13900000007"));
        ((CheckBox) screen.findViewById(R.id.register_yes_ckb)).setChecked(true);
        tap(screen, R.id.register_success_tv);
        Backend.await(screen::isFinishing);
        assertEquals(GuideChooseLessonActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The completed account is added after the seed account at index 0.
        JsonObject user = backend.server.data.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("13900000007", user.get("mobile").getAsString());
        // The account records its binding as "appType:appId" taken from the waiting login.
        assertEquals("[\"Wechat:wx-openid-7\"]", user.get("bindings").toString());
    }

    @Test
    public void accountWithoutMobileBindsOneAtLogin() {
        // The seed account loses its mobile and can then log in only by email.
        JsonObject user = backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("mobile", "");
        user.addProperty("email", "lin@example.com");
        LoginActivity screen = login("lin@example.com", "study2024");
        // For an account with no mobile, the login opens the phone-binding screen instead of
        // finishing.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        LoginBindingPhoneActivity bind = Robolectric.buildActivity(LoginBindingPhoneActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        setText(bind, R.id.change_phoneNum_edt, "13900000008");
        tap(bind, R.id.change_phoneNum_getVerfication);
        passPictureCheck(bind);
        assertEquals("验证码已发送至13900000008", toast());
        setText(bind, R.id.change_phone_verification_edt, AccountRoutes.lastCode(backend.server, "13900000008"));
        tap(bind, R.id.change_userInfo_btn);
        Backend.await(bind::isFinishing);
        // The user object edited above is read again, so this checks the server changed the same
        // account.
        assertEquals("13900000008", user.get("mobile").getAsString());
        // The server's answer is a full login: the user is signed in and the login screen closes.
        assertEquals(1, PreferencesUtils.getLong(app, Constant.USERIDKEY));
        assertFalse(PreferencesUtils.getString(app, Constant.USER_LOGIN_TOKEN, "").isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void subjectGuideSavesThePickAndOpensMain() {
        // An empty subject list makes the login send the user to the subject guide.
        backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().add("subjectIds", new JsonArray());
        LoginActivity screen = login("13800000001", "study2024");
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        GuideChooseLessonActivity guide = Robolectric.buildActivity(GuideChooseLessonActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ViewGroup majors = guide.findViewById(R.id.guide_choose_lesson_one_list);
        // Waits until the majors are loaded into the first list.
        Backend.await(() -> majors.getChildCount() == 3);
        assertEquals("建筑工程", ((TextView) majors.getChildAt(1)).getText().toString());
        Backend.tap(majors.getChildAt(1));
        // Runs what the tap posted, so the second-level subjects of the chosen major are shown
        // before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(((ViewGroup) guide.findViewById(R.id.guide_choose_lesson_two_flowlayout)).getChildAt(1));
        tap(guide, R.id.guide_choose_lesson_two_personal_done);
        Backend.await(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PreferencesUtils.getLong(app, Constant.USERIDKEY));
        // The server now holds just the one subject picked, as a single-id JSON array.
        assertEquals("[22]", backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("subjectIds").toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileIsShownAndGenderChanged() {
        PersonalCenterActivity profile = profile();
        assertEquals("13800000001", text(profile, R.id.personal_center_mobile));
        // The seed account starts with gender, mobile and certification values that these checks
        // read back.
        assertEquals("保密", text(profile, R.id.personal_center_gender));
        assertEquals("未实名", text(profile, R.id.personal_center_certification));
        tap(profile, R.id.personal_center_gender_layout);
        DialogFragment gender = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ChangeGenderDialog");
        // The gender dialog is looked up by the tag it was shown with.
        Backend.tap(gender.getView().findViewById(R.id.change_gender_woman));
        assertEquals("修改成功", toast());
        assertEquals("女", text(profile, R.id.personal_center_gender));
        // Choosing woman is stored on the server as 2, and the profile shows the matching label.
        assertEquals(2, user().get("gender").getAsInt());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        // Granting both permissions first lets the avatar tap open the picker without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_avatar_layout);
        // The picker is started for a result, and that intent is used below to deliver the picked
        // photo.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64x64 JPEG, so that cropping and uploading have an image to read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Returns the photo the way the picker does, as a path list under EXTRA_SELECTED_IMAGES.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        Backend.await(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        // The crop screen writes the square it cut to the output the app gave it.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The app chooses the crop output location itself and passes it in EXTRA_OUTPUT.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates the output folder and puts the image there, as the crop screen would.
        new File(output.getPath()).getParentFile().mkdirs();
        Files.copy(photo.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertEquals("头像修改成功", toast());
        String avatar = user().get("avatar").getAsString();
        // The saved avatar is a URL under the server's files/ path, which shows the image was
        // uploaded.
        assertTrue(avatar.startsWith(backend.server.url() + "files/"));
        // The same URL is cached in preferences for the rest of the app.
        assertEquals(avatar, PreferencesUtils.getString(app, Constant.USER_HEAD_URL));
    }

    @Test
    public void birthdayIsSetOnlyOnce() {
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_birthday_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 means January; the profile shows "2000-1-15" and
        // the server stores "2000-01-15 00:00:00".
        picker.updateDate(2000, 0, 15);
        Backend.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("修改成功", toast());
        assertEquals("2000-1-15", text(profile, R.id.personal_center_birthday));
        assertEquals("2000-01-15 00:00:00", user().get("birthday").getAsString());
        tap(profile, R.id.personal_center_birthday_layout);
        // Once a birthday is set, a second tap is refused with a toast instead of opening the
        // picker.
        assertEquals("生日不可二次修改", toast());
    }

    @Test
    public void realNameIsCertified() {
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_certificate_layout);
        // The certificate tap first shows a popup window, and its positive button starts the
        // certificate screen.
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.message_box_positive));
        CertificateActivity certify = Robolectric.buildActivity(CertificateActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        setText(certify, R.id.card_name, "林小同");
        setText(certify, R.id.card_idno, "11010519491231002X");
        shadowOf(certify).setCurrentFocus(certify.findViewById(R.id.card_idno)); // where the user typed
        tap(certify, R.id.confirm_button);
        // The screen closes after the server accepts the name and ID number.
        Backend.await(certify::isFinishing);
        assertEquals(1, user().get("isVerified").getAsInt());
        // The profile picks up the certified state asynchronously, so this waits for it.
        Backend.await(() -> "已实名".equals(text(profile, R.id.personal_center_certification)));
        assertEquals("林小同", text(profile, R.id.personal_center_name));
    }

    @Test
    public void faceCheckIsNotPassedByTheStandIn() {
        // The user is marked as verified on the server and in preferences, so the face check can
        // start.
        user().addProperty("isVerified", 1);
        PreferencesUtils.putString(app, Constant.REAL_NAME, "林小同");
        PreferencesUtils.putString(app, Constant.ID_NO, "11010519491231002X");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_face_layout);
        // Without the PassingFace shadow the check fails, and the profile keeps its not-checked
        // label.
        assertEquals("人脸核身未通过，请重试", toast());
        assertEquals("未核身", text(profile, R.id.personal_checkface));
    }

    @Test
    @Config(shadows = PassingFace.class)
    public void passedFaceCheckIsRecorded() {
        user().addProperty("isVerified", 1);
        // The server record also gets the ID number the passed check is sent with.
        user().addProperty("idCardNo", "11010519491231002X");
        PreferencesUtils.putString(app, Constant.REAL_NAME, "林小同");
        PreferencesUtils.putString(app, Constant.ID_NO, "11010519491231002X");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_face_layout);
        Backend.await(() -> "已核身".equals(text(profile, R.id.personal_checkface)));
        // The server records the passed check on the user.
        assertEquals(1, user().get("faceAuthIsabalible").getAsInt());
    }

    /** The face SDK's answer for a passed check, which only a test gives: a face image for the helper. */
    @Implements(WbCloudFaceVerifyHelper.class)
    public static class PassingFace {
        @Implementation
        protected void verify(String faceId, WbCloudFaceVerifyHelper.FaceResult result) {
            // Answers at once with a fixed image string, so the whole flow runs within the tap.
            result.onFinish("ZmFjZQ==");
        }
    }

    @Test
    public void addressPageOpens() {
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_address_layout);
        WebFunctionActivity page = Robolectric.buildActivity(WebFunctionActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Runs the posted work so the WebView has made its first load before the URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is found by type anywhere under the decor view, since the test does not look
        // it up by id.
        assertEquals(Address.H5URL + Address.ADDRESS_URL, shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void studySubjectsAreListedAndAdded() {
        PersonalCenterActivity profile = profile();
        tap(profile, R.id.personal_center_studies);
        LearningActivity mine = Robolectric.buildActivity(LearningActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ViewGroup rows = mine.findViewById(R.id.learning_subjects);
        // The seed account starts with two study subjects.
        Backend.await(() -> rows.getChildCount() == 2);
        assertEquals("财会金融：初级会计", ((TextView) rows.getChildAt(0)).getText().toString());
        tap(mine, R.id.learning_add);
        Intent add = shadowOf(mine).getNextStartedActivityForResult().intent;
        LearningAddActivity adding = Robolectric.buildActivity(LearningAddActivity.class, add).setup().get();
        ViewGroup majors = adding.findViewById(R.id.guide_choose_lesson_one_list);
        Backend.await(() -> majors.getChildCount() == 3);
        // Picks the third major; its subjects appear later in the second list.
        Backend.tap(majors.getChildAt(2));
        // The second list may not exist yet, so the null check keeps the wait from throwing.
        Backend.await(() -> adding.findViewById(R.id.guide_choose_lesson_two_flowlayout) != null
                && ((ViewGroup) adding.findViewById(R.id.guide_choose_lesson_two_flowlayout)).getChildCount() == 2);
        Backend.tap(((ViewGroup) adding.findViewById(R.id.guide_choose_lesson_two_flowlayout)).getChildAt(0));
        tap(adding, R.id.guide_choose_lesson_two_personal_done);
        // Confirming closes the add screen at once, with no wait for the server.
        assertTrue(adding.isFinishing());
        // The add screen's result is passed back by hand, as in the weak-password test.
        shadowOf(mine).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        assertEquals("添加成功", toast());
        // After the result, the list reloads and shows the added subject as a third row.
        Backend.await(() -> rows.getChildCount() == 3);
        assertEquals("职业资格：教师资格", ((TextView) rows.getChildAt(2)).getText().toString());
    }

    @Test
    public void wifiOnlyIsKeptAndCacheCleared() throws Exception {
        // A 4096-byte file, so the cache size shown at start is not empty.
        Files.write(new File(app.getCacheDir(), "page.tmp").toPath(), new byte[4096]);
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        assertFalse(text(settings, R.id.sys_setting_cache_size).isEmpty());
        tap(settings, R.id.sys_setting_wifi_download_only);
        // The tap stores the Wi-Fi-only choice in preferences at once.
        assertTrue(PreferencesUtils.getBoolean(app, Constant.ONLY_WIFI));
        tap(settings, R.id.sys_setting_cache_clear);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ClearCacheDialog");
        assertEquals("确定清除缓存吗?", text(confirm.getView(), R.id.message_box_message));
        Backend.tap(confirm.getView().findViewById(R.id.message_box_positive));
        // Confirming deletes the cache files and clears the size label.
        assertFalse(new File(app.getCacheDir(), "page.tmp").exists());
        assertEquals("", text(settings, R.id.sys_setting_cache_size));
    }

    @Test
    public void errorLogIsUploadedOnce() throws Exception {
        // Marks user 1 as signed in without logging in.
        PreferencesUtils.putLong(app, Constant.USERIDKEY, 1);
        // The log file the upload reads, under the app's external files folder.
        File log = new File(app.getExternalFilesDir("") + "/Documents/bokecc_log/bokecc_sdk.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "E/player: decode failed".getBytes("UTF-8"));
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        tap(settings, R.id.sys_setting_log_upload);
        Backend.tap(((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("UploadDialog")).getView().findViewById(R.id.message_box_positive));
        assertEquals("上报成功，感谢您的支持", toast());
        // The uploaded log is deleted, so the second tap finds no log.
        assertFalse(log.exists());
        tap(settings, R.id.sys_setting_log_upload);
        assertEquals("暂无异常日志", toast());
    }

    @Test
    public void logoutClearsTheUser() {
        Backend.await(login("13800000001", "study2024")::isFinishing);
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        // The logout entry is shown only after the login above.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sys_setting_login_out).getVisibility());
        tap(settings, R.id.sys_setting_login_out);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertEquals("确定要退出吗?", text(confirm.getView(), R.id.message_box_message));
        Backend.tap(confirm.getView().findViewById(R.id.message_box_positive));
        assertTrue(settings.isFinishing());
        // Logout puts back the default user id and empties the token.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app, Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(app, Constant.USER_LOGIN_TOKEN));
    }

    /** Fills the login form, ticks the agreement and taps login (the answer is not awaited). */
    private static LoginActivity login(String account, String password) {
        // Each call builds a new login screen, so earlier screens' state does not carry over.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(screen, R.id.login_account_input, account);
        setText(screen, R.id.login_pwd_input, password);
        ((CheckBox) screen.findViewById(R.id.login_agreement_check)).setChecked(true);
        // Clears older toasts, so the caller's toast() reads only what this login shows.
        ShadowToast.reset();
        Backend.tap(screen.findViewById(R.id.login));
        return screen;
    }

    /** The profile screen of the signed-in seed user, once it has loaded. */
    private static PersonalCenterActivity profile() {
        // Sets user id 1 before building the screen, so the profile loads the seed account.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        Backend.await(() -> "学员小林".equals(text(profile, R.id.personal_user_nickname)));
        return profile;
    }

    /**
     * The seed account at index 0; the tests edit it in place, and those edits go straight into
     * the server data.
     */
    private JsonObject user() {
        return backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Ends the picture check of the open VerCodeDialog as its page does when the user passed it:
     * the page calls window.android.verifySuccess() (no script runs in the test's WebView).
     */
    private static void passPictureCheck(FragmentActivity screen) {
        // Runs the main looper so the VerCodeDialog is shown before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment check = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VerCodeDialog");
        WebView page = find(check.getDialog().getWindow().getDecorView(), WebView.class);
        ((JsCallBack) shadowOf(page).getJavascriptInterface("android")).verifySuccess();
        // Runs what verifySuccess posted, which is what sends the SMS code request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables clicks so). */
    private static void tap(Activity screen, int id) {
        // Backend.tap is followed by a full idle of the main looper, so ButterKnife's posted
        // re-enable runs before the next tap.
        Backend.tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, with the parent checked before its children; returns the first match in that
     * order, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next toast's text (the toasts seen so far are forgotten). */
    private static String toast() {
        // Waits for any toast, then clears them all, so the next call waits for a new toast
        // instead of returning this one again.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /**
     * EditText.setText runs the field's TextWatchers as typing would.
     */
    private static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
