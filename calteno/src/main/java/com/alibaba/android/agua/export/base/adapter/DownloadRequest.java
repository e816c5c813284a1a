/*
 * Network request whose result is delivered as a file. It adds a target path, a file name and a
 * String callback, and reports the File callback type. Its Builder reuses the generic
 * NetworkRequest builder but lazily creates a DownloadRequest, so every setter and build() can
 * cast that instance to DownloadRequest.
 */
package com.alibaba.android.agua.export.base.adapter;

import com.alibaba.android.agua.export.base.IDataCallback;

@Deprecated
public class DownloadRequest extends NetworkRequest {
    private String mDownloadFilePath;
    private String mDownloadFileName;
    private IDataCallback<String> mDownloadFileCallback;

    @Override
    public NetworkRequest.CallbackDataType getCallbackDataType() {
        return NetworkRequest.CallbackDataType.File;
    }

    public IDataCallback<String> getDownloadFileCallback() {
        return mDownloadFileCallback;
    }

    public String getDownloadFileName() {
        return mDownloadFileName;
    }

    public String getDownloadFilePath() {
        return mDownloadFilePath;
    }

    /**
     * Binds the self type to Builder so the inherited setters chain back to this class.
     */
    public static class Builder extends NetworkRequest.Builder<Builder> {
        @Override
        public NetworkRequest getNetworkRequest() {
            if (mNetworkRequest == null) {
                mNetworkRequest = new DownloadRequest();
            }
            return mNetworkRequest;
        }

        public Builder setDownloadFileCallback(IDataCallback<String> downloadFileCallback) {
            ((DownloadRequest) getNetworkRequest()).mDownloadFileCallback = downloadFileCallback;
            return this;
        }

        public Builder setDownloadFileName(String downloadFileName) {
            ((DownloadRequest) getNetworkRequest()).mDownloadFileName = downloadFileName;
            return this;
        }

        public Builder setDownloadFilePath(String downloadFilePath) {
            ((DownloadRequest) getNetworkRequest()).mDownloadFilePath = downloadFilePath;
            return this;
        }

        @Override
        public DownloadRequest build() {
            // Safe cast only because getNetworkRequest above always creates a DownloadRequest when
            // none exists.
            return (DownloadRequest) super.build();
        }

        /**
         * Delegates unchanged, and the generic self type already returns this Builder.
         */
        @Override
        public Builder setUrl(String url) {
            return super.setUrl(url);
        }
    }
}
