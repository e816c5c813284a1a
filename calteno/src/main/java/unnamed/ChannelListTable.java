package unnamed;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;

/**
 * Database Entity of the channel lists.
 */
@DBTable(name = "channel_list")
public class ChannelListTable implements TableEntry {
}
