package com.alibaba.android.split.core.splitinstall;

import android.app.Activity;
import android.content.IntentSender;

import com.alibaba.android.split.core.tasks.Task;

import java.util.List;
import java.util.Set;

/**
 * 动态模块的安装入口
 */
public interface SplitInstallManager {
    Task<Void> cancelInstall(int sessionId);

    Task deferredInstall(List list);

    Task deferredUninstall(List list);

    Set getInstalledModules();

    Task getSessionState(int sessionId);

    Task getSessionStates();

    void registerListener(SplitInstallStateUpdatedListener listener);

    boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) throws IntentSender.SendIntentException;

    Task<Integer> startInstall(SplitInstallRequest request);

    void unregisterListener(SplitInstallStateUpdatedListener listener);
}
