/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * a navigation that failed (unknown route, missing or failing interceptor, start failed).
 */
package com.xiaojinzi.component.impl;

public class RouterErrorResult {

    public final RouterRequest originalRequest;
    private final Throwable error;

    RouterErrorResult(RouterRequest originalRequest, Throwable error) {
        this.originalRequest = originalRequest;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
