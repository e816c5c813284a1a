package com.calteno.open.so.dynamic.sdk.api;

/**
 * The downloader that the so-dynamic SDK fetches its libraries through.
 */
public interface ITOCSoDownloader {

    void download(String downloadUrl, String scene, String remark, ITOCSoDownloadListener listener);

    void clear();
}
