package com.xiaojinzi.component.application;

import android.support.annotation.NonNull;

/**
 * Module lifecycle hook. Each register overload, by host application or by module name, has an
 * unregister taking the same kind of argument.
 */
public interface IComponentModuleApplication {

    /**
     * 组件被注册进去的时候调用
     *
     * @param hostApplication 持有 {@link IComponentHostApplication} 对象
     */
    void register(@NonNull IComponentHostApplication hostApplication);

    /**
     * 按模块名注册
     *
     * @param moduleName 模块名
     */
    void register(@NonNull String moduleName);

    /**
     * 组件被移除的时候调用
     *
     * @param hostApplication 持有 {@link IComponentHostApplication} 对象
     */
    void unregister(@NonNull IComponentHostApplication hostApplication);

    /**
     * 按模块名注销
     *
     * @param moduleName 模块名
     */
    void unregister(@NonNull String moduleName);

}
