/*
 * Plain mutable holder of public fields for a request: its type and trigger, the paging values
 * start, pageSize and total, and an item list.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.comment.module.loader.RequestTrigger;
import com.calteno.open.comment.repository.fetcher.RequestType;

import java.util.List;

public class CommentRequestConfig {
    private static transient IpChange $ipChange;

    public RequestType requestType;

    public RequestTrigger requestTrigger;

    public int start;

    public int pageSize;

    public int total;

    public List<OrderedItem> items;
}
