package com.calteno.httpdns.usage;

/**
 * Told when the DNS cache was updated.
 */
public interface IDnsStateListener {
    void onDnsUpdate();
}
