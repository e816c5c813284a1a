// Stand-in for SQLCipher's SQLiteFullException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// a full database or disk.
package net.sqlcipher.database;

public class SQLiteFullException extends SQLiteException {
    public SQLiteFullException(String message) {
        super(message);
    }
}
