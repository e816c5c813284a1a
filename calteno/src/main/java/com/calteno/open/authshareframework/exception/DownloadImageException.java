/*
 * Unchecked exception that can be created empty, with a message, or wrapping another exception as
 * its cause.
 */
package com.calteno.open.authshareframework.exception;

public class DownloadImageException extends RuntimeException {

    public DownloadImageException() {
    }

    public DownloadImageException(String message) {
        super(message);
    }

    public DownloadImageException(Exception e) {
        super(e);
    }
}
