package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1: the launcher, WelcomeActivity, after its 2 s wait (first launch and the guide: see
 * AppStartWalkthroughTest). The rules it rests on: a remembered login wins and goes through the
 * server; a failed or missing one falls back to the main page; the trial flag logs in the trial
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends UserScreens {

    WelcomeActivity launch() {
        return show(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** A login the app stored earlier with "remember password". */
    void remember(String account, String password) {
        LoginData.LoginInfo info = new LoginData.LoginInfo();
        info.userName = account;
        info.passWord = password;
        CommDateGlobal.setLoginInfo(app, info);
        SharedPreHelper.setBooleanSF(app, "SGY_REMIND_PWD", true);
        SharedPreHelper.setBooleanSF(app, "SGY_IS_LOGIN_FRIST", true);
    }

    @Test
    public void rememberedLoginLogsInThroughTheServerAndGoesOn() {
        JsonObject account = TestBackend.SERVER.addAccount("13900000011", "pw-remembered", "2");
        remember("13900000011", "pw-remembered");
        WelcomeActivity welcome = launch();
        assertEquals(mainPage, nextScreen(10).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        LoginData.LoginResultInfo result = CommDateGlobal.getLoginResultInfo(app);
        assertEquals(account.get("id").getAsString(), result.id);
        String token = TestBackend.SERVER.rows("user").stream().filter(u -> u.get("id").equals(account.get("id")))
                .findFirst().get().get("token").getAsString();
        assertEquals(token, result.token);
        assertEquals(result.rytoken, RongIM.getInstance().getConnectedToken());
    }

    @Test
    public void failedOrMissingRememberedLoginGoesToTheMainPageWithoutLogin() {
        // the password was changed elsewhere: the login fails (what 2) and the app goes on
        TestBackend.SERVER.addAccount("13900000012", "pw-new", "2");
        remember("13900000012", "pw-old");
        WelcomeActivity welcome = launch();
        assertEquals(mainPage, nextScreen(10).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(null, CommDateGlobal.getLoginResultInfo(app).token);

        // the flag is set but nothing is stored: the flag is cleared
        CommDateGlobal.setLoginInfo(app, null);
        SharedPreHelper.setBooleanSF(app, "SGY_REMIND_PWD", true);
        launch();
        assertEquals(mainPage, nextScreen(10).getComponent().getClassName());
        assertFalse(SharedPreHelper.getBooleanSF(app, "SGY_REMIND_PWD"));
    }

    @Test
    public void trialFlagLogsInTheTrialAccount() {
        JsonObject trial = new JsonObject();
        trial.addProperty("id", 109);
        trial.addProperty("account", "DEFAULT_USER_NAME");
        trial.addProperty("password", "DEFAULT_PASSWORD");
        trial.addProperty("category", "2");
        TestBackend.SERVER.addAccount(trial);
        SharedPreHelper.setBooleanSF(app, "SGY_IS_DEFAULT", true);
        launch();
        assertEquals(mainPage, nextScreen(10).getComponent().getClassName());
        assertEquals("109", CommDateGlobal.getLoginResultInfo(app).id);
        assertTrue(SharedPreHelper.getBooleanSF(app, "SGY_IS_LOGIN_FRIST"));
    }
}
