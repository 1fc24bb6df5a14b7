/*
 * Each helper changes the activity's window directly when called. The colour setters first ask the
 * window to draw system bar backgrounds. The transparent variant also lays content out under the
 * bar through decor view flags. The light mode helper adds one flag to the decor view's existing
 * flags.
 */
package com.seltevo.networklib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: its colour, full transparency, and dark icons on light title bars.
 */
public class ConfigSystemBarUtils {

    public static void initSystemBar(Activity activity) {
        initSystemBar(activity, android.R.color.transparent);
    }

    public static void initSystemBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, not a colour value; the one-argument overload passes
        // android.R.color.transparent.
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Cleared because, while translucent status is set, the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons, for light title bars (Android 6 and later). */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ed into the current flags, so layout flags set by the other helpers stay in
            // place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
