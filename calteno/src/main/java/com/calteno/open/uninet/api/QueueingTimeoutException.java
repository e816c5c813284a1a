/*
 * An IOException subtype, so code that catches IOException also receives it.
 */
package com.calteno.open.uninet.api;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class QueueingTimeoutException extends IOException {

    public QueueingTimeoutException() {
        super();
    }

    public QueueingTimeoutException(String msg) {
        super(msg);
    }
}
