/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * registers modules by host. The Application calls, after Component.init(..),
 * ModuleManager.getInstance().registerArr("app", "user", ...); each host's
 * <Host>ModuleApplicationGeneratedDefault is made and its onCreate run. Registering a host again
 * first removes the earlier one (its onDestory runs), so a new Application starts afresh.
 */
package com.xiaojinzi.component.impl.application;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.application.IComponentHostApplication;
import com.xiaojinzi.component.application.IComponentModuleApplication;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ModuleManager implements IComponentModuleApplication {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, IComponentHostApplication> modules = new HashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerArr(String... hosts) {
        for (String host : hosts) {
            register(host);
        }
    }

    @Override
    public synchronized void register(IComponentHostApplication hostApplication) {
        unregister(hostApplication.getHost());
        modules.put(hostApplication.getHost(), hostApplication);
        hostApplication.onCreate(Component.getApplication());
    }

    @Override
    public void register(String host) {
        String name = "com.xiaojinzi.component.impl.application."
                + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "ModuleApplicationGeneratedDefault";
        IComponentHostApplication hostApplication;
        try {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
            constructor.setAccessible(true);
            hostApplication = (IComponentHostApplication) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no module application for host '" + host + "': " + name, e);
        }
        register(hostApplication);
    }

    @Override
    public synchronized void unregister(IComponentHostApplication hostApplication) {
        if (modules.get(hostApplication.getHost()) == hostApplication) {
            unregister(hostApplication.getHost());
        }
    }

    @Override
    public synchronized void unregister(String host) {
        IComponentHostApplication hostApplication = modules.remove(host);
        if (hostApplication != null) {
            hostApplication.onDestory();
        }
    }
}
