/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * base of a module's lifecycle (<Host>ModuleApplicationGeneratedDefault), whose onCreate and
 * onDestory add and remove the module's routes, services and interceptors.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentHostApplication;

public abstract class ModuleApplicationImpl implements IComponentHostApplication {

    /** Hook for a module's own lifecycle classes; these modules have none. */
    public void initList() {
    }

    @Override
    public void onCreate(Application application) {
        initList();
    }

    @Override
    public void onDestory() {
    }
}
