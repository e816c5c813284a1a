package unnamed;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;

/**
 * Maps to the prefetch_http_cache table and declares no fields here.
 */
@DBTable(name = "prefetch_http_cache")
public class PrefetchHttpCacheEntry implements TableEntry {
}
