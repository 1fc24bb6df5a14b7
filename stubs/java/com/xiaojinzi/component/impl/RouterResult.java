/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * a navigation that started its page: the request as made and as it reached the page.
 */
package com.xiaojinzi.component.impl;

public class RouterResult {

    public final RouterRequest originalRequest;
    public final RouterRequest finalRequest;

    RouterResult(RouterRequest originalRequest, RouterRequest finalRequest) {
        this.originalRequest = originalRequest;
        this.finalRequest = finalRequest;
    }
}
