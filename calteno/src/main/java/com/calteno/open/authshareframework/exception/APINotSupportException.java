/*
 * Unchecked exception carrying the fixed message that an API is unsupported.
 */
package com.calteno.open.authshareframework.exception;

public class APINotSupportException extends RuntimeException {

    public APINotSupportException() {
        super("API is not supported");
    }

}
