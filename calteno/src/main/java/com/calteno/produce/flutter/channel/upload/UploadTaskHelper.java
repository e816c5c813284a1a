package com.calteno.produce.flutter.channel.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.Logger4;

public class UploadTaskHelper {
    public static final String TAG = UploadTaskHelper.class.getSimpleName();

    @NonNull
    public final Set<String> completedTasks = new CopyOnWriteArraySet<>();
    public int taskCount;
    @Nullable
    public OnTaskCompletedListener listener;

    /**
     * A repeated id returns early, so a task reported twice is counted once.
     */
    public synchronized void markTaskCompleted(@NonNull String id) {
        if (!completedTasks.add(id)) {
            return;
        }

        // With taskCount 3 and two ids marked, this logs 1. Ids beyond taskCount give a negative
        // count, and the listener is not called.
        int remainingCount = taskCount - completedTasks.size();
        if (remainingCount == 0) {
            Logger4.log(TAG, "所有任务已完成");
            if (listener != null) {
                listener.onCompleted();
            }
        } else {
            Logger4.log(TAG, "剩余未完成任务数：" + remainingCount);
        }
    }

    /**
     * Clears completed ids so the helper can be reused for a new batch. Call this before marking
     * tasks, or earlier ids still count.
     */
    public UploadTaskHelper setTaskCount(int taskCount) {
        Logger4.log(TAG, "初始化任务数：" + taskCount);
        this.taskCount = taskCount;
        completedTasks.clear();
        return this;
    }

    public UploadTaskHelper setListener(@Nullable OnTaskCompletedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTaskCompletedListener {
        void onCompleted();
    }
}
