// Stand-in for the EFS SDK: one piece of work that gives a result.
package com.efs.sdk.base.core.util.concurrent;

public interface ITask<T> {
    T action();
}
