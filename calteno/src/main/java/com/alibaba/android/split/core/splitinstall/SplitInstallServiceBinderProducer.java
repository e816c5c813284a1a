/*
 * Stateless singleton handed to ServiceManager; it turns the IBinder received on binding into the
 * split install service interface via the stub's asInterface.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.IBinder;
import android.os.IInterface;

import com.alibaba.android.split.core.internal.BinderCreator;
import com.alibaba.android.split.core.internal.SplitInstallServiceStub;

public final class SplitInstallServiceBinderProducer implements BinderCreator {
    public static final BinderCreator INSTANCE = new SplitInstallServiceBinderProducer();

    @Override
    public final IInterface createBinder(IBinder iBinder) {
        return SplitInstallServiceStub.asInterface(iBinder);
    }
}
