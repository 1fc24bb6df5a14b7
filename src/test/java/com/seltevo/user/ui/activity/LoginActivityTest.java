/*
 * Exercises the login page as the router opens it, each test starting from openLogin. One test
 * logs a registered account in with the remember box ticked. It then checks what was stored, the
 * two screens started, and that a second login page comes filled in. Another checks the messages
 * for empty fields and a wrong password, and that none of them starts a screen. The last checks
 * the clear and show-password icons and the register and forgotten-password links.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.managercomponent.ui.activity.MainManagerActivity;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J3: logging in from the login page (route user/login), as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends UserScreens {

    /** The login page as the app opens it (the route, e.g. after logging out). */
    LoginActivity openLogin() {
        // Navigating by route and then showing the intent that comes out gives the page as the app
        // itself opens it; nextScreen takes that intent off the started list.
        Router.with(app).hostAndPath("user/login").navigate();
        return (LoginActivity) show(nextScreen(1));
    }

    @Test
    public void registeredAccountLogsInIsStoredAndGoesToTheMainPage() {
        // addAccount returns the server's row, and its id is what the stored login is compared
        // with below.
        JsonObject account = TestBackend.SERVER.addAccount("farmer1", "secret1", "2");
        LoginActivity login = openLogin();
        type(login, R.id.ll_menu, "farmer1");
        type(login, R.id.tab_strategy, "secret1");
        tap(login, "记住密码");
        assertTrue(((CheckBox) login.findViewById(R.id.tv_username)).isChecked());
        Touch.tap(login.getWindow().getDecorView(), "登录");
        TestBackend.waitFor(login::isFinishing, 10);

        LoginData.LoginResultInfo stored = CommDateGlobal.getLoginResultInfo(app);
        assertEquals(account.get("id").getAsString(), stored.id);
        // The locally stored token must equal the one the server now holds for that id, so it was
        // issued by this login.
        assertEquals(TestBackend.SERVER.rows("user").stream().filter(u -> u.get("id").equals(account.get("id")))
                .findFirst().get().get("token").getAsString(), stored.token);
        assertEquals("2", stored.user.category);
        assertEquals("farmer1", CommDateGlobal.getLoginInfo(app).userName);
        assertTrue(SharedPreHelper.getBooleanSF(app, "SGY_REMIND_PWD"));
        assertFalse(SharedPreHelper.getBooleanSF(app, "SGY_IS_DEFAULT"));
        // the most recent screen first: the main page over the manager home
        assertEquals(Arrays.asList(mainPage, MainManagerActivity.class.getName()), startedScreens());

        // remembered: the next login page comes filled in
        LoginActivity again = openLogin();
        // Read on a fresh page after the box was ticked: both the account and the password fields
        // come back filled.
        assertEquals("farmer1", ((EditText) again.findViewById(R.id.ll_menu)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.tab_strategy)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessagesAndOpenNoOtherScreen() {
        TestBackend.SERVER.addAccount("farmer2", "secret2", "2");
        LoginActivity login = openLogin();
        Touch.tap(login.getWindow().getDecorView(), "登录");
        // The message is read right after the tap with no wait, so the empty-field checks answer
        // at once. The empty account is caught first, then, once an account is typed, the empty
        // password.
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ll_menu, "farmer2");
        Touch.tap(login.getWindow().getDecorView(), "登录");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        // no manager home (nor any other screen) before a login is answered
        assertEquals(Arrays.asList(), startedScreens());

        type(login, R.id.tab_strategy, "wrong");
        Touch.tap(login.getWindow().getDecorView(), "登录");
        // The wrong-password message comes back from the server, so the test waits for it. The
        // page then stays open, nothing is stored and no screen is started.
        TestBackend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertFalse(login.isFinishing());
        assertNull(CommDateGlobal.getLoginInfo(app));
        assertEquals(Arrays.asList(), startedScreens());
    }

    @Test
    public void accountAndPasswordIconsAndTheLinksOfThePage() {
        LoginActivity login = openLogin();
        View clean = login.findViewById(R.id.iv_clean_account), see = login.findViewById(R.id.iv_see_password);
        EditText password = login.findViewById(R.id.tab_strategy);
        type(login, R.id.ll_menu, "someone");
        type(login, R.id.tab_strategy, "pw");
        assertEquals(View.VISIBLE, clean.getVisibility());
        tap(login, R.id.iv_see_password);
        // Each tap on the eye icon switches the field between the visible-password and password
        // input types, so two taps bring it back.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(login, R.id.iv_see_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertTrue(see.isShown());
        // The clean icon empties the account field.
        tap(login, R.id.iv_clean_account);
        assertEquals("", ((EditText) login.findViewById(R.id.ll_menu)).getText().toString());

        tap(login, "注册账号");
        // Each link starts its own screen. nextScreen removes that intent, so the following check
        // sees only the next one.
        assertEquals(RegisterActivity.class.getName(), nextScreen(1).getComponent().getClassName());
        tap(login, "忘记密码");
        assertEquals(ForgetPasswordActivity.class.getName(), nextScreen(1).getComponent().getClassName());
    }
}
