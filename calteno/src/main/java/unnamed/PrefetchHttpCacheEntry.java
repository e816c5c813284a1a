/*
 * Row type for the prefetch_http_cache table: a URI, response headers as text, the body as bytes,
 * an update time and two int fields, with sort values 1 to 6 fixing column order.
 */
package unnamed;

import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;

/**
 * Maps to the prefetch_http_cache table: the columns CacheDatabase writes and reads.
 */
@DBTable(name = "prefetch_http_cache")
public class PrefetchHttpCacheEntry implements TableEntry {
    @DBColumn(name = "uri", sort = 1)
    public String uri;
    @DBColumn(name = "res_head", sort = 2)
    public String resHead;
    @DBColumn(name = "res_body", sort = 3)
    public byte[] resBody;
    @DBColumn(name = "update_time", sort = 4)
    public long updateTime;
    @DBColumn(name = "cache_type", sort = 5)
    public int cacheType;
    @DBColumn(name = "boot_refresh", sort = 6)
    public int bootRefresh;
}
