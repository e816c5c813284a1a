package com.calteno.open.so.dynamic.sdk.api;

/**
 * Hears how one so download of an ITOCSoDownloader ends.
 */
public interface ITOCSoDownloadListener {

    void onSuccess();

    void onFail(int code, String msg);
}
