// Stand-in for SQLCipher's SQLiteException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// an SQL error of the database, as android.database.SQLException.
package net.sqlcipher.database;

public class SQLiteException extends android.database.SQLException {
    public SQLiteException(String message) {
        super(message);
    }
}
