/*
 * Callback contract that lets the caller carry out the navigation for a route request itself.
 */
package com.xiaojinzi.component.bean;

import android.support.annotation.NonNull;

import com.xiaojinzi.component.impl.RouterRequest;

public interface CustomerJump {

    /**
     * 是由使用者自己实现跳转功能
     */
    void jump(@NonNull RouterRequest request) throws Exception;

}
