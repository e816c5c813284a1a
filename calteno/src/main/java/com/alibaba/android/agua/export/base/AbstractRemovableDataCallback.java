/*
 * Callback base holding a one-way removal flag: removeSelf sets it, isRemovable reads it.
 */
package com.alibaba.android.agua.export.base;

public abstract class AbstractRemovableDataCallback<T> implements IDataCallback<T> {
    private boolean mRemovable;

    public boolean isRemovable() {
        return mRemovable;
    }

    public void removeSelf() {
        mRemovable = true;
    }
}
