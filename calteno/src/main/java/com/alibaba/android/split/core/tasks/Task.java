package com.alibaba.android.split.core.tasks;

/**
 * 异步操作的结果: 完成后为结果或异常之一
 */
public final class Task<ResultT> {
    private final Object lock = new Object();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    boolean complete(ResultT result, Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            return true;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
