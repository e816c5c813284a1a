/*
 * Receives trace output at debug, error and exception level, each with a tag.
 */
package com.calteno.open.mqtt;

public interface IMqttTraceHandler {

    void traceDebug(String tag, String message);

    void traceError(String tag, String message);

    void traceException(String tag, String message, Exception e);
}
