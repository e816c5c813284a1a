/*
 * Checked exception whose fixed message reports an intercepted sharing action.
 */
package com.calteno.open.authshareframework.exception;

public class InterceptedException extends Exception {

    public InterceptedException() {
        super("Sharing action was intercepted");
    }
}
