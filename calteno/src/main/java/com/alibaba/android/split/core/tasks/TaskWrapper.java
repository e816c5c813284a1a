package com.alibaba.android.split.core.tasks;

/**
 * 持有一个 {@link Task}, 由回调完成它; 只有第一次完成生效
 */
public final class TaskWrapper<ResultT> {
    private final Task<ResultT> task = new Task<>();

    public Task<ResultT> getTask() {
        return task;
    }

    public boolean notifyComplete(ResultT result) {
        return task.complete(result, null);
    }

    public boolean notifyCompleteWithFailure(Exception exception) {
        return task.complete(null, exception);
    }
}
