/*
 * Main-thread callback for a cancelled route request; the request it receives may be null.
 */
package com.xiaojinzi.component.impl;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

public interface OnRouterCancel {

    /**
     * 当路由请求被取消的时候的回调方法
     */
    @MainThread
    void onCancel(@Nullable RouterRequest request);

}
