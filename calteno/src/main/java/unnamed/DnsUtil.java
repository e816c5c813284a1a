/*
 * Static helpers for lists and threads. arrayToList and removeBlankStrings give a new empty
 * ArrayList for null or empty input, and joinWithDash relies on isNotEmpty and isMainThread to
 * decide whether to build anything. Each method first offers the call to the $ipChange dispatcher
 * under its own string key, and runs its own body only when the dispatcher does not take the call.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 列表与线程相关的辅助方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DnsUtil {

    /**
     * Nothing in this class assigns the dispatcher; while it is null or declines a method's key,
     * that method runs its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * @return 返回list，为null时，返回空的List
     */
    @NonNull
    public static <T> List<T> arrayToList(T[] a) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17554")) {
            return (List) ipChange.ipc$dispatch("17554", new Object[]{a});
        }
        if (a != null && a.length != 0) {
            // Elements are added one by one into a new ArrayList, so {"a","b"} gives a modifiable
            // list of size 2 that later changes to the array do not touch.
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, a);
            return arrayList;
        }
        return new ArrayList();
    }

    public static boolean isNotEmpty(List<?> value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17613")) {
            return ((Boolean) ipChange.ipc$dispatch("17613", new Object[]{value})).booleanValue();
        }
        return value != null && !value.isEmpty();
    }

    public static boolean isMainThread() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17621")) {
            return ((Boolean) ipChange.ipc$dispatch("17621", new Object[0])).booleanValue();
        }
        // True only when the calling thread's Looper is the main Looper; a thread with no Looper
        // gets null from myLooper and so reads false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 用"-"连接列表元素；列表为空或在主线程调用时返回空字符串
     */
    public static String joinWithDash(List<?> value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17707")) {
            return (String) ipChange.ipc$dispatch("17707", new Object[]{value});
        } else if (!isNotEmpty(value) || isMainThread()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < value.size(); i++) {
                // A dash goes before every element but the first, so [1, 2, 3] yields "1-2-3" and
                // a single element yields only its string form.
                if (i > 0) {
                    sb.append("-");
                }
                sb.append(value.get(i));
            }
            if (value.isEmpty()) {
                return "";
            }
            return sb.toString();
        }
    }

    /**
     * 过滤空字符串
     */
    @NonNull
    public static List<String> removeBlankStrings(List<String> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17758")) {
            return (List) ipChange.ipc$dispatch("17758", new Object[]{list});
        } else if (!isNotEmpty(list)) {
            return new ArrayList();
        } else {
            // Removal goes through the iterator so the list can shrink while it is walked; the
            // caller's own list is edited in place and returned.
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                // Null, empty and whitespace-only entries are dropped; isEmpty is tested first, so
                // trim is never called on null, and [" ", "a", null] becomes ["a"].
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
                    iterator.remove();
                }
            }
            return list;
        }
    }
}
