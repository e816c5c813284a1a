package com.calteno.open.oss;

import androidx.annotation.NonNull;

/**
 * One upload of one OssRequest; OssClient makes it through Factory, and RealTask is the task.
 */
public interface Task {
    @NonNull
    OssRequest ossRequest();

    void enqueue(Callback callback);

    void cancel();

    boolean isCanceled();

    interface Factory {
        @NonNull
        Task newTask(OssRequest request);
    }
}
