/*
 * Sends host-name lookups that go through libcore's Os interface to HttpDnsManager. hookDns swaps
 * the static Libcore.os field for a dynamic proxy. The proxy's handler intercepts getaddrinfo and
 * android_getaddrinfo and passes every other call, and any lookup the manager cannot answer, to
 * the saved original Os. The listener hears about the hook at most once per failure path and once
 * on success, because the handler drops it after reporting. hookDns does nothing while DNS is
 * disabled.
 */
package com.calteno.httpdns.usage.hook;

import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.DnsConstant;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;

import unnamed.DnsUtil;
import unnamed.HttpDnsLogger;
import unnamed.HttpDnsLogger2;
import unnamed.HttpDnsManager;
import unnamed.LoadResult3;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HookHttpDnsHelper {
    private static transient IpChange $ipChange;

    /**
     * The field is replaced only as the last step, so a failure in any earlier reflective step
     * leaves Libcore.os untouched. That failure is logged and reported as HOOK_OS_ERROR.
     */
    public static void hookDns(final IDnsHookListener dnsHookListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16536")) {
            ipChange.ipc$dispatch("16536", new Object[]{dnsHookListener});
            return;
        }
        if (!HttpDnsManager.isDnsEnabled()) {
            return;
        }
        try {
            Class libcoreClass = Class.forName("libcore.io.Libcore");
            Field osField = libcoreClass.getField("os");
            Object originOs = osField.get(null);
            Class osClass = Class.forName("libcore.io.Os");
            InvocationHandler invocationHandler = new HookOsInvocationHandler(originOs, dnsHookListener);
            // The proxy implements only Os, so every Os call made through Libcore.os now passes
            // through HookOsInvocationHandler.invoke.
            Object hookedOs = Proxy.newProxyInstance(libcoreClass.getClassLoader(), new Class[]{osClass}, invocationHandler);
            osField.set(null, hookedOs);
        } catch (Exception e) {
            HttpDnsLogger.logError(e.toString());
            if (dnsHookListener != null) {
                dnsHookListener.hookFail(DnsConstant.HookErrorMsg.HOOK_OS_ERROR);
            }
        }
    }

    public static class HookOsInvocationHandler implements InvocationHandler {
        private static transient IpChange $ipChange;

        /**
         * originalOs receives the forwarded calls, listener is cleared after its first report, and
         * aiFlagsField is cached from the first intercepted call.
         */
        public Object originalOs;
        public IDnsHookListener listener;
        public Field aiFlagsField;

        public HookOsInvocationHandler(Object originalOs, IDnsHookListener listener) {
            this.originalOs = originalOs;
            this.listener = listener;
        }

        /**
         * Method.invoke wraps exceptions thrown by the target, so rethrowing the cause lets
         * callers see the original Os exception type.
         */
        public final Object invokeOriginal(Method method, Object[] args) throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "16468")) {
                return ipChange.ipc$dispatch("16468", new Object[]{this, method, args});
            } else {
                try {
                    return method.invoke(originalOs, args);
                } catch (Throwable e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "16372")) {
                return ipChange.ipc$dispatch("16372", new Object[]{this, proxy, method, args});
            } else {
                // Matching is by name only, so every overload with either name is intercepted.
                if (TextUtils.equals("android_getaddrinfo", method.getName()) || TextUtils.equals("getaddrinfo", method.getName())) {

                    try {
                        // args[1] is the hints object, and its ai_flags field is looked up once.
                        // If that fails, the field stays null, hookFail fires only the first time,
                        // and every later call goes to the original lookup.
                        if (aiFlagsField == null) {
                            aiFlagsField = args[1].getClass().getDeclaredField("ai_flags");
                            aiFlagsField.setAccessible(true);
                        }
                    } catch (Exception e) {
                        HttpDnsLogger.logDebug("ai_flag get error:" + e);
                        if (listener != null) {
                            listener.hookFail(DnsConstant.HookErrorMsg.HOOK_AI_FLAGS_ERROR);
                            listener = null;
                        }
                    }

                    try {
                        // The Integer cast works because Field.get boxes the int ai_flags value.
                        if (args != null && args.length > 1 && args[0] instanceof String) {
                            // 当这个网址是IP的时候，不解析，直接返回
                            if (aiFlagsField != null && ((Integer) aiFlagsField.get(args[1])).intValue() != OsConstants.AI_NUMERICHOST) {
                                // Success is reported at the first qualifying lookup, before
                                // HttpDnsManager answers, so it means interception works, not that
                                // a result was found.
                                if (listener != null) {
                                    listener.hookSuccess();
                                    listener = null;
                                }

                                String host = (String) args[0];
                                LoadResult3 dnsResult = HttpDnsManager.getInstance().findDns(host);
                                if (dnsResult != null && dnsResult.hasItems()) {
                                    if (DnsUtil.isNotEmpty(dnsResult.getItems())) {
                                        InetAddress[] inetAddresses = new InetAddress[dnsResult.getItems().size()];
                                        for (int i = 0; i < dnsResult.getItems().size(); i++) {
                                            InetAddress inetAddress = InetAddress.getByName(dnsResult.getItems().get(i));
                                            inetAddresses[i] = inetAddress;
                                        }
                                        HttpDnsLogger2.log("hookSuccess", "host:" + host + "-ip:" + DnsUtil.joinWithDash(dnsResult.getItems()));
                                        HttpDnsLogger.logDebug("hook-Success:" + dnsResult.getItems());
                                        return inetAddresses;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure here, such as a malformed IP string, is logged, and control
                        // continues to the original lookup.
                        HttpDnsLogger2.log("hookException", e.getMessage());
                        HttpDnsLogger.logError("hook-exception:" + e);
                    }
                }
                // Reached for other Os methods, numeric hosts, empty results and every failure
                // above.
                return invokeOriginal(method, args);
            }
        }
    }
}
