package com.alibaba.android.agua.export.base.adapter;

public interface IInstallInfo {
    boolean isNewInstall();

    boolean isReplaceInstall();
}
