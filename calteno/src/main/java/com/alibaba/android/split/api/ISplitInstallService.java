package com.alibaba.android.split.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * 安装服务的接口: 每个请求带包名, 结果经回调返回
 */
public interface ISplitInstallService extends IInterface {
    String DESCRIPTOR = "com.alibaba.android.split.api.ISplitInstallService";

    void startInstall(String packageName, List<Bundle> modules, Bundle options, ISplitInstallServiceCallback callback) throws RemoteException;

    void cancelInstall(String packageName, int sessionId, Bundle options, ISplitInstallServiceCallback callback) throws RemoteException;

    void getSessionState(String packageName, int sessionId, ISplitInstallServiceCallback callback) throws RemoteException;

    void getSessionStates(String packageName, ISplitInstallServiceCallback callback) throws RemoteException;

    void deferredInstall(String packageName, List<Bundle> modules, Bundle options, ISplitInstallServiceCallback callback) throws RemoteException;

    void deferredUninstall(String packageName, List<Bundle> modules, Bundle options, ISplitInstallServiceCallback callback) throws RemoteException;
}
