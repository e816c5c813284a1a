package com.alibaba.android.split.core.plugin;

import android.content.res.Resources;

import com.alibaba.android.split.core.splitcompat.SplitInfo;

import java.io.File;

/**
 * 一个插件(split)在进程内的状态: 文件, 状态, 独立的类加载器和资源
 */
public class PluginContext {
    public enum Status {
        /** 文件已校验落地, 等待下次启动加载 */
        EMULATED,
        /** 已安装到当前进程 */
        INSTALLED,
        /** 启动时已加载 */
        LOADED
    }

    public final SplitInfo splitInfo;
    public volatile Status status;
    public ClassLoader classLoader;
    public Resources resources;
    public File nativeLibDir;

    public PluginContext(SplitInfo splitInfo) {
        this.splitInfo = splitInfo;
    }
}
