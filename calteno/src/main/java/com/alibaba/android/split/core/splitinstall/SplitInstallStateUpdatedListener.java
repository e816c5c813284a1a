package com.alibaba.android.split.core.splitinstall;

import com.alibaba.android.split.core.listener.StateUpdatedListener;

/**
 * 安装会话状态的监听
 */
public interface SplitInstallStateUpdatedListener extends StateUpdatedListener<SplitInstallSessionState> {
}
