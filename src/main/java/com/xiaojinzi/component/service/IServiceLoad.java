package com.xiaojinzi.component.service;

import android.support.annotation.NonNull;

/**
 * 服务提供的类必须继承这个接口
 */
public interface IServiceLoad<T> {

    /**
     * 获取实际的服务对象
     */
    @NonNull
    T get();

}
