package com.calteno.open.device.interfaces;

/**
 * Where the device evaluation writes its log lines.
 */
public interface ILogger {
    void d(String tag, String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);
}
