/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger.page;

import com.alibaba.poplayer.trigger.HuDongPopRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The requests made on each page, by page uri. */
public class PageTriggerService {
    private static final PageTriggerService INSTANCE = new PageTriggerService();
    private final Map<String, List<HuDongPopRequest>> mAllRequests = new ConcurrentHashMap<>();

    public static PageTriggerService instance() {
        return INSTANCE;
    }

    public Map<String, List<HuDongPopRequest>> getAllRequests() {
        return mAllRequests;
    }

    public void add(String uri, HuDongPopRequest request) {
        List<HuDongPopRequest> list = mAllRequests.get(uri);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mAllRequests.put(uri, list);
        }
        list.add(request);
    }

    public void remove(HuDongPopRequest request) {
        for (List<HuDongPopRequest> list : mAllRequests.values()) {
            list.remove(request);
        }
    }
}
