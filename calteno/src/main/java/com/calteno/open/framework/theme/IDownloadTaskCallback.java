/*
 * Called when a download task group finishes, with that group and its cost value.
 */
package com.calteno.open.framework.theme;

import androidx.annotation.NonNull;

import unnamed.DownloadTaskGroup;

public interface IDownloadTaskCallback {
    void onGroupDownloadFinished(@NonNull DownloadTaskGroup sameTaskGroup, long cost);
}
