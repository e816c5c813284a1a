// Stand-in for the encrypted SQLite engine's corruption callback (com.alibaba.sqlcrypto); see sqlite.SQLiteDatabase.
package com.alibaba.sqlcrypto;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase database);
}
