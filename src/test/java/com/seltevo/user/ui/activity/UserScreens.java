package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user screens' tests share: the app as it starts (stub server, nothing stored, the
 * permissions the screens ask for granted), showing a screen from the intent the app gave, typing,
 * tapping, and the screens the app went on to.
 */
public abstract class UserScreens {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    /** Where the code sends every user after a login (see LoginActivity/WelcomeActivity). */
    static final String MAIN_PAGE = "weather/mainPage";

    /** The class name of the page behind MAIN_PAGE. */
    protected final String mainPage = WeatherMainActivity.class.getName();

    protected Application app;

    @Before
    public void startApp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // the app's static state from an earlier test's app
        CommDateGlobal.setLoginInfo(app, null);
        CommDateGlobal.setLoginResultInfo(app, null);
        AlertHelper.mAlertHelper = null;
        // the district table import that LoginActivity starts is the address part's job, tested there
        SharedPreHelper.setBooleanSF(app, "SGY_ADDRESS_ISSAVE", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE);
    }

    /** Puts on the server the trial account that the guide's 立即体验 logs in (id 109, which the login check sends to the login page). */
    public static JsonObject addTrialAccount() {
        JsonObject trial = new JsonObject();
        trial.addProperty("id", 109);
        trial.addProperty("account", "10000000000");
        trial.addProperty("password", "PASSWORD_PLACEHOLDER");
        trial.addProperty("name", "体验用户");
        trial.addProperty("category", "2");
        return TestBackend.SERVER.addAccount(trial);
    }

    /** The screen created, started and resumed from the intent the app gave. */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows the screen the intent names (one of the user part's). */
    @SuppressWarnings("unchecked")
    static Activity show(Intent intent) {
        try {
            return show((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A finger's tap on the view (a picture that shows no word), the page scrolled to show it. */
    static void tap(Activity screen, int id) {
        Touch.tap(Touch.scrollTo(screen.findViewById(id)));
    }

    /** A finger's tap on what shows the word on the screen, the page scrolled to show it. */
    static void tap(Activity screen, String word) {
        Touch.tap(Touch.scrollTo(Touch.text(screen.getWindow().getDecorView(), word)));
    }

    /** The next screen the app starts, waiting for it up to the given seconds. */
    Intent nextScreen(int seconds) {
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, seconds);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The class names of the screens started so far, in order (the list is taken). */
    List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }

    /** What the screen shows: the texts (or hints, or image descriptions) of its visible views. */
    static String texts(Activity screen) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out.isEmpty() ? "(no text)" : String.join(" | ", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                out.add(t.getText().toString());
            } else if (t.getHint() != null) {
                out.add("[" + t.getHint() + "]");
            }
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            out.add("[" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
