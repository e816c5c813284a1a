package com.alibaba.android.agua.export.base;

/**
 * A listener that is dropped after its first delivery.
 */
public abstract class DisposableDataCallback<T> implements IDataCallback<T> {
}
