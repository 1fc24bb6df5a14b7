/*
 * Main-thread callback that receives a non-null RouterErrorResult when a route request fails.
 */
package com.xiaojinzi.component.impl;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public interface OnRouterError {

    /**
     * 当路由请求出现错误的时候的回调方法
     */
    @MainThread
    void onError(@NonNull RouterErrorResult errorResult);

}
