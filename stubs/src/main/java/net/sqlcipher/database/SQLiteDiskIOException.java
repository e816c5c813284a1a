// Stand-in for SQLCipher's SQLiteDiskIOException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// a disk read or write that failed.
package net.sqlcipher.database;

public class SQLiteDiskIOException extends SQLiteException {
    public SQLiteDiskIOException(String message) {
        super(message);
    }
}
