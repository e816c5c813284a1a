/*
 * Callbacks for a download's lifecycle; each gets the task's possibly null tag, with progress as
 * downloaded and total counts and results carrying file paths.
 */
package com.calteno.open.downloadadapter;

import androidx.annotation.Nullable;

@SuppressWarnings("all")
public interface IDownloadListener {

    void onCancel(@Nullable String tag);

    void onFailure(@Nullable String tag, String url, String filePath);

    void onProgressChanged(@Nullable String tag, long downloaded, long total);

    void onStart(@Nullable String tag);

    void onSuccess(@Nullable String tag, String filePath);

}
