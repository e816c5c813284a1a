/*
 * Pairs a permission name with whether it was granted. Equality and the hash use only name. Two
 * results for the same permission with different granted flags are therefore equal and collide in
 * sets and maps.
 */
package com.calteno.open.permission;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Permission {
    private static transient IpChange $ipChange;
    /**
     * Mutable, unlike name. It plays no part in equals or hashCode, so changing it keeps a HashSet
     * entry findable.
     */
    public boolean granted;
    public final String name;

    public Permission(String name2, boolean granted2) {
        name = name2;
        granted = granted2;
    }

    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1242")) {
            return ((Boolean) ipChange.ipc$dispatch("1242", new Object[]{this, o})).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Permission that = (Permission) o;
        // TextUtils.equals also treats two null names as equal.
        return TextUtils.equals(name, that.name);
    }

    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1273")) {
            return ((Integer) ipChange.ipc$dispatch("1273", new Object[]{this})).intValue();
        }
        // equals compares only the name, so the hash must not depend on granted
        return name.hashCode();
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1329")) {
            return (String) ipChange.ipc$dispatch("1329", new Object[]{this});
        }
        // Example: name "android.permission.CAMERA" with granted true prints
        // Permission{name='android.permission.CAMERA', granted=true}.
        return "Permission{name='" + name + '\'' + ", granted=" + granted + '}';
    }
}
