package unnamed;

import com.alibaba.bee.impl.table.TableEntry;
import com.calteno.open.feeds.model.base.database.IDatabase;

/**
 * Base of the feeds' DAOs: the database of one store, keyed by the entry class of its table.
 */
public class BaseDao2 {
    public final IDatabase database;

    public BaseDao2(String databaseName, Class<? extends TableEntry> entryType) {
        database = new TableDatabase(databaseName, entryType);
    }

    public void logError(String method, Throwable t) {
        Logger4.error(getClass().getSimpleName(), method, t);
    }

    /**
     * A null value is bound as an empty string.
     */
    public static String escape(String value) {
        return value == null ? "" : value;
    }

    /**
     * The ids joined with commas, for an SQL IN list.
     */
    public static String joinLongs(long[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
