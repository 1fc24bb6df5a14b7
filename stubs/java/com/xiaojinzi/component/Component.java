/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the library's start. The Application calls init(..) once, before it registers the modules.
 */
package com.xiaojinzi.component;

import android.app.Application;

public class Component {

    private static Application application;
    private static boolean debug;

    private Component() {
    }

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("Component.init(application, debug) has not been called");
        }
        return application;
    }

    /** When true, every navigation is logged. */
    public static boolean isDebug() {
        return debug;
    }
}
