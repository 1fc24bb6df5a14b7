package com.seltevo.aac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.utils.ArtUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * The stub server that every test's app talks to (one per test run, started on a free port), the
 * app's backend setting pointed at it, and a wait that runs the main looper.
 */
public final class TestBackend {

    public static final StubServer SERVER = new StubServer();
    private static String url;
    private static Object app;

    private TestBackend() {
    }

    /**
     * Starts the server once and points the app's backend setting at it; each test's app (a new
     * Application) starts with an empty backend.
     */
    public static synchronized StubServer start() {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            SERVER.clear();
            forgetAppStatics();
        }
        if (url == null) {
            try {
                url = SERVER.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(GlobalConfigModule.BACKEND_SETTING, url);
        return SERVER;
    }

    /** What a new process would not have: the static state an earlier test's app left. */
    private static void forgetAppStatics() {
        AlertHelper.mAlertHelper = null;
        try {
            Field toast = AlertHelper.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
            for (String name : new String[]{"loginInfo", "userResultInfo"}) {
                Field f = CommDateGlobal.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int accounts;

    /**
     * A new account of the given user type (LoginData's user.category), logged in through the
     * app's own UserService and stored with CommDateGlobal as the login screen stores it.
     */
    public static LoginData.LoginResultInfo loginAs(Context context, String category) {
        start();
        String account = "user" + (++accounts) + "_" + category;
        SERVER.addAccount(account, "pw123456", category);
        LoginData.LoginInfo info = new LoginData.LoginInfo();
        info.userName = account;
        info.passWord = "pw123456";
        info.loginType = 1;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(info));
        BaseJson<LoginData.LoginResultInfo> result = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                .createRetrofitService(UserService.class).login(body).blockingFirst();
        CommDateGlobal.setLoginInfo(context, info);
        CommDateGlobal.setLoginResultInfo(context, result.data);
        return result.data;
    }

    /**
     * Lets the requests the test's app has under way end and their answers reach the main thread:
     * before a tap, as a user waits for a screen to load, and after a test (its @After), so that no
     * answer lands in the next test's app.
     */
    public static void finishRequests() {
        okhttp3.Dispatcher calls = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).okHttpClient().dispatcher();
        int[] quiet = {0};
        waitFor(() -> {
            quiet[0] = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 5;
        }, 20);
    }

    /** Runs the main looper until the condition holds, failing after the given seconds. */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + seconds + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
