package com.alibaba.android.r.poplayer.pojo;

import java.util.List;

/**
 * A pop-up config's extra: the resources to fetch before it shows.
 */
public class PrefetchResource {
    public List<String> preloadResourceUrls;
}
