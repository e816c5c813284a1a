/*
 * Checked exception whose fixed message reports a failed app registration.
 */
package com.calteno.open.authshareframework.exception;

public class RegisterAppException extends Exception {

    public RegisterAppException() {
        super("Register app error");
    }
}
