/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * one running navigation: the interceptor chain and the start of the page. It runs on the
 * calling thread and tells its callback once, unless an interceptor stops it by not proceeding.
 */
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.CallbackAdapter;
import com.xiaojinzi.component.support.NavigationDisposable;

import java.util.ArrayList;
import java.util.List;

final class Navigation implements NavigationDisposable {

    private static final String TAG = "Router";

    private final RouterRequest originalRequest;
    @Nullable
    private final CallbackAdapter callback;
    private final List<RouterInterceptor> interceptors = new ArrayList<>();
    private boolean finished;

    Navigation(RouterRequest originalRequest, @Nullable CallbackAdapter callback) {
        this.originalRequest = originalRequest;
        this.callback = callback;
    }

    void start() {
        try {
            if (originalRequest.hostAndPath == null) {
                throw new IllegalArgumentException("no host and path given");
            }
            RouterBean bean = route(originalRequest);
            interceptors.addAll(InterceptorCenter.getInstance().getGlobalInterceptorList());
            for (String name : bean.getInterceptorNames()) {
                interceptors.add(InterceptorCenter.getInstance().getByName(name));
            }
        } catch (Throwable e) {
            fail(e);
            return;
        }
        run(0, originalRequest);
    }

    private RouterBean route(RouterRequest request) {
        RouterBean bean = Router.findRoute(request.hostAndPath);
        if (bean == null || bean.getTargetClass() == null) {
            throw new IllegalStateException("no page registered for route '" + request.hostAndPath + "'");
        }
        return bean;
    }

    private void run(final int index, final RouterRequest request) {
        if (finished) {
            return;
        }
        try {
            if (index < interceptors.size()) {
                interceptors.get(index).intercept(new RouterInterceptor.Chain() {
                    private boolean proceeded;

                    @Override
                    public RouterRequest request() {
                        return request;
                    }

                    @Override
                    public void proceed(RouterRequest next) {
                        if (proceeded) {
                            throw new IllegalStateException("proceed called twice by " + interceptors.get(index));
                        }
                        proceeded = true;
                        run(index + 1, next);
                    }
                });
            } else {
                startPage(request);
            }
        } catch (Throwable e) {
            fail(e);
        }
    }

    private void startPage(RouterRequest request) {
        RouterBean bean = route(request);
        Intent intent = new Intent(request.context, bean.getTargetClass());
        intent.putExtras(request.bundle);
        intent.addFlags(request.intentFlags);
        boolean fromActivity = request.context instanceof Activity;
        if (Component.isDebug()) {
            Log.d(TAG, "navigate to " + request.hostAndPath + " (" + bean.getDesc() + "), " + bean.getTargetClass().getName());
        }
        if (request.requestCode != null) {
            if (!fromActivity) {
                throw new IllegalStateException("a request code needs an Activity to start from: " + request.hostAndPath);
            }
            ((Activity) request.context).startActivityForResult(intent, request.requestCode);
        } else {
            if (!fromActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            request.context.startActivity(intent);
        }
        finished = true;
        if (callback != null) {
            callback.onSuccess(new RouterResult(originalRequest, request));
        }
    }

    private void fail(Throwable error) {
        if (finished) {
            // The page was started: this came from the caller's own onSuccess code.
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        }
        finished = true;
        Log.w(TAG, "navigation to " + originalRequest.hostAndPath + " failed", error);
        if (callback != null) {
            callback.onError(new RouterErrorResult(originalRequest, error));
        }
    }
}
