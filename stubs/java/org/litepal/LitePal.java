/* Stand-in for the LitePal library (org.litepal), not served by any registry: LitePal.initialize,
 * which hands the store the application Context that Connector opens the database with. */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    /** Call once from Application.onCreate, before any DataSupport or Connector call. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return context;
    }
}
