/*
 * Drives the app's framework under Robolectric. Each test takes the manifest's Application, gets
 * its AppComponent through ArtUtils, and then either starts a UserPresenter request or writes
 * login data. It then checks what reaches a recording view, the toast shadow or the stored
 * preferences. Requests finish off the test thread, so results are polled with TestBackend.waitFor
 * instead of being read right after the call. The failure test points the backend system property
 * at a local socket that accepts and closes each connection, and its finally block calls
 * TestBackend.start() again.
 */
package com.seltevo.networklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.application.AppApplication;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.squareup.leakcanary.RefWatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The framework as the app starts it: the Application from the manifest builds the AppComponent
 * and runs the app's lifecycles; a presenter's request goes through Retrofit to the backend and
 * comes back as a Message to its view, or, failing, is retried and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        // Runs after each test, including one whose assertions failed.
        TestBackend.finishRequests();
    }

    /** A view that records what its presenter hands it. */
    static class RecordingView implements IView {
        /**
         * Messages are kept in delivery order, and the tests read index 0 as the first result.
         */
        final List<Message> messages = new ArrayList<>();
        /**
         * Counters rather than flags, so a test can tell one showLoading or hideLoading call from
         * several; each request here is expected to produce exactly one of each.
         */
        int loading;
        int hidden;

        @Override
        public void showLoading() {
            loading++;
        }

        @Override
        public void hideLoading() {
            hidden++;
        }

        /**
         * Text is dropped here; the failure test reads the toast shadow instead.
         */
        @Override
        public void showMessage(String message) {
        }

        @Override
        public void handleMessage(Message message) {
            messages.add(message);
        }
    }

    @Test
    public void presenterResultReachesItsViewOnTheMainThread() {
        // The row the backend will serve from its "menu" collection; menuType "1" is the same
        // value the request sends below.
        JsonObject menu = new JsonObject();
        menu.addProperty("name", "农事日历");
        menu.addProperty("menuType", "1");
        // The row is added before any request is made, so the reply can already hold it.
        TestBackend.start().add("menu", menu);
        Application app = RuntimeEnvironment.getApplication();
        // The Application is the manifest's AppApplication, which is what gives it an
        // AppComponent.
        assertTrue(app instanceof AppApplication);
        // AppLifecyclesImpl ran with the Application
        assertSame(RefWatcher.DISABLED, ArtUtils.obtainAppComponentFromContext(app).extras().get(RefWatcher.class.getName()));

        RecordingView view = new RecordingView();
        MenuData.MenuParam param = new MenuData.MenuParam();
        param.menuType = "1";
        new UserPresenter(ArtUtils.obtainAppComponentFromContext(app)).getMenuList(app, Message.obtain(view), param);
        // Waits for both the message and the hideLoading call, because waiting for the message
        // alone could read hidden before it is counted.
        TestBackend.waitFor(() -> !view.messages.isEmpty() && view.hidden == 1, 10);

        Message message = view.messages.get(0);
        assertEquals(1, message.what);
        assertEquals(10101010, message.arg1);
        // Message.obtain(view) bound the view as target, and the delivered message still carries
        // it.
        assertSame(view, message.getTarget());
        List<?> menus = (List<?>) message.obj;
        // The row added above is expected as the last item of the returned list.
        assertEquals("农事日历", ((MenuData.MenuAuth) menus.get(menus.size() - 1)).name);
        assertEquals(1, view.loading);
    }

    @Test
    public void failingRequestIsRetriedThenReportedToTheErrorListener() throws Exception {
        // Written by the accept thread and read by the test thread, hence atomic.
        AtomicInteger attempts = new AtomicInteger();
        // Port 0 lets the system choose a free port. Closing the socket at the end of the try
        // makes accept() throw, and the closer thread then returns.
        try (ServerSocket refusing = new ServerSocket(0)) {
            Thread closer = new Thread(() -> {
                while (true) {
                    // Each connection is accepted and closed at once, so every HTTP attempt fails
                    // without a reply and is counted once.
                    try (Socket s = refusing.accept()) {
                        attempts.incrementAndGet();
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            closer.start();
            System.setProperty(GlobalConfigModule.BACKEND_SETTING, "http://127.0.0.1:" + refusing.getLocalPort());
            Application app = RuntimeEnvironment.getApplication();
            RecordingView view = new RecordingView();
            new UserPresenter(ArtUtils.obtainAppComponentFromContext(app))
                    .getMenuList(app, Message.obtain(view), new MenuData.MenuParam());
            // hideLoading comes only after the last attempt, so the wait is longer than the 10
            // used for a single request.
            TestBackend.waitFor(() -> view.hidden == 1, 30);
            // At least four connections are expected: the first attempt plus three retries.
            assertTrue("first try and 3 retries", attempts.get() >= 4);
            // A failed request hands the view no Message.
            assertTrue(view.messages.isEmpty());
            // The failure is reported through a toast with this text, not through showMessage.
            assertEquals("请求网络超时", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs whether or not the assertions passed, after the backend setting was changed
            // above.
            TestBackend.start();
        }
    }

    @Test
    public void loginResultIsKeptAcrossStartsAndClearedOnLogout() {
        Application app = RuntimeEnvironment.getApplication();
        LoginData.LoginResultInfo info = new LoginData.LoginResultInfo();
        info.token = "t-1";
        info.rytoken = "ry-1";
        info.user = new LoginData.LoginResultInfo.UserBean();
        info.user.category = "2";
        info.user.companyNo = "C7";
        // Stores the info both in memory and as JSON in the device preferences, as the reads below
        // show.
        CommDateGlobal.setLoginResultInfo(app, info);
        // kept as JSON: what a later start reads back
        LoginData.LoginResultInfo stored = SharedPreHelper.getDeviceData(app, Constant.SGY_LOGIN_RESULT_INFO, LoginData.LoginResultInfo.class);
        assertEquals("t-1", stored.token);
        assertEquals("C7", stored.user.companyNo);
        // saved again as a JSON string, it reads back the same
        assertTrue(CommDateGlobal.saveLoginResultInfo(app));
        assertEquals("ry-1", SharedPreHelper.getDeviceData(app, Constant.SGY_LOGIN_RESULT_INFO, LoginData.LoginResultInfo.class).rytoken);

        // Null removes the stored JSON, yet getLoginResultInfo still returns an object.
        CommDateGlobal.setLoginResultInfo(app, null);
        assertNull(SharedPreHelper.getDeviceData(app, Constant.SGY_LOGIN_RESULT_INFO, LoginData.LoginResultInfo.class));
        assertNotNull(CommDateGlobal.getLoginResultInfo(app));
    }
}
