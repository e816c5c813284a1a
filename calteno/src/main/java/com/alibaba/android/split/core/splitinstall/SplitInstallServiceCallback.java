package com.alibaba.android.split.core.splitinstall;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallServiceCallback;
import com.alibaba.android.split.core.tasks.TaskWrapper;

import java.util.List;

/**
 * 安装服务回调的基类: 记录每个回答; 子类在自己的回答里完成任务, 服务报错时任务以错误码失败
 */
public class SplitInstallServiceCallback extends Binder implements ISplitInstallServiceCallback {
    final SplitInstallService splitInstallService;
    public final TaskWrapper taskWrapper;

    public SplitInstallServiceCallback(SplitInstallService splitInstallService, TaskWrapper taskWrapper) {
        this.splitInstallService = splitInstallService;
        this.taskWrapper = taskWrapper;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onStartInstall(int sessionId, Bundle bundle) throws RemoteException {
        SplitInstallService.getLogger().i("onStartInstall(%d)", new Object[]{sessionId});
    }

    @Override
    public void onCancelInstall(int sessionId, Bundle bundle) throws RemoteException {
        SplitInstallService.getLogger().i("onCancelInstall(%d)", new Object[]{sessionId});
    }

    @Override
    public void onGetSession(int sessionId, Bundle bundle) throws RemoteException {
        SplitInstallService.getLogger().i("onGetSession(%d)", new Object[]{sessionId});
    }

    @Override
    public void onGetSessionStates(List<Bundle> list) throws RemoteException {
        SplitInstallService.getLogger().i("onGetSessionStates", new Object[0]);
    }

    @Override
    public void onDeferredInstall(Bundle bundle) throws RemoteException {
        SplitInstallService.getLogger().i("onDeferredInstall", new Object[0]);
    }

    @Override
    public void onDeferredUninstall(Bundle bundle) throws RemoteException {
        SplitInstallService.getLogger().i("onDeferredUninstall", new Object[0]);
    }

    @Override
    public void onError(Bundle bundle) throws RemoteException {
        int errorCode = bundle.getInt("error_code");
        SplitInstallService.getLogger().e("onError(%d)", new Object[]{errorCode});
        taskWrapper.notifyCompleteWithFailure(new SplitInstallException(errorCode));
    }
}
