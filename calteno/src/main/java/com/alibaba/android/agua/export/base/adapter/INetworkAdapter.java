package com.alibaba.android.agua.export.base.adapter;

public interface INetworkAdapter {
    void cancel(Object token);

    void cancelAll();

    void download(DownloadRequest request);

    void request(NetworkRequest request);
}
