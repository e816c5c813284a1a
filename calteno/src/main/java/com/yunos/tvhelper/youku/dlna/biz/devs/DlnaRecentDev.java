package com.yunos.tvhelper.youku.dlna.biz.devs;

import androidx.annotation.NonNull;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

/**
 * A device seen on a network (wifi key), with when it was found and used. Stored as JSON; the
 * natural order puts the most recently used first, then the most recently found.
 */
public class DlnaRecentDev implements Comparable<DlnaRecentDev> {
    public Client dev;
    public String wifi;
    public long firstDiscoverTick;
    public long lastDiscoverTick;
    public long lastUseTick;
    public int usedCnt;

    public DlnaPublic.DlnaDevUsage toUsage() {
        DlnaPublic.DlnaDevUsage usage = new DlnaPublic.DlnaDevUsage();
        usage.firstDiscoverTick = firstDiscoverTick;
        usage.lastDiscoverTick = lastDiscoverTick;
        usage.lastUseTick = lastUseTick;
        usage.usedCnt = usedCnt;
        return usage;
    }

    @Override
    public int compareTo(@NonNull DlnaRecentDev that) {
        int comp = Long.compare(that.lastUseTick, lastUseTick);
        return comp != 0 ? comp : Long.compare(that.lastDiscoverTick, lastDiscoverTick);
    }
}
