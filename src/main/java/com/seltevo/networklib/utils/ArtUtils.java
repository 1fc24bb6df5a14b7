/*
 * Static helpers for app code. The component lookup requires the Application to implement App. The
 * start, snackbar and exit helpers go through the static AppManager, which exists only once the
 * AppComponent has constructed it. The size helpers read the display metrics of the given
 * context's resources.
 */
package com.seltevo.networklib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.seltevo.networklib.base.App;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.integration.AppManager;

/**
 * The framework's shortcuts: the AppComponent, starting activities, the activity stack, sizes.
 */
public class ArtUtils {

    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Throws ClassCastException if the application class does not implement App.
        return ((App) context.getApplicationContext()).getAppComponent();
    }


    /** Starts the intent from the current activity (or the Application, as a new task). */
    public static void startActivity(Intent intent) {
        // Throws NullPointerException if called before the AppManager is constructed, since
        // getAppManager returns null until then.
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivityResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text, false);
    }

    public static void killAll() {
        AppManager.getAppManager().killAll();
    }

    public static void exitApp() {
        AppManager.getAppManager().appExit();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeidth(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Full screen: the content is laid out under a hidden status bar. */
    public static void statuInScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The value is assigned rather than OR-ed, so any other system UI visibility flags already
        // on the decor view are replaced.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
