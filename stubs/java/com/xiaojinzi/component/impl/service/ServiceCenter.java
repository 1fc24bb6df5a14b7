/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * starts the service part (<Host>ServiceGenerated) of a module when it registers, if it has one,
 * and stops it when the module is removed.
 */
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.service.IComponentHostService;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ServiceCenter {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Map<String, IComponentHostService> modules = new HashMap<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        String name = "com.xiaojinzi.component.impl.service."
                + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "ServiceGenerated";
        IComponentHostService service;
        try {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
            constructor.setAccessible(true);
            service = (IComponentHostService) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            return; // a module without services
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + name, e);
        }
        modules.put(host, service);
        service.onCreate(Component.getApplication());
    }

    public synchronized void unregister(String host) {
        IComponentHostService service = modules.remove(host);
        if (service != null) {
            service.onDestory();
        }
    }
}
