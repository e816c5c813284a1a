/*
 * A plain holder for a mutable list of ReportInfo items, with no behavior.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public final class FeedItemList {
    private static transient IpChange $ipChange;

    public List<ReportInfo> items;
}
