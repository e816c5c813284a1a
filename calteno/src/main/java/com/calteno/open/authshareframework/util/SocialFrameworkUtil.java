/*
 * Static helpers for null-tolerant equality, varargs hashing and checking whether an app package
 * is installed. Each method first asks the patch runtime whether it replaces that method; if so,
 * the call and its arguments are forwarded there, and otherwise the method's own body runs. The
 * private constructor means the class is used only through its static methods.
 */
package com.calteno.open.authshareframework.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Arrays;

public class SocialFrameworkUtil {
    private static transient IpChange $ipChange;

    private SocialFrameworkUtil() {
    }

    /**
     * Two nulls compare equal through the identity check; a null first argument with a non-null
     * second returns false without calling equals.
     */
    public static boolean equals(final Object obj, final Object another) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14575")) {
            return ((Boolean) ipChange.ipc$dispatch("14575", new Object[]{obj, another})).booleanValue();
        }
        return obj == another || (obj != null && obj.equals(another));
    }

    /**
     * Delegates to Arrays.hashCode, so the result depends on the order of the fields, and a null
     * array hashes to 0.
     */
    public static int hash(final Object... fields) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "14621") ? ((Integer) ipChange.ipc$dispatch("14621", new Object[]{fields})).intValue() : Arrays.hashCode(fields);
    }

    public static boolean isAppInstalled(Context context, String pkgName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14687")) {
            return ((Boolean) ipChange.ipc$dispatch("14687", new Object[]{context, pkgName})).booleanValue();
        }
        // A null or empty package name, or a null context, returns false without querying the
        // package manager; any exception from the lookup, such as an unknown package, also gives
        // false.
        if (!TextUtils.isEmpty(pkgName) && context != null) {
            try {
                return context.getPackageManager().getPackageInfo(pkgName, 0) != null;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }
}
