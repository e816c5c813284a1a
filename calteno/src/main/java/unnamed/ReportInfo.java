/*
 * Holds four nullable boxed values: an enabled flag, text, a numeric code and a URL.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public final class ReportInfo {
    private static transient IpChange $ipChange;
    public Boolean enabled;
    public String text;
    public Integer code;
    public String url;
}
