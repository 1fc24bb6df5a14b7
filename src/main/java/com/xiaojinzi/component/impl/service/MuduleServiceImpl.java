/*
 * Gives every component host service empty lifecycle callbacks, so subclasses override only the
 * ones they need.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.xiaojinzi.component.service.IComponentHostService;

/**
 * 任何组件的一些通用的内容放在这边
 */
abstract class MuduleServiceImpl implements IComponentHostService {

    @Override
    public void onCreate(Application context) {
    }

    @Override
    public void onDestory() {
    }

}
