/*
 * Lazily creates and caches the built-in default implementation for each known adapter interface.
 * generate looks the interface up in a concurrent map. On a miss it builds the matching Default
 * class from a fixed chain of thirteen checks and stores it, so later calls return the same
 * object. Locking is per interface class, so creating one service does not block another.
 */
package com.alibaba.android.agua.service;

import com.alibaba.android.agua.base.DefaultAlarm;
import com.alibaba.android.agua.base.DefaultAssertImpl;
import com.alibaba.android.agua.base.DefaultCompressAdapter;
import com.alibaba.android.agua.base.DefaultEnvironment;
import com.alibaba.android.agua.base.DefaultInstallInfo;
import com.alibaba.android.agua.base.DefaultLifecycleAdapter;
import com.alibaba.android.agua.base.DefaultNetworkAdapter;
import com.alibaba.android.agua.base.DefaultNetworkStatusAdapter;
import com.alibaba.android.agua.base.DefaultRequestCallbackHandler;
import com.alibaba.android.agua.base.DefaultTraceLog;
import com.alibaba.android.agua.base.DefaultUserInfoGetter;
import com.alibaba.android.agua.base.DefaultUtStat;
import com.alibaba.android.agua.base.DefaultVerifyAdapter;
import com.alibaba.android.agua.export.base.adapter.IAssert;
import com.alibaba.android.agua.export.base.adapter.ICompressAdapter;
import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IInstallInfo;
import com.alibaba.android.agua.export.base.adapter.ILifecycleAdapter;
import com.alibaba.android.agua.export.base.adapter.INetWorkStatusAdapter;
import com.alibaba.android.agua.export.base.adapter.INetworkAdapter;
import com.alibaba.android.agua.export.base.adapter.IRequestCallbackHandler;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.export.base.adapter.IVerifyAdapter;
import com.alibaba.android.agua.export.base.adapter.stat.IAlarm;
import com.alibaba.android.agua.export.base.adapter.stat.ITraceLog;
import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;
import com.alibaba.android.agua.util.AssertUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务工厂
 *
 */
public class ServiceFactory {

    /**
     * Keyed by the interface Class; it holds only the defaults built here, separate from
     * ServiceManager's map.
     */
    private static Map<Class, Object> sServiceMap = new ConcurrentHashMap<>();

    public static <T> T generate(Class<T> tClass) {
        // Locking on the Class object makes check-then-create atomic per interface: two threads
        // asking for INetworkAdapter at once get the same DefaultNetworkAdapter, while a call for
        // IAlarm proceeds in parallel.
        synchronized (tClass) {
            Object impl = sServiceMap.get(tClass);
            if (impl == null) {
                // Matching uses exact Class equality, so a subinterface or implementation class
                // passed in falls through to the unknown branch.
                if (ICompressAdapter.class.equals(tClass)) {
                    impl = new DefaultCompressAdapter();
                } else if (INetworkAdapter.class.equals(tClass)) {
                    impl = new DefaultNetworkAdapter();
                } else if (IVerifyAdapter.class.equals(tClass)) {
                    impl = new DefaultVerifyAdapter();
                } else if (IInstallInfo.class.equals(tClass)) {
                    impl = new DefaultInstallInfo();
                } else if (IUtStat.class.equals(tClass)) {
                    impl = new DefaultUtStat();
                } else if (ITraceLog.class.equals(tClass)) {
                    impl = new DefaultTraceLog();
                } else if (IAlarm.class.equals(tClass)) {
                    impl = new DefaultAlarm();
                } else if (IAssert.class.equals(tClass)) {
                    impl = new DefaultAssertImpl();
                } else if (ILifecycleAdapter.class.equals(tClass)) {
                    impl = new DefaultLifecycleAdapter();
                } else if (IEnvironmentGetter.class.equals(tClass)) {
                    impl = new DefaultEnvironment();
                } else if (IUserInfoGetter.class.equals(tClass)) {
                    impl = new DefaultUserInfoGetter();
                } else if (INetWorkStatusAdapter.class.equals(tClass)) {
                    impl = new DefaultNetworkStatusAdapter();
                } else if (IRequestCallbackHandler.class.equals(tClass)) {
                    impl = new DefaultRequestCallbackHandler();
                } else {
                    // For an unmapped class, if AssertUtil.fail returns, impl stays null and
                    // nothing is cached, so null is returned and each later call reaches this
                    // branch again.
                    AssertUtil.fail("Unknown class: " + tClass);
                }
                if (impl != null) {
                    sServiceMap.put(tClass, impl);
                }
            }
            // The cast is unchecked; it relies on each branch creating an object of the type it
            // tested for.
            return (T) impl;
        }
    }
}
