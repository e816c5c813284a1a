package com.alibaba.android.agua.stat;

import com.alibaba.android.agua.base.stat.monitor.StatItem;
import com.alibaba.android.agua.base.stat.monitor.StatKey;

/**
 * One version update as StatHelper collects it.
 */
@Deprecated
@StatItem(module = "agua", monitorPoint = "version_update")
public class StatVersionUpdate {
    @StatKey(keyName = "version", type = StatKey.Type.DIMENSION)
    public String version;
    @StatKey(keyName = "updated", type = StatKey.Type.DIMENSION)
    public int updated;
    @StatKey(keyName = "publishTime", type = StatKey.Type.DIMENSION)
    public long publishTime;
    @StatKey(keyName = "netDuration", type = StatKey.Type.MEASUREMENT)
    public long netDuration;
    @StatKey(keyName = "netTraffic", type = StatKey.Type.MEASUREMENT)
    public long netTraffic;
    @StatKey(keyName = "verifyDuration", type = StatKey.Type.MEASUREMENT)
    public long verifyDuration;
    @StatKey(keyName = "zipDuration", type = StatKey.Type.MEASUREMENT)
    public long zipDuration;
    @StatKey(keyName = "totalCdnTime", type = StatKey.Type.MEASUREMENT)
    public long totalCdnTime;
    @StatKey(keyName = "totalTime", type = StatKey.Type.MEASUREMENT)
    public long totalTime;
    @StatKey(keyName = "updateInterval", type = StatKey.Type.MEASUREMENT)
    public long updateInterval;
    public long startFetchResourceMillion;
    public long startUpdateConfigMillion;
}
