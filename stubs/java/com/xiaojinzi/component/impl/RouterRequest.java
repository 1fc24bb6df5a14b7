/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * one navigation as built by Router.with(..): where from, which route, the extras, the request
 * code and the intent flags. Interceptors see it through their Chain.
 */
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.os.Bundle;

public class RouterRequest {

    public final Context context;
    /** "host/path", the key of the route tables. */
    public final String hostAndPath;
    /** Put into the started Intent as extras. */
    public final Bundle bundle;
    /** Null: the page is started with startActivity, else with startActivityForResult. */
    public final Integer requestCode;
    public final int intentFlags;

    RouterRequest(Context context, String hostAndPath, Bundle bundle, Integer requestCode, int intentFlags) {
        this.context = context;
        this.hostAndPath = hostAndPath;
        this.bundle = bundle;
        this.requestCode = requestCode;
        this.intentFlags = intentFlags;
    }
}
