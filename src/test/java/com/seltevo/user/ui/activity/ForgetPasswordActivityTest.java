/*
 * Drives the forgotten-password flow end to end against the stub backend. An account is seeded,
 * the login page is opened through its route, and the reset screen is reached through its link.
 * Three submissions follow in order: no code, a wrong code, then the code the server stored. The
 * test then logs in with the new password on the same login screen, which stays open underneath.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5: a forgotten password reset with a message code, then a login with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends UserScreens {

    @Test
    public void resetWithTheMessageCodeThenLogInWithTheNewPassword() {
        // The account exists on the server before any screen opens, so the reset has a row to
        // change.
        TestBackend.SERVER.addAccount("13900000031", "forgotten", "2");
        Router.with(app).hostAndPath("user/login").navigate();
        LoginActivity login = (LoginActivity) show(nextScreen(1));
        tap(login, "忘记密码");
        ForgetPasswordActivity forget = (ForgetPasswordActivity) show(nextScreen(1));

        type(forget, R.id.ll_menu, "13900000031");
        tap(forget, "发送");
        // Sending the code is asynchronous, so the test waits up to ten seconds for the single
        // msgcode row. It then reads the code from that row rather than knowing it in advance.
        TestBackend.waitFor(() -> TestBackend.SERVER.rows("msgcode").size() == 1, 10);
        String code = TestBackend.SERVER.rows("msgcode").get(0).get("code").getAsString();
        type(forget, R.id.tab_strategy, "remembered");
        type(forget, R.id.rl_content_top, "remembered");
        tap(forget, "确定");
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        // Any six digits other than the stored code: if the server sent 000000 then 111111 is
        // typed, otherwise 000000, so the wrong-code branch always runs.
        type(forget, R.id.tv_sc, code.equals("000000") ? "111111" : "000000");
        tap(forget, "确定");
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertFalse(forget.isFinishing());

        type(forget, R.id.tv_sc, code);
        tap(forget, "确定");
        // Only the correct code finishes the screen, and the password is then read straight from
        // the server's user row.
        TestBackend.waitFor(forget::isFinishing, 10);
        assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("remembered", TestBackend.SERVER.rows("user").stream()
                .filter(u -> u.get("account").getAsString().equals("13900000031")).findFirst().get().get("password").getAsString());

        // The login screen opened at the start is reused, since the reset flow never finished it.
        type(login, R.id.ll_menu, "13900000031");
        type(login, R.id.tab_strategy, "remembered");
        tap(login, "登录");
        TestBackend.waitFor(login::isFinishing, 10);
        assertTrue(CommDateGlobal.getLoginResultInfo(app).token != null);
    }
}
