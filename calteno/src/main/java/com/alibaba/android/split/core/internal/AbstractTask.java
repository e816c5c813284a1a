package com.alibaba.android.split.core.internal;

import com.alibaba.android.split.core.tasks.TaskWrapper;

/**
 * 等服务绑定后在服务线程执行的请求; 执行抛出的异常让它的任务失败
 */
public abstract class AbstractTask implements Runnable {
    private final TaskWrapper taskWrapper;

    public AbstractTask(TaskWrapper taskWrapper) {
        this.taskWrapper = taskWrapper;
    }

    public abstract void excute();

    public final TaskWrapper getTaskWrapper() {
        return taskWrapper;
    }

    @Override
    public final void run() {
        try {
            excute();
        } catch (Exception e) {
            taskWrapper.notifyCompleteWithFailure(e);
        }
    }
}
