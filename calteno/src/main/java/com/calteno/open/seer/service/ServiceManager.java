/*
 * Resolves a service interface to its implementation, filling its map from ServiceFactory on a
 * miss. An implementation registered through setService wins over the factory, because getService
 * reads this map first.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.IService;
import com.calteno.open.seer.util.AssertUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    public static Map<Class, Object> services = new ConcurrentHashMap<>();

    public static <T extends IService> T getService(Class<T> clazz) {
        // Unlocked: two threads missing together both call generate, which returns its one cached
        // instance, so both puts store the same object.
        Object serviceObj = services.get(clazz);
        if (serviceObj == null) {
            serviceObj = ServiceFactory.generate(clazz);
            if (serviceObj != null) {
                setService(clazz, serviceObj);
            }
        }
        AssertUtil.mustNotNull(serviceObj, "No impl: " + clazz);
        return (T) serviceObj;
    }

    public static void setService(Class<? extends IService> clazz, Object serviceImpl) {
        // Only interface classes are accepted as keys.
        AssertUtil.mustOk(null != clazz && clazz.isInterface());
        services.put(clazz, serviceImpl);
    }

}
