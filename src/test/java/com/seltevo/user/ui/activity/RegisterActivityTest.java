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
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.xiaojinzi.component.impl.Router;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J4: registering from the login page: the message code, the agreement page, and the identity
 * registration page (a page of the backend, opened with the account, that the web view loads from
 * the server of the backend setting) whose form registers the account, which then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends UserScreens {

    /** The URL the screen's web view was asked to load. */
    static String loadedUrl(WebActivity web) {
        X5WebView view = web.findViewById(R.id.mRvSelectProductList);
        return shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl();
    }

    /** Posts the page's form as a browser does: each field with what the user typed, else the value the page gave it. */
    static String submit(String page, Map<String, String> typed) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String html = http.newCall(new Request.Builder().url(page).build()).execute().body().string();
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(html);
        assertTrue(html, form.find());
        FormBody.Builder fields = new FormBody.Builder();
        for (Matcher input = Pattern.compile("<input name=\"([^\"]*)\"(?: value=\"([^\"]*)\")?").matcher(html); input.find(); ) {
            fields.add(input.group(1), typed.getOrDefault(input.group(1), input.group(2) == null ? "" : input.group(2)));
        }
        Request post = new Request.Builder().url(HttpUrl.parse(page).resolve(form.group(1))).post(fields.build()).build();
        return http.newCall(post).execute().body().string();
    }

    @Test
    public void newAccountWithMessageCodeAndAgreementThenLogsIn() throws IOException {
        Router.with(app).hostAndPath("user/login").navigate();
        LoginActivity login = (LoginActivity) show(nextScreen(1));
        Touch.tap(login.getWindow().getDecorView(), "注册账号");
        RegisterActivity register = (RegisterActivity) show(nextScreen(1));

        type(register, R.id.ll_menu, "1390000");
        Touch.tap(register.getWindow().getDecorView(), "发送");
        assertEquals("手机格式不正确!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ll_menu, "13900000021");
        Touch.tap(register.getWindow().getDecorView(), "发送");
        TestBackend.waitFor(() -> TestBackend.SERVER.rows("msgcode").size() == 1, 10);
        JsonObject sms = TestBackend.SERVER.rows("msgcode").get(0);
        assertEquals("13900000021", sms.get("mobile").getAsString());
        TestBackend.waitFor(() -> ((TextView) register.findViewById(R.id.tv_policy_type)).getText().toString().startsWith("剩余"), 5);

        Touch.tap(register.getWindow().getDecorView(), "《用户注册协议》");
        WebActivity agreement = (WebActivity) show(nextScreen(1));
        assertEquals("http://agreement.example:8020/yhzcxy.html", loadedUrl(agreement));
        assertEquals("用户注册协议", agreement.mLlBarMenu.getMidText().getText().toString());

        type(register, R.id.tv_sc, sms.get("code").getAsString());
        type(register, R.id.tab_strategy, "newpass1");
        type(register, R.id.rl_content_top, "newpass1");
        // the form's 注册 (the bar above it shows the same word)
        Touch.tap(register.findViewById(R.id.not_show), "注册");
        Intent identity = nextScreen(1);
        WebActivity page = (WebActivity) show(identity);
        // the backend's page (the code's address under /pages), loaded from the server of the backend setting
        String url = loadedUrl(page);
        assertEquals(System.getProperty(GlobalConfigModule.BACKEND_SETTING) + "pages/sfzc.html?account=13900000021", url);

        // the page's form, filled in and posted, registers the account
        String reply = submit(url, Map.of("tel", "13900000021", "code", sms.get("code").getAsString(),
                "password", "newpass1", "isAgree", "true"));
        assertEquals(reply, "200", JsonParser.parseString(reply).getAsJsonObject().get("code").getAsString());
        assertEquals(1, TestBackend.SERVER.rows("user").stream().filter(u -> u.get("account").getAsString().equals("13900000021")).count());

        type(login, R.id.ll_menu, "13900000021");
        type(login, R.id.tab_strategy, "newpass1");
        Touch.tap(login.getWindow().getDecorView(), "登录");
        TestBackend.waitFor(login::isFinishing, 10);
        assertEquals("13900000021", CommDateGlobal.getLoginResultInfo(app).user.account);
    }
}
