/*
 * Deprecated helpers that rerun a task. retryOnFalse reruns the task until it returns true and
 * returns false once the attempts run out. retryOnException reruns it until it completes without
 * throwing and rethrows the last throwable once the attempts run out. retryCount counts extra
 * attempts, so the task runs at most retryCount+1 times. catchException receives each failure with
 * an attempt index starting at 0. Func adapts a task that returns nothing.
 */
package com.alibaba.android.agua.operate;

import com.alibaba.android.agua.util.TraceUtil;

/**
 * 重试辅助类
 */
@Deprecated
public class Retry {

    /**
     * Adapter for void tasks: invokeReturn runs invoke and returns null.
     */
    public static abstract class Func extends FuncReturn<Void> {
        public Func(int retryCount) {
            super(retryCount);
        }

        @Override
        public Void invokeReturn() throws Throwable {
            invoke();
            return null;
        }

        @Override
        public void catchException(Throwable throwable, int count) {
        }

        public abstract void invoke() throws Throwable;
    }

    public static abstract class FuncReturn<T> {

        public int retryCount;

        public FuncReturn(int retryCount) {
            this.retryCount = retryCount;
        }

        public abstract T invokeReturn() throws Throwable;

        public void catchException(Throwable throwable, int count) {
        }

    }

    /**
     * Recursion counts down. Example: retryCount=2 makes calls with 2, 1 and 0, so there are 3
     * invocations with indices 0, 1 and 2; the call with -1 returns false. A negative starting
     * count never invokes the task.
     */
    private static boolean retryOnFalse(FuncReturn<Boolean> task, int retryCount) {
        boolean result = false;
        if (retryCount < 0) {
            return false;
        }
        try {
            // A null Boolean throws NullPointerException when unboxed here, inside the try, so it
            // counts as a failed attempt.
            result = task.invokeReturn();
        } catch (Throwable e) {
            // The exception is logged and swallowed; the caller sees only the final boolean.
            task.catchException(e, task.retryCount - retryCount);
            TraceUtil.errorAndMonitor("retryOnFalse", e);
            return retryOnFalse(task, retryCount - 1);
        }
        if (!result) {
            task.catchException(new IllegalStateException("execute result is false!"), task.retryCount - retryCount);
            return retryOnFalse(task, retryCount - 1);
        } else {
            return true;
        }
    }

    private static <T> T retryOnException(FuncReturn<T> task, int retryCount, Throwable throwable) throws Throwable {
        if (retryCount < 0) {
            // throwable is null only when the starting count was already negative, so an
            // IllegalStateException is thrown instead.
            if (null == throwable) {
                throwable = new IllegalStateException("retryOnException cause is null");
            }
            throw throwable;
        }
        try {
            return task.invokeReturn();
        } catch (Throwable e2) {
            task.catchException(e2, task.retryCount - retryCount);
            return retryOnException(task, retryCount - 1, e2);
        }
    }

    public static boolean retryOnFalse(FuncReturn<Boolean> task) {
        return retryOnFalse(task, task.retryCount);
    }

    public static <T> T retryOnException(FuncReturn<T> task) throws Throwable {
        T t = retryOnException(task, task.retryCount, null);
        return t;
    }

    /**
     * Overload for Func; the null result is discarded.
     */
    public static void retryOnException(Func func) throws Throwable {
        retryOnException(func, func.retryCount, null);
    }
}
