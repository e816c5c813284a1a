package com.alibaba.android.split.core.splitinstall;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.util.List;

/**
 * 把下载好的split复制, 校验并装入当前进程
 */
public interface SplitLoader {
    /**
     * @param intents 每个Intent的data指向一个split文件, extra "split_id" 为它的id
     * @param resultSender 回报校验, 安装和失败的状态
     */
    void load(List intents, ExcuteResultSenderProxy resultSender);

    /** 本地模式: 装入应用自带的插件 */
    void load(String splitId, AssetFileDescriptor assetFd) throws IOException;
}
