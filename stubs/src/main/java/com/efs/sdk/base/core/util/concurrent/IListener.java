// Stand-in for the EFS SDK: told before and after a task runs, of its result and of its exception.
package com.efs.sdk.base.core.util.concurrent;

public interface IListener<T> {
    void beforeRun(ITask<T> task);

    void afterRun(ITask<T> task, T result);

    void result(T result);

    void onException(Throwable throwable);
}
