/*
 * IllegalArgumentException subtype with a fixed message rejecting an unsupported share info.
 */
package com.calteno.open.authshareframework.exception;

public class NotSupportShareInfoException extends IllegalArgumentException {
    public NotSupportShareInfoException() {
        super("Unsupported shareInfo");
    }
}
