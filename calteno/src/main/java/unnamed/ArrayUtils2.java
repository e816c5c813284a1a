/*
 * Null-tolerant array helpers: join builds a comma-separated string, and isEmpty relies on
 * getLength, which treats null as length zero and reads any array type reflectively.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Array;

public class ArrayUtils2 {
    private static transient IpChange $ipChange;

    /**
     * 数组转字符串
     * @param strings
     * @return java.lang.String
     */
    public static String join(Object[] strings) {
        // When AndroidInstantRuntime.support accepts $ipChange for this id, ipc$dispatch handles
        // the whole call and its value is returned instead; every method here starts this way.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28392")) {
            return (String) ipChange.ipc$dispatch("28392", new Object[]{strings});
        } else if (isEmpty(strings)) {
            return "";
        } else {
            // Concatenating with "" turns a null first element into "null", as append does for
            // later ones, so {1, null, "a"} gives "1,null,a" with no spaces.
            StringBuilder sb = new StringBuilder(strings[0] + "");
            int len = strings.length;
            for (int i = 1; i < len; i++) {
                sb.append(",").append(strings[i]);
            }
            return sb.toString();
        }
    }

    /**
     * 获取长度
     * @param array
     * @return int
     */
    public static int getLength(Object array) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28444")) {
            return ((Integer) ipChange.ipc$dispatch("28444", new Object[]{array})).intValue();
        } else if (array == null) {
            return 0;
        } else {
            // Reflection lets primitive arrays be counted too; a non-array argument makes
            // Array.getLength throw IllegalArgumentException.
            return Array.getLength(array);
        }
    }

    /**
     * 判断是否为空
     * @param array
     * @return boolean
     */
    public static <T> boolean isEmpty(T[] array) {
        boolean z = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28527")) {
            return ((Boolean) ipChange.ipc$dispatch("28527", new Object[]{array})).booleanValue();
        }
        if (getLength(array) == 0) {
            z = true;
        }
        return z;
    }
}
