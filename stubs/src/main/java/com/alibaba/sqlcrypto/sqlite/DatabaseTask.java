// Stand-in for the encrypted SQLite engine's write task (com.alibaba.sqlcrypto); see SQLiteDatabase.executeWriteTask.
package com.alibaba.sqlcrypto.sqlite;

public interface DatabaseTask {
    /** Does the task's writes on the database and returns the task's own result code. */
    int run(SQLiteDatabase database);
}
