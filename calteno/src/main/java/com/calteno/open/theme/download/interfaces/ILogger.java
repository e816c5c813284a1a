package com.calteno.open.theme.download.interfaces;

/** The theme framework's log sink; each level takes a message, format arguments or a throwable. */
public interface ILogger {

    boolean isEnabled();

    void v(String tag, String msg);

    void v(String tag, String format, Object... args);

    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    void d(String tag, String format, Object... args);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void i(String tag, String format, Object... args);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void w(String tag, String format, Object... args);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String format, Object... args);

    void e(String tag, String msg, Throwable throwable);
}
