/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger.page.adapter;

import com.alibaba.poplayer.trigger.BaseConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The current page configs, by page uri. */
public class PageConfigInfoManager {
    private static final PageConfigInfoManager INSTANCE = new PageConfigInfoManager();
    private final Map<String, List<BaseConfigItem>> mAllCurConfigMap = new ConcurrentHashMap<>();

    public static PageConfigInfoManager instance() {
        return INSTANCE;
    }

    public Map<String, List<BaseConfigItem>> getAllCurConfigMap() {
        return mAllCurConfigMap;
    }

    /** Replaces the table with the given items, each under every uri it names. */
    public void update(List<BaseConfigItem> items) {
        Map<String, List<BaseConfigItem>> table = new ConcurrentHashMap<>();
        for (BaseConfigItem item : items) {
            List<String> keys = new ArrayList<>();
            if (item.uris != null) {
                for (String uri : item.uris) {
                    keys.add(uri);
                }
            }
            if (item.uri != null && !keys.contains(item.uri)) {
                keys.add(item.uri);
            }
            for (String key : keys) {
                List<BaseConfigItem> list = table.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    table.put(key, list);
                }
                list.add(item);
            }
        }
        mAllCurConfigMap.clear();
        mAllCurConfigMap.putAll(table);
    }
}
