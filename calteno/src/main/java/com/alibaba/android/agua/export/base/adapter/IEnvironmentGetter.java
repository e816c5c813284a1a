package com.alibaba.android.agua.export.base.adapter;

/**
 * 环境信息
 */
public interface IEnvironmentGetter {
    long getCurrentTimeStamp();

    String getVersion();

    String getOsVersion();

    String getSystem();
}
