/*
 * End-to-end Robolectric tests for the phone account flows: logging in, registering with an SMS
 * code, reading the terms, and resetting a password. Each test types into the real activities and
 * reads the toast that each click raises. It first checks the refusal for an empty or wrong form,
 * then completes the flow and expects the screen to finish. The result is then confirmed away from
 * the UI, through UserHelper, the sticky EventBus event, or a direct LoginHttp call made through
 * answer.
 */
package cn.ralvefen.otwooshop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.activity.ForgotPasswordActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.RegisterActivity;
import cn.ralvefen.otwooshop.login.activity.TipActivity;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.aigestudio.wheelpicker.WheelPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class AccountTest extends AppTestBase {

    /**
     * This runs before every test, so the toasts are compared with the English strings held in en.
     */
    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // The account must exist first, so that the same phone can be refused with a wrong
        // password and accepted with the right one.
        createAccount("13800000001", "secret1");
        LoginActivity login = start(new Intent(mApp, LoginActivity.class));
        // With both fields empty, the phone check is the first to refuse.
        assertEquals(en.forgetPassword.enterMobileNo, toastAfter(() -> click(login, R.id.btn_login)));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "wrong");
        assertEquals("Wrong phone number or password", toastAfter(() -> click(login, R.id.btn_login)));

        type(login, R.id.et_password, "secret1");
        assertEquals("Logged in", toastAfter(() -> click(login, R.id.btn_login)));
        assertTrue(login.isFinishing());
        // Then the IM connects and the main screen is told to set itself up for the user.
        waitFor(() -> EventBus.getDefault().getStickyEvent(BaseBean.class) != null);
        // removeStickyEvent returns the event and also clears it from the default bus, so nothing
        // stale is left behind.
        assertEquals("initFragment", EventBus.getDefault().removeStickyEvent(BaseBean.class).msg);
        assertEquals("13800000001", UserHelper.get().getPhone());
        // The login only has to leave a non-empty IM token; its value is not checked.
        assertTrue(UserHelper.get().getRongToken().length() > 0);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() throws Exception {
        LoginActivity login = start(new Intent(mApp, LoginActivity.class));
        click(login, R.id.tv_register);
        RegisterActivity register = startNext(login);
        // Asking for a code before a phone number is entered is refused.
        assertEquals(en.register.enterMobileNo, toastAfter(() -> click(register, R.id.tv_get_code)));

        click(register, R.id.ll_country);
        WheelPicker countries = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_select);
        // The wheel holds country display names in the default locale, so France's index is looked
        // up in its data rather than fixed.
        countries.setValue(countries.getData().indexOf(new Locale("", "FR").getDisplayCountry()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals(new Locale("", "FR").getDisplayCountry(), text(register, R.id.tv_country));

        type(register, R.id.et_phone, "13800000002");
        assertEquals("The code has been sent", toastAfter(() -> click(register, R.id.tv_get_code)));
        // The code is read back from the test server for this phone, as if taken from the SMS.
        type(register, R.id.et_code, sServer.smsCode("13800000002"));
        type(register, R.id.et_password, "secret2");
        type(register, R.id.et_password_again, "secret3");
        // secret2 and secret3 differ, so the mismatch refusal comes before any later check.
        assertEquals(en.register.inputPasswordErrors, toastAfter(() -> click(register, R.id.btn_register)));
        type(register, R.id.et_password_again, "secret2");
        // Once the passwords match, the form still refuses until select_img is clicked.
        assertEquals(en.register.describe, toastAfter(() -> click(register, R.id.btn_register)));
        click(register, R.id.select_img);
        assertEquals("Registered", toastAfter(() -> click(register, R.id.btn_register)));
        assertTrue(register.isFinishing());

        // answer runs the call with a callback and returns what the callback receives. The stored
        // nationality proves the chosen country reached the server.
        LoginBean loggedIn = (LoginBean) answer(LoginBean.class, callback -> LoginHttp.get().login("13800000002", "secret2", callback));
        assertEquals(new Locale("", "FR").getDisplayCountry(), loggedIn.data.userInfo.nationality);
    }

    @Test
    public void readTheTermsInTheChosenLanguage() throws Exception {
        RegisterActivity register = start(new Intent(mApp, RegisterActivity.class));
        click(register, R.id.select_tv);
        // The terms screen is not started at once, so the test polls until an activity is queued
        // before taking it.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        TipActivity terms = startNext(register);
        assertTrue(text(terms, R.id.text).startsWith("Terms of Service"));
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        createAccount("13800000003", "old");
        LoginActivity login = start(new Intent(mApp, LoginActivity.class));
        click(login, R.id.tv_forget_password);
        ForgotPasswordActivity forgot = startNext(login);
        // Confirming an empty form reports the missing phone first.
        assertEquals(en.forgetPassword.enterMobileNo, toastAfter(() -> click(forgot, R.id.btn_confirm)));

        type(forgot, R.id.et_phone, "13800000003");
        assertEquals("The code has been sent", toastAfter(() -> click(forgot, R.id.tv_get_code)));
        type(forgot, R.id.et_code, sServer.smsCode("13800000003"));
        type(forgot, R.id.et_password, "new");
        type(forgot, R.id.et_password_again, "new");
        assertEquals("The password has been changed", toastAfter(() -> click(forgot, R.id.btn_confirm)));
        assertTrue(forgot.isFinishing());

        // When the login fails, answer yields the error message rather than a bean, which is why
        // this result is compared with a string.
        assertEquals("Wrong phone number or password", answer(LoginBean.class, callback -> LoginHttp.get().login("13800000003", "old", callback)));
        // The new password now produces a LoginBean.
        assertTrue(answer(LoginBean.class, callback -> LoginHttp.get().login("13800000003", "new", callback)) instanceof LoginBean);
    }
}
