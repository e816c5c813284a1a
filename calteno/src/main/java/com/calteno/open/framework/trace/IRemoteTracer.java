package com.calteno.open.framework.trace;

/**
 * Remote tracer.
 */

public interface IRemoteTracer {

    /**
     * Levels rise with severity, from VERBOSE 2 up to ERROR 6; pass only these.
     */
    int VERBOSE = 2;
    int DEBUG = 3;
    int INFO = 4;
    int WARN = 5;
    int ERROR = 6;

    /**
     * @param level {@link IRemoteTracer#VERBOSE},{@link IRemoteTracer#DEBUG},
     *              {@link IRemoteTracer#INFO},{@link IRemoteTracer#WARN},
     *              {@link IRemoteTracer#ERROR}
     * @param tag
     * @param msg
     */
    void trace(int level, String tag, String msg);
}
