/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * an interceptor runs before the page opens. It lets the navigation go on with
 * chain.proceed(chain.request()), or stops it by not proceeding, or fails it by throwing.
 */
package com.xiaojinzi.component.impl;

public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {

        RouterRequest request();

        /** Runs the next interceptor, or after the last one starts the page. */
        void proceed(RouterRequest request);
    }
}
