/*
 * Mutable holder for a single public String value, which is null until assigned.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

/**
 * 字符串持有类
 */
public class StringHolder2 {
    private static transient IpChange $ipChange;

    /**
     * 字符串
     */
    public String value;

}
