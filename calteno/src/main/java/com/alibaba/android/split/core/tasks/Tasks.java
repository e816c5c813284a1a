package com.alibaba.android.split.core.tasks;

/**
 * 创建已完成的 {@link Task}
 */
public final class Tasks {
    public static <ResultT> Task<ResultT> createTask(ResultT result) {
        TaskWrapper<ResultT> wrapper = new TaskWrapper<>();
        wrapper.notifyComplete(result);
        return wrapper.getTask();
    }

    public static <ResultT> Task<ResultT> createTask(Exception exception) {
        TaskWrapper<ResultT> wrapper = new TaskWrapper<>();
        wrapper.notifyCompleteWithFailure(exception);
        return wrapper.getTask();
    }
}
