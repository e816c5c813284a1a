/*
 * Fetches a single JSON object for one namespace: the whole parsed file is stored under one fixed
 * key, and getResource returns that object whatever key is asked for.
 */
package com.alibaba.android.agua.resourcefetch.fetcher;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.resourcefetch.parser.IParser;
import com.alibaba.android.agua.resourcefetch.parser.RawJsonParser;
import com.alibaba.android.agua.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 解析json的默认实现
 */
public class DefaultKvFetcher extends BaseResourceFetcher<String, JSONObject> {

    private final static String ALL_KV = "all_kv";

    private String mNameSpace;

    public DefaultKvFetcher(String nameSpace) {
        this.mNameSpace = nameSpace;
    }

    @Override
    public Map<String, JSONObject> doBuildResourceInBackground(AguaInfo aguaInfo) {
        // Parsing goes through the RawJsonParser set up by onCreateParser; a missing path or bad
        // JSON yields null, which is still stored under ALL_KV.
        JSONObject jsonObject = (JSONObject) mParser.parse(getResourcePath(aguaInfo), null);
        Map<String, JSONObject> map = new HashMap<>(1);
        map.put(ALL_KV, jsonObject);
        return map;
    }

    @Override
    public String getNameSpace() {
        return mNameSpace;
    }

    @Override
    public String getOpId() {
        return null;
    }

    @Override
    public IParser onCreateParser() {
        return new RawJsonParser();
    }

    @Override
    public JSONObject getResource(String key) {
        // Returns null before the first update has stored a map.
        return CollectionUtil.isEmpty(mMemCache) ? null : mMemCache.get(ALL_KV);
    }
}
