package com.alibaba.android.split.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * 安装服务回答请求的回调; 请求失败时调用 onError, bundle 中 "error_code" 为错误码
 */
public interface ISplitInstallServiceCallback extends IInterface {
    void onStartInstall(int sessionId, Bundle bundle) throws RemoteException;

    void onCancelInstall(int sessionId, Bundle bundle) throws RemoteException;

    void onGetSession(int sessionId, Bundle bundle) throws RemoteException;

    void onGetSessionStates(List<Bundle> list) throws RemoteException;

    void onDeferredInstall(Bundle bundle) throws RemoteException;

    void onDeferredUninstall(Bundle bundle) throws RemoteException;

    void onError(Bundle bundle) throws RemoteException;
}
