// Stand-in for SQLCipher's SQLiteDatabaseCorruptException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// a corrupt database file.
package net.sqlcipher.database;

public class SQLiteDatabaseCorruptException extends SQLiteException {
    public SQLiteDatabaseCorruptException(String message) {
        super(message);
    }
}
