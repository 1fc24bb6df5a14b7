package com.seltevo.aac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.ui.activity.WelcomeActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherMainFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app from its launcher, as a returning user starts it: the remembered login, then the main page and its menu. */
public final class AppStart {

    private AppStart() {
    }

    /** Starts the app from its launcher with the login it remembers; the main page it opens. */
    public static WeatherMainActivity launch(LoginData.LoginInfo remembered) {
        Application app = RuntimeEnvironment.getApplication();
        CommDateGlobal.setLoginInfo(app, remembered);
        SharedPreHelper.setBooleanSF(app, "SGY_REMIND_PWD", true);
        SharedPreHelper.setBooleanSF(app, "SGY_IS_LOGIN_FRIST", true);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens started
        }
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WeatherMainActivity.class, intent).setup().get();
    }

    /** Taps the main page's menu entry that shows the name (the entries the back office gives), once it shows. */
    public static void tapMenu(WeatherMainActivity main, String name) {
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherMainFragment).findFirst().orElseThrow(AssertionError::new);
        RecyclerView menu = page.getView().findViewById(com.seltevo.weatherbureaucomponent.R.id.mRvMenu);
        Touch.tapRow(menu, name);
    }
}
