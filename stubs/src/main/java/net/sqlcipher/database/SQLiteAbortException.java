// Stand-in for SQLCipher's SQLiteAbortException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// an abort of the statement.
package net.sqlcipher.database;

public class SQLiteAbortException extends SQLiteException {
    public SQLiteAbortException(String message) {
        super(message);
    }
}
