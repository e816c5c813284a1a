/*
 * Checked exception for a cancelled login, with or without a message.
 */
package com.calteno.open.service.module.services.account;

public class LoginCancelException extends Exception {

    public LoginCancelException() {
    }

    public LoginCancelException(String message) {
        super(message);
    }
}
