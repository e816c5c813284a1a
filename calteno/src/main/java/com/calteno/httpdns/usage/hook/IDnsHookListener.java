package com.calteno.httpdns.usage.hook;

/**
 * Told whether hooking the system resolver succeeded.
 */
public interface IDnsHookListener {
    void hookSuccess();

    void hookFail(String msg);
}
