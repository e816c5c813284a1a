package com.alibaba.android.split.core.splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 一次安装请求: 要装的模块和语言
 */
public final class SplitInstallRequest {
    private final List<String> moduleNames;
    private final List<Locale> languages;

    public SplitInstallRequest(List<String> moduleNames, List<Locale> languages) {
        this.moduleNames = new ArrayList<>(moduleNames);
        this.languages = new ArrayList<>(languages);
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public List<Locale> getLanguages() {
        return languages;
    }
}
