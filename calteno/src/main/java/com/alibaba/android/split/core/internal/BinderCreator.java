package com.alibaba.android.split.core.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * 把绑定得到的binder转成调用的接口
 */
public interface BinderCreator {
    IInterface createBinder(IBinder iBinder);
}
