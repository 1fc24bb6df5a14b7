package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.xiaojinzi.component.impl.Router;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * J4: registering from the login page: the message code, the agreement page, and the identity
 * registration page (a page of the backend, opened with the account) that registers the account,
 * which then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends UserScreens {

    /** The URL the screen's web view was asked to load. */
    static String loadedUrl(WebActivity web) {
        X5WebView view = web.findViewById(R.id.mRvSelectProductList);
        return shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void newAccountWithMessageCodeAndAgreementThenLogsIn() throws IOException {
        Router.with(app).hostAndPath("user/login").navigate();
        LoginActivity login = (LoginActivity) show(nextScreen(1));
        tap(login, R.id.tv_register);
        RegisterActivity register = (RegisterActivity) show(nextScreen(1));

        type(register, R.id.ll_menu, "1390000");
        tap(register, R.id.tv_policy_type);
        assertEquals("手机格式不正确!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ll_menu, "13900000021");
        tap(register, R.id.tv_policy_type);
        TestBackend.waitFor(() -> TestBackend.SERVER.rows("msgcode").size() == 1, 10);
        JsonObject sms = TestBackend.SERVER.rows("msgcode").get(0);
        assertEquals("13900000021", sms.get("mobile").getAsString());
        TestBackend.waitFor(() -> ((TextView) register.findViewById(R.id.tv_policy_type)).getText().toString().startsWith("剩余"), 5);

        tap(register, R.id.mEtContent);
        WebActivity agreement = (WebActivity) show(nextScreen(1));
        assertEquals("http://agreement.example:8020/yhzcxy.html", loadedUrl(agreement));
        assertEquals("用户注册协议", agreement.mLlBarMenu.getMidText().getText().toString());

        type(register, R.id.tv_sc, sms.get("code").getAsString());
        type(register, R.id.tab_strategy, "newpass1");
        type(register, R.id.rl_content_top, "newpass1");
        tap(register, R.id.iv_policy_type);
        Intent identity = nextScreen(1);
        WebActivity page = (WebActivity) show(identity);
        String url = loadedUrl(page);
        assertEquals("http://203.0.113.10:8005/pages/sfzc.html?account=13900000021", url);

        // The page is the backend's: fetched from the stub server, its form registers the account.
        String backend = System.getProperty(GlobalConfigModule.BACKEND_SETTING);
        OkHttpClient http = new OkHttpClient();
        String html = http.newCall(new Request.Builder().url(backend + url.substring(url.indexOf("pages/"))).build())
                .execute().body().string();
        assertTrue(html, html.contains("name=\"username\" value=\"13900000021\""));
        String reply = http.newCall(new Request.Builder().url(backend + "register").post(new FormBody.Builder()
                .add("username", "13900000021").add("tel", "13900000021").add("code", sms.get("code").getAsString())
                .add("password", "newpass1").add("isAgree", "true").build()).build()).execute().body().string();
        assertEquals("200", JsonParser.parseString(reply).getAsJsonObject().get("code").getAsString());

        type(login, R.id.ll_menu, "13900000021");
        type(login, R.id.tab_strategy, "newpass1");
        tap(login, R.id.btn_login);
        TestBackend.waitFor(login::isFinishing, 10);
        assertEquals("13900000021", CommDateGlobal.getLoginResultInfo(app).user.account);
    }
}
