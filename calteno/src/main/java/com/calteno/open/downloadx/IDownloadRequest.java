/*
 * Builder contract for a download request: each setter returns the request so calls chain,
 * createInfo turns the collected settings into an IDBaseInfo task definition, and start launches
 * the download. Settings cover storage paths, segment count, size and MD5 checks, breakpoint,
 * Wi-Fi-only and silent modes, retries, scheduler, tag and an extra Bundle.
 */
package com.calteno.open.downloadx;

import android.os.Bundle;

import com.calteno.open.downloadx.interfaces.IDBaseInfo;

@SuppressWarnings("all")
public interface IDownloadRequest {
    //资源类型
    IDownloadRequest setResType(String resType);

    //资源下载路径
    IDownloadRequest setDownloadFilePath(String filePath);

    //下载段数
    IDownloadRequest setSegCount(int segCount);

    //下载文件临时路径
    IDownloadRequest setDownloadFileTempPath(String filePath);

    //文件校验尺寸
    IDownloadRequest setCheckSize(long checkSize);

    //文件校验md5
    IDownloadRequest setCheckMD5(String MD5);

    //文件显示名
    IDownloadRequest setShowName(String showName);

    //是否断点
    IDownloadRequest setIsBreakPoint(boolean isBreakPoint);

    //是否仅Wifi下载
    IDownloadRequest setIsWifiOnly(boolean isWifiOnly);

    //是否静默
    IDownloadRequest setIsSilent(boolean isSilent);

    //重试次数
    IDownloadRequest setRetryCount(int retryCount);

    //下载分发器
    IDownloadRequest setDlScheduler(String dlScheduler);

    //下载任务标识TAG
    IDownloadRequest setTaskTag(String tag);

    //扩展信息
    IDownloadRequest setExternalInfo(Bundle info);

    //创建下载任务定义信息
    IDBaseInfo createInfo();

    //启动下载
    void start();
}
