/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * a global interceptor of a module (one that runs for every route) and its priority; higher
 * priorities run first.
 */
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

public class InterceptorBean {

    public final RouterInterceptor interceptor;
    public final int priority;

    public InterceptorBean(RouterInterceptor interceptor, int priority) {
        this.interceptor = interceptor;
        this.priority = priority;
    }
}
