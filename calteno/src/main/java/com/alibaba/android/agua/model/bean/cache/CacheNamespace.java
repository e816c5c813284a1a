/*
 * JSON-mapped description of one config namespace: its id, format and group strings, an int type,
 * its current item and a list of candidates. Only type has a setter.
 */
package com.alibaba.android.agua.model.bean.cache;

import com.alibaba.android.eason.JsonField;

import java.util.Collections;
import java.util.List;

/**
 * 配置项的基础属性(配置项)
 */
public class CacheNamespace {

    @JsonField(genericType = CacheCandidate.class, name = "candidates")
    private List<CacheCandidate> candidates;

    @JsonField(name = "format")
    private String format;

    @JsonField(name = "group")
    private String group;

    @JsonField(name = "id")
    private String id;

    @JsonField(name = "item")
    private CacheItem item;

    @JsonField(name = "type")
    private int type;

    /**
     * Empty constructor. An instance built this way keeps candidates exactly as it is later set,
     * without the read-only wrapper that the full constructor adds.
     */
    public CacheNamespace() {
    }

    public List<CacheCandidate> getCandidates() {
        return candidates;
    }

    public String getFormat() {
        return format;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public CacheItem getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CacheNamespace(String id, String format, String group, int type, CacheItem item,
        List<CacheCandidate> candidates) {
        this.id = id;
        this.format = format;
        this.group = group;
        this.item = item;
        this.type = type;
        // The read-only wrapper stops callers adding or removing candidates through getCandidates,
        // but it still shows later changes made to the passed list. A null list throws
        // NullPointerException here.
        this.candidates = Collections.unmodifiableList(candidates);
    }
}
