// Stand-in for the host app's framework: the service registry. findServiceByInterface hands out the
// host services (stand-ins) by their class name, one instance per name, made on first request.
package com.alipay.mobile.framework;

import java.util.HashMap;
import java.util.Map;

public class MicroApplicationContext {
    private final Map<String, Object> services = new HashMap<>();

    public synchronized Object findServiceByInterface(String name) {
        Object service = services.get(name);
        if (service == null && name != null && isHostService(name)) {
            try {
                service = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            services.put(name, service);
        }
        return service;
    }

    private static boolean isHostService(String name) {
        return name.equals("com.alipay.mobile.base.config.ConfigService")
                || name.equals("com.alipay.mobile.framework.service.common.RpcService")
                || name.equals("com.alipay.mobile.framework.service.common.TaskScheduleService")
                || name.equals("com.alipay.mobile.framework.service.ext.security.AuthService")
                || name.equals("com.alipay.mobile.rome.longlinkservice.LongLinkSyncService");
    }
}
