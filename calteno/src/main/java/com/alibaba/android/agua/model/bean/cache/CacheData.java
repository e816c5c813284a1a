/*
 * Top-level config payload mapped from JSON: interval, transfer, update type, protocol version and
 * the namespaces keyed by string.
 */
package com.alibaba.android.agua.model.bean.cache;

import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.JsonField;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置数据协议
 */
public class CacheData implements Cloneable {

    @JsonField(name = "interval")
    public long interval;

    @JsonField(name = "transfer")
    public String transfer;

    @JsonField(name = "updateType")
    public int updateType;

    /**
     * 配置协议版本号
     */
    @JsonField(name = "version")
    public String version;

    @JsonField(genericType = {String.class, CacheNamespace.class}, name = "items")
    public Map<String, CacheNamespace> items = new HashMap<>(100);

    /**
     * super.clone() gives a shallow copy, so the clone shares the same items map with this
     * instance. If cloning throws, an empty CacheData is returned instead.
     */
    public CacheData weakClone() {
        try {
            return (CacheData)super.clone();
        } catch (CloneNotSupportedException e) {
            TraceUtil.errorAndMonitor("weakClone", e);
            return new CacheData();
        }
    }

}
