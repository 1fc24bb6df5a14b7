/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the callback of navigate(callback), with empty defaults. onSuccess runs after the page was
 * started; onError when the route is unknown, an interceptor failed or the start failed.
 */
package com.xiaojinzi.component.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.xiaojinzi.component.impl.OnRouterCancel;
import com.xiaojinzi.component.impl.OnRouterError;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

public class CallbackAdapter implements OnRouterError, OnRouterCancel {

    public void onSuccess(@NonNull RouterResult result) {
    }

    @Override
    public void onError(@NonNull RouterErrorResult errorResult) {
    }

    @Override
    public void onCancel(@Nullable RouterRequest request) {
    }
}
