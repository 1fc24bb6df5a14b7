/*
 * Both tests call TestBackend.start() first, build a running SettingActivity with Robolectric,
 * send a Router request from it, and then read back from that activity's shadow what it was asked
 * to start.
 */
package com.xiaojinzi.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.seltevo.aac.TestBackend;
import com.seltevo.user.ui.activity.LoginActivity;
import com.seltevo.user.ui.activity.SettingActivity;
import com.xiaojinzi.component.support.CallbackAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The route tables as the Application registers them: a route opens its page from a running
 * screen with the extras and request code given; an unknown route ends in the error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void routeStartsItsPageWithTheExtras() {
        TestBackend.start();
        // setup() takes the activity through create, start, resume and visible, so the router is
        // handed a screen in its running state.
        SettingActivity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Router.with(from).hostAndPath("user/login").putString("account", "farmer").putInt("from", 7)
                .requestCode(3).navigate();
        // This is null if nothing was started for a result, and then the next assertion throws a
        // NullPointerException instead of reporting a failed assertion.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("farmer", started.intent.getStringExtra("account"));
        // The default of 0 differs from the 7 that was sent, so a missing extra fails here instead
        // of passing by accident.
        assertEquals(7, started.intent.getIntExtra("from", 0));
        assertEquals(3, started.requestCode);
    }

    @Test
    public void unknownRouteEndsInTheErrorCallback() {
        TestBackend.start();
        SettingActivity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This is a one-element array because the anonymous callback can only capture effectively
        // final locals, and it still needs a way to hand the result back out.
        final RouterErrorResult[] error = new RouterErrorResult[1];
        Router.with(from).hostAndPath("user/nowhere").navigate(new CallbackAdapter() {
            @Override
            public void onError(RouterErrorResult errorResult) {
                error[0] = errorResult;
            }
        });
        // The check runs right after navigate returns, with no looper idling in between, so the
        // test passes only if the error callback has already fired by then.
        assertTrue(error[0] != null);
        // The failed route must not have started any activity, with or without a request code.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
