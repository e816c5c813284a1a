package com.calteno.httpdns.service;

import java.util.List;

/**
 * Looks hosts up at the HTTP DNS server.
 */
public interface IDnsService {
    void asyncLoadDns(String host, ILoadDnsCallback callback);

    void asyncLoadDns(List<String> hosts, ILoadDnsCallback callback);
}
