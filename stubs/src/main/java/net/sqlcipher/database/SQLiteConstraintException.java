// Stand-in for SQLCipher's SQLiteConstraintException (net.sqlcipher.database), which the served 4.5.4 build no longer has:
// a broken constraint.
package net.sqlcipher.database;

public class SQLiteConstraintException extends SQLiteException {
    public SQLiteConstraintException(String message) {
        super(message);
    }
}
