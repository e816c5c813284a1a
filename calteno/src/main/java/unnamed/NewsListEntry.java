package unnamed;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;

/**
 * Database Entity
 */
@DBTable(name = "news_list_2")
public class NewsListEntry implements TableEntry{
}
