/*
 * Service registry that returns the installed implementation for an interface, falling back to
 * ServiceFactory's default and caching it.
 */
package com.alibaba.android.agua.service;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.util.AssertUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务管理类
 *
 */
public class ServiceManager {

    private static Map<Class, Object> sServiceMap = new ConcurrentHashMap<>();

    /**
     * Two threads may both miss and call generate, but the factory hands both the same cached
     * default, so they store the same object; a null left after the fallback is reported through
     * mustNotNull.
     */
    public static <T> T getService(Class<T> tClass) {
        Object impl = sServiceMap.get(tClass);
        if (impl == null) {
            impl = ServiceFactory.generate(tClass);
            if (impl != null) {
                setService(tClass, impl);
            }
        }
        AssertUtil.mustNotNull(impl, "No impl: " + tClass);
        return (T) impl;
    }

    /**
     * Replaces any earlier entry, and only interfaces are accepted. Setting IEnvironmentGetter,
     * including its first lazy lookup through getService, records the app's init timestamp from
     * server time.
     */
    public static void setService(Class tClass, Object instance) {
        AssertUtil.mustOk(tClass != null && tClass.isInterface());
        sServiceMap.put(tClass, instance);
        if (tClass == IEnvironmentGetter.class) {
            AguaEnv.getInstance().setInitAppTimeStamp(AguaModelHelper.currentServerTimeMillis());
        }
    }
}
