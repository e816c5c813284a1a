package com.alibaba.android.split.core.internal;

import android.os.IBinder;

import com.alibaba.android.split.api.ISplitInstallService;

/**
 * 取绑定到的安装服务的接口; 安装服务与应用同进程, binder 即服务自身的实现
 */
public final class SplitInstallServiceStub {
    public static ISplitInstallService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return (ISplitInstallService) binder.queryLocalInterface(ISplitInstallService.DESCRIPTOR);
    }
}
