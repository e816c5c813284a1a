/*
 * JSON-mapped alternative item with the start and end times stored alongside it; each field is
 * bound to its JSON key through JsonField. The empty constructor allows creation before the fields
 * are filled in.
 */
package com.alibaba.android.agua.model.bean.cache;

import com.alibaba.android.eason.JsonField;

/**
 * Candidate类似
 */

public class CacheCandidate {

    @JsonField(name = "endTime")
    private long endTime;

    @JsonField(name = "item")
    private CacheItem item;

    @JsonField(name = "startTime")
    private long startTime;

    public CacheCandidate() {
    }

    public long getEndTime() {
        return endTime;
    }

    public CacheItem getItem() {
        return item;
    }

    public long getStartTime() {
        return startTime;
    }

    public CacheCandidate(CacheItem item, long startTime, long endTime) {
        this.item = item;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
