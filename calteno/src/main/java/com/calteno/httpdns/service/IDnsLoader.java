package com.calteno.httpdns.service;

import java.util.List;

/**
 * Loads DNS answers and keeps the cache fresh: the refresh loop, one host's update, and the
 * update of every host whose answer is no longer valid.
 */
public interface IDnsLoader {
    void asyncLoadDns(String host, ILoadDnsCallback callback);

    void asyncLoadDns(List<String> hosts, ILoadDnsCallback callback);

    void startUpdateLoop();

    void stopUpdateLoop();

    void updateDnsCache(String host);

    void updateInValidHostInstantly();
}
