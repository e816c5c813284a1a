package com.calteno.open.foundation.utils.loader;

/**
 * Receives the trace lines of a remote library load.
 */
public interface IRemoteTrace {
    void traceContent(String traceString);
}
