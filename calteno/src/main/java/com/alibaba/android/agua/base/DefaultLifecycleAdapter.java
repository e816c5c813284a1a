/*
 * Lifecycle adapter that reports the app as never being in the background.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.ILifecycleAdapter;

public class DefaultLifecycleAdapter implements ILifecycleAdapter {
    @Override
    public boolean isBackground() {
        return false;
    }
}
