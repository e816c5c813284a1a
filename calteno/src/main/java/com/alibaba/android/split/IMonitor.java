package com.alibaba.android.split;

/**
 * 分包加载/安装结果的上报接口, stage 为阶段名 (load, install) 或阶段状态码 (4 安装, 10 校验)
 */
public interface IMonitor {
    void commit(String module, boolean success, String stage, long cost, int errorCode, String errorMsg, int versionCode);

    void commit(String module, boolean success, int stage, long cost, int errorCode, String errorMsg, int versionCode);
}
