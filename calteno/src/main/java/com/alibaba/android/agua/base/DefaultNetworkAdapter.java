/*
 * Network adapter that forwards downloads, plain requests and cancellation to a DownloadManager.
 * Each adapter instance creates its own DownloadManager, so tasks started through one adapter are
 * cancelled through that same adapter.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.base.download.DownloadManager;
import com.alibaba.android.agua.export.base.adapter.DownloadRequest;
import com.alibaba.android.agua.export.base.adapter.INetworkAdapter;
import com.alibaba.android.agua.export.base.adapter.NetworkRequest;
import com.alibaba.android.agua.util.AssertUtil;

@Deprecated
public class DefaultNetworkAdapter implements INetworkAdapter {
    private DownloadManager mDownloadManager;

    public DefaultNetworkAdapter(){
        mDownloadManager = new DownloadManager();
    }

    @Override
    public void cancel(Object token) {
        // Tokens must be String task ids. If a non-String token gets past this assertion, the cast
        // on the next line throws ClassCastException.
        AssertUtil.mustOk(token instanceof String);
        mDownloadManager.cancel((String) token);
    }

    @Override
    public void cancelAll() {
        mDownloadManager.cancelAll();
    }

    @Override
    public void download(DownloadRequest request) {
        mDownloadManager.download(request);
    }

    @Override
    public void request(NetworkRequest request) {
        mDownloadManager.request(request);
    }
}
