/*
 * Tests the change-password screen and the login guard on its route. The first test logs in and
 * opens the screen from the settings page. It checks two rejected submissions, a short new
 * password and then a mismatched confirmation, with the server's password left unchanged, before a
 * matching pair is saved. The second test stores only id 109 and checks that the route starts the
 * login page and nothing else.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: the logged-in user changes the password (from the settings, route behind "user.isLogin");
 * the trial account (id 109) is sent to the login page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest extends UserScreens {

    /**
     * Reads the password straight from the server's user table, matching the id as a string; get()
     * throws if no row has that id.
     */
    String password(String id) {
        return TestBackend.SERVER.rows("user").stream().filter(u -> u.get("id").getAsString().equals(id))
                .findFirst().get().get("password").getAsString();
    }

    @Test
    public void loggedInUserChangesThePassword() {
        LoginData.LoginResultInfo user = TestBackend.loginAs(app, "2");
        SettingActivity setting = show(SettingActivity.class, null);
        tap(setting, "修改密码");
        UpdatePwdActivity change = (UpdatePwdActivity) show(nextScreen(1));

        type(change, R.id.et_produce, "pw123456");
        // "short" has five characters, below the six the length message names, so this attempt
        // fails before the two fields are compared.
        type(change, R.id.ll_produce, "short");
        type(change, R.id.mMainPaper, "short");
        tap(change, "确认修改");
        assertEquals("输入的新密码必须6-18位!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ll_produce, "changed1");
        tap(change, "确认修改");
        assertEquals("两次输入密码不相同!", ShadowToast.getTextOfLatestToast());
        assertEquals("pw123456", password(user.id));

        type(change, R.id.mMainPaper, "changed1");
        tap(change, "确认修改");
        TestBackend.waitFor(change::isFinishing, 10);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("changed1", password(user.id));
    }

    @Test
    public void trialAccountIsSentToTheLoginPage() {
        LoginData.LoginResultInfo info = new LoginData.LoginResultInfo();
        info.id = "109";
        CommDateGlobal.setLoginResultInfo(app, info);
        Router.with(app).hostAndPath("user/updatepwd/home").navigate();
        assertEquals(LoginActivity.class.getName(), nextScreen(1).getComponent().getClassName());
        // Once the login intent has been taken, nothing else was started, so the guarded page
        // itself never opened.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
