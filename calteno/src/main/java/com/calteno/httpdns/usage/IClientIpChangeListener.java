package com.calteno.httpdns.usage;

/**
 * Told when the DNS server reports a new client IP.
 */
public interface IClientIpChangeListener {
    void onClientIpChange(String clientIp);
}
