/*
 * JSON-mapped content of one config entry: data, a sign string and a path. Path is the only field
 * with a setter, so it is the only one that can change after construction.
 */
package com.alibaba.android.agua.model.bean.cache;

import com.alibaba.android.eason.JsonField;

/**
 * 每个配置项内容实体
 */
public class CacheItem {

    @JsonField(name = "data")
    private String data;

    @JsonField(name = "path")
    private String path;

    @JsonField(name = "sign")
    private String sign;

    public CacheItem() {
    }

    public String getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public String getSign() {
        return sign;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public CacheItem(String data, String sign, String path) {
        this.data = data;
        this.sign = sign;
        this.path = path;
    }
}
