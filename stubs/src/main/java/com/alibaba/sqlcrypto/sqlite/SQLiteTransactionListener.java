// Stand-in for the encrypted SQLite engine's transaction listener (com.alibaba.sqlcrypto); see SQLiteDatabase.
package com.alibaba.sqlcrypto.sqlite;

public interface SQLiteTransactionListener {
    void onBegin();

    void onCommit();

    void onRollback();
}
