/* Stand-in for the hys utils library (com.hys.utils), not served by any registry: AppUtils, the
 * app's own package information from the PackageManager. */
package com.hys.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The PackageInfo of the running app, or null if the PackageManager does not know it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
