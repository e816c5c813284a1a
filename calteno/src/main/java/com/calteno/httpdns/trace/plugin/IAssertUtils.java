package com.calteno.httpdns.trace.plugin;

/**
 * Where the DNS module reports an unexpected error (the app hands one in).
 */
public interface IAssertUtils {
    void assertError(Throwable error);
}
