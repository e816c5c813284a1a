/*
 * Asked to retry downloading one package, given its id, url and status code.
 */
package com.calteno.open.emotionkeyboard.listener;

public interface OnRetryDownloadListener {
    void download(long id, String url, String statusCode);
}
