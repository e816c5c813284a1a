package com.alibaba.android.split;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口到实现类的工厂: newInstance 每次按参数新建, getInstance 返回同一个实例
 */
public class BeanFactory {
    private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    static {
        IMPLEMENTATIONS.put(ILogger.class, LogcatLogger.class);
        IMPLEMENTATIONS.put(IMonitor.class, LogcatMonitor.class);
    }

    public static Object newInstance(Class<?> type, Object[] args) {
        Class<?> implementation = IMPLEMENTATIONS.get(type);
        if (implementation == null) {
            throw new IllegalArgumentException("No implementation for " + type.getName());
        }
        for (Constructor<?> constructor : implementation.getConstructors()) {
            if (constructor.getParameterTypes().length == args.length) {
                try {
                    return constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + implementation.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + implementation.getName() + " takes " + args.length + " arguments");
    }

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            instance = newInstance(type, new Object[0]);
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
