/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * base of a module's route table (<Host>RouterGenerated), filled by initMap on first use.
 */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {

    /** "host/path" to the route's page. */
    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();
    private boolean initialized;

    public abstract String getHost();

    public void initMap() {
    }

    public synchronized Map<String, RouterBean> getRouterMap() {
        if (!initialized) {
            initialized = true;
            initMap();
        }
        return routerBeanMap;
    }
}
