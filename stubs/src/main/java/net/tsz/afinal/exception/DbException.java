/*
 * Stand-in for afinal's DbException (net.tsz.afinal, not served by any registry here): a FinalDb failure.
 */
package net.tsz.afinal.exception;

public class DbException extends RuntimeException {
    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
