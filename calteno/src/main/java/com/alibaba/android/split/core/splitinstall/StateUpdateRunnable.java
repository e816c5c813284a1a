package com.alibaba.android.split.core.splitinstall;

import java.util.ArrayList;

/**
 * 在主线程把会话的新状态 (状态, 错误类型, 错误码) 分发给监听
 */
final class StateUpdateRunnable implements Runnable {
    private final SplitInstallListenerRegistry registry;
    private final SplitInstallSessionState state;
    private final int status;
    private final int errorType;
    private final int errorCode;

    StateUpdateRunnable(SplitInstallListenerRegistry registry, SplitInstallSessionState state, int status, int errorType, int errorCode) {
        this.registry = registry;
        this.state = state;
        this.status = status;
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        registry.onStateUpdate(new SplitInstallSessionStateDetail(state.sessionId(), status, errorType, errorCode,
                state.bytesDownloaded(), state.totalBytesToDownload(), state.moduleNames(), state.languages(),
                state.resolutionIntent(), (ArrayList) state.getIntents(), state.args()));
    }
}
