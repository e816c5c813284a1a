package com.alibaba.android.agua.resourcefetch;

public interface OnResourceReadyListener {
    void onCacheResourceReady();

    void onRemoteResourceReady();
}
