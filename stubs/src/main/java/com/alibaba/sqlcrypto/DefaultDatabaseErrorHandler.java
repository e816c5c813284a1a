// Stand-in for the encrypted SQLite engine's default corruption handling (com.alibaba.sqlcrypto): the corrupt
// database is closed and its files are deleted, so the next open starts a new one.
package com.alibaba.sqlcrypto;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

import java.io.File;

public class DefaultDatabaseErrorHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase database) {
        String path = database.getPath();
        try {
            database.close();
        } catch (Exception ignore) {
        }
        if (path != null && !":memory:".equals(path)) {
            SQLiteDatabase.deleteDatabase(new File(path));
        }
    }
}
