/*
 * Null-tolerant emptiness checks for collections and maps. Each returns true for null as well as
 * for a container with no elements.
 */
package com.calteno.open.seer.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;

    public CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        IpChange change = $ipChange;
        // The short-circuit || means isEmpty() is only called on a non-null collection; a null
        // argument returns true straight away.
        return !AndroidInstantRuntime.support(change, "37704") ? collection == null || collection.isEmpty() : (Boolean) change.ipc$dispatch("37704", new Object[]{collection});
    }

    public static boolean isEmpty(Map<?, ?> map) {
        IpChange change = $ipChange;
        return !AndroidInstantRuntime.support(change, "37708") ? map == null || map.isEmpty() : (Boolean) change.ipc$dispatch("37708", new Object[]{map});
    }
}
