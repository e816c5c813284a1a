/*
 * Checked exception carrying a fixed permission-denied message and no cause.
 */
package com.calteno.open.authshareframework.exception;

public class PermissionDeniedException extends Exception {

    public PermissionDeniedException() {
        super("Permission denied exception");
    }
}
