/*
 * Creates and caches one implementation per known service interface, picking the concrete class by
 * comparing the requested Class with a fixed set of interfaces. The lookup and creation run under
 * a lock on the shared map, so concurrent callers asking for the same interface receive the same
 * instance. ServiceManager calls generate when its own map has no entry, so an instance built here
 * is also kept there.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.IService;
import com.calteno.open.seer.port.service.IAssistantTracer;
import com.calteno.open.seer.port.service.IBizPageTracker;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.port.service.ILogger;
import com.calteno.open.seer.port.service.IRequestService;
import com.calteno.open.seer.upload.service.api.RequestServiceImpl;
import com.calteno.open.seer.util.AssertUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {
    /**
     * Keyed by the requested interface class; holds every instance that generate has built.
     */
    public static Map<Class, Object> instances = new ConcurrentHashMap<>();

    public static <T extends IService> T generate(Class<T> serviceClass) {
        Object o;
        // Makes check-then-create atomic; without the lock two threads could both see null and
        // each build a separate instance.
        synchronized (instances) {
            o = instances.get(serviceClass);
            if (o == null) {
                if (IRequestService.class.equals(serviceClass)) {
                    o = new RequestServiceImpl();
                } else if (IGlobalParamsService.class.equals(serviceClass)) {
                    o = new SeerParamsService();
                } else if (IKnife.class.equals(serviceClass)) {
                    o = new KnifeServiceImpl();
                } else if (ILogger.class.equals(serviceClass)) {
                    o = new LoggerImpl();
                } else if (IAssistantTracer.class.equals(serviceClass)) {
                    o = new AssistantTracerImpl();
                } else if (IBizPageTracker.class.equals(serviceClass)) {
                    o = new BizPageTrackerImpl();
                } else {
                    // If AssertUtil.fail returns, o stays null, nothing is cached and the caller
                    // receives null.
                    AssertUtil.fail("Unknown class: " + serviceClass);
                }
                // Only non-null results are cached, so an unknown class is looked up again on the
                // next call.
                if (o != null) {
                    instances.put(serviceClass, o);
                }
            }
        }
        // Unchecked cast: nothing here verifies that the stored object matches the caller's T.
        return (T) o;
    }

}
