package com.calteno.open.oss;

import androidx.annotation.NonNull;

/**
 * Interface used to provide feedback to a caller while an OSS operation is executing.
 */
public interface Callback {
    /**
     * Called when an upload request completes successfully
     * {@param task}
     * {@param info}
     */
    void onSuccess(@NonNull Task task, @NonNull OssResponse info);

    /**
     * Called when an upload request fails
     * {@param task}
     * {@param e}
     */
    void onFailure(@NonNull Task task, @NonNull Throwable e);

    /**
     * Called when the task starts running
     * {@param task}
     */
    void onStartRunning(@NonNull Task task);

    /**
     * Called to report upload progress
     * {@param task}
     */
    void onProgress(@NonNull Task task,float progress);
}
