/*
 * Loads DNS data for a list of hosts into a non-null HostCache, given a count limit for the
 * persisted cache.
 */
package com.calteno.httpdns.trace.plugin.networkadapter;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.HostCache;

public interface DnsNetworkAdapter {
    @NonNull
    HostCache loadDns(List<String> hostList, long persistHostCacheMaxCountLimit);
}
