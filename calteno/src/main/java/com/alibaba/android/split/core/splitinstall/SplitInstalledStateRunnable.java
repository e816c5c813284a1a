package com.alibaba.android.split.core.splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 请求的模块都已安装时, 不建会话, 直接告诉监听这些模块已安装 (会话号0, 状态5)
 */
final class SplitInstalledStateRunnable implements Runnable {
    private final SplitInstallManagerImpl manager;
    private final SplitInstallRequest request;

    SplitInstalledStateRunnable(SplitInstallManagerImpl manager, SplitInstallRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        List<String> languages = new ArrayList<>();
        for (Locale locale : request.getLanguages()) {
            languages.add(locale.getLanguage());
        }
        manager.getRegistry().onStateUpdate(new SplitInstallSessionStateDetail(0, 5, 0, 0, 0L, 0L,
                request.getModuleNames(), languages, null, new ArrayList<>()));
    }
}
