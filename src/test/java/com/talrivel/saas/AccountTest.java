/*
 * Account jobs against the backend stand-in, through the app's screens: sign-up with an SMS code
 * (a wrong code refused), login with a wrong and then the right password (a new account goes on to
 * the subject guide), a profile edit read back, and a cancelled account that can no longer log in.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.activity.DeleteAccountActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.activity.UpdateUserInfoActivity;
import com.talrivel.saas.stub.server.AccountRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.signup.SetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void signUpWithCodeThenLogIn() {
        String mobile = "13900000002";
        Intent codeIntent = new Intent().putExtra("mobile", mobile).putExtra("type", 1);
        CodeInputActivity codeScreen = Robolectric.buildActivity(CodeInputActivity.class, codeIntent).setup().get();
        codeScreen.findViewById(R.id.code_input_resend).performClick();
        assertEquals("验证码已发送至" + mobile, toast());
        String code = AccountRoutes.lastCode(backend.server, mobile);

        setText(codeScreen, R.id.code_input_code, code.equals("000000") ? "111111" : "000000");
        codeScreen.findViewById(R.id.code_input_done).performClick();
        assertEquals("验证码错误或已过期", toast());
        assertFalse(codeScreen.isFinishing());

        setText(codeScreen, R.id.code_input_code, code);
        codeScreen.findViewById(R.id.code_input_done).performClick();
        Backend.await(codeScreen::isFinishing);
        Intent next = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("code"));

        SetPwdActivity pwdScreen = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        setText(pwdScreen, R.id.set_pwd_input, "newpass88");
        setText(pwdScreen, R.id.set_confirm_input, "newpass88");
        pwdScreen.findViewById(R.id.set_pwd).performClick();
        Backend.await(pwdScreen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        login(mobile, "newpass89");
        assertEquals("登录失败:账号或密码错误", toast());
        // A new account has no subjects yet: the login goes on to the subject guide with its session.
        LoginActivity loggedIn = login(mobile, "newpass88");
        Backend.await(() -> shadowOf(loggedIn).peekNextStartedActivity() != null);
        assertEquals(GuideChooseLessonActivity.class.getName(), shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferencesUtils.getString(loggedIn, Constant.SESSIONID, "").isEmpty());
    }

    @Test
    public void nicknameEditIsReadBack() {
        LoginActivity loggedIn = login("13800000001", "study2024");
        Backend.await(loggedIn::isFinishing);
        UpdateUserInfoActivity.start(loggedIn, "学员小林", 1);
        Intent edit = shadowOf(loggedIn).getNextStartedActivity();
        UpdateUserInfoActivity editScreen = Robolectric.buildActivity(UpdateUserInfoActivity.class, edit).setup().get();
        setText(editScreen, R.id.update_user_input, "林同学");
        editScreen.findViewById(R.id.update_user_save).performClick();
        Backend.await(editScreen::isFinishing);

        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView nickname = profile.findViewById(R.id.personal_user_nickname);
        Backend.await(() -> "林同学".contentEquals(nickname.getText()));
    }

    @Test
    public void cancelledAccountCannotLogIn() {
        Backend.await(login("13800000001", "study2024")::isFinishing);
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        setText(screen, R.id.delete_account_account_edit, "13800000001");
        setText(screen, R.id.delete_account_password_edit, "study2024");
        screen.findViewById(R.id.delete_account_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("DeleteAccountDialog");
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.message_box_positive).performClick();
        Backend.await(screen::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());

        login("13800000001", "study2024");
        assertEquals("登录失败:账号或密码错误", toast());
    }

    /** Fills the login form, ticks the agreement and taps login (the answer is not awaited). */
    private static LoginActivity login(String account, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(screen, R.id.login_account_input, account);
        setText(screen, R.id.login_pwd_input, password);
        ((CheckBox) screen.findViewById(R.id.login_agreement_check)).setChecked(true);
        ShadowToast.reset();
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    /** The next toast's text (the toasts seen so far are forgotten). */
    private static String toast() {
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    private static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
