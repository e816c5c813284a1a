package unnamed;

import com.alibaba.bee.SQLiteStatement;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;

/**
 * A bee statement as an ISQLiteStatement, for TableDatabase.
 */
public class SqliteStatementAdapter implements ISQLiteStatement {
    private final SQLiteStatement statement;

    public SqliteStatementAdapter(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }
}
