/*
 * Receives the outcome of one package download started by ResourceDownloadUtil.downloadResource
 * and reports it to the ResourceDownloadListener through a DownloadResultHandle. A failure is
 * classified right away. A success first checks the zip against request.packageSign and lists the
 * unpacked files in targetDir. It then reads info.json through readInfoFiles, and ParseInfoTask
 * finishes validation using this object's fields. The result handle and the successFlag array are
 * shared with ParseInfoTask, which sets the flag once the resources have been applied.
 */
package com.calteno.open.commonui.like.download.util;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

import com.calteno.open.commonui.like.download.ResourceDownloadListener;
import com.calteno.open.commonui.like.other.DownloadStatusEnum;

import java.io.File;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DownloadRequest2;
import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.DownloadResultHandle;
import unnamed.FileUtils6;
import unnamed.LikeIconConfig;

public class ApplyDownloadCallback implements IDownloadCallback {

    public final ResourceDownloadListener listener;

    public final DownloadRequest2 request;

    public final String targetDir;

    public final int maxDynamicIcons;

    public final String logInfo;

    public final boolean checkPlusOne;

    /**
     * One-element array shared with the caller and ParseInfoTask. Element 0 becomes true after a
     * successful apply, so later success callbacks return without doing anything.
     */
    public final boolean[] successFlag;

    public final long startTime;

    /**
     * A single handle, filled by whichever path ends the download and then passed to the listener;
     * ParseInfoTask writes into it as well.
     */
    public final DownloadResultHandle result;

    public ApplyDownloadCallback(
            boolean[] successFlag,
            DownloadRequest2 request,
            long startTime,
            ResourceDownloadListener listener,
            String logInfo,
            String targetDir,
            boolean checkPlusOne,
            int maxDynamicIcons) {
        this.successFlag = successFlag;
        this.request = request;
        this.startTime = startTime;
        this.listener = listener;
        this.logInfo = logInfo;
        this.targetDir = targetDir;
        this.checkPlusOne = checkPlusOne;
        this.maxDynamicIcons = maxDynamicIcons;

        result = new DownloadResultHandle();
    }


    @Override
    public void onDownloadFail(@NonNull DownloadRequest3 downloadRequest,
                               @NonNull DownloadException exception) {
        // The detailed message and error code are used only when the exception carries both.
        // Otherwise the fallback branch reports the prebuilt logInfo with status FAIL and leaves
        // errorCode unset.
        if (exception != null && exception.getError() != null
                && exception.getErrorCode() != null) {
            String errorInfo = "resourceDownLoadFailed: errorCode=" +
                    exception.getErrorCode() + ", errorMsg=" + exception.getError().getMessage() + ","
                    + "下载地址是：" + downloadRequest.getUrl();
            result.errorCode = exception.getErrorCode();
            // An unzip error gets its own status, separate from other failures; every other code
            // maps to FAIL.
            if (exception.getErrorCode().intValue() == DownloadError.UN_ZIP_FAIL.getErrorCode()) {
                result.downloadStatus = DownloadStatusEnum.UNZIP_FAIL.getStatusCode();
            } else {
                result.downloadStatus = DownloadStatusEnum.FAIL.getStatusCode();
            }
            result.costTime = ResourceDownloadUtil.elapsedTime(startTime, SystemClock.elapsedRealtime());
            result.resourceUrl = request.url;
            result.packageId = request.packageId;

            if (listener != null) {
                listener.onFail(errorInfo, result);
            }
        } else {
            result.resourceUrl = request.url;
            result.packageId = request.packageId;
            result.downloadStatus = DownloadStatusEnum.FAIL.getStatusCode();
            result.costTime = ResourceDownloadUtil.elapsedTime(startTime, SystemClock.elapsedRealtime());
            if (listener != null) {
                listener.onFail(logInfo, result);
            }
        }
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequest3 downloadRequest,
                                  @NonNull DownloadResult downloadResult) {
        if (successFlag[0]) {
            return;
        }
        result.source = 1;
        // The zip path is plain string concatenation, so downloadDir must already end with a
        // separator, e.g. "dir/" + "pkg.zip".
        File zipFile = new File(request.downloadDir + downloadRequest.getFileName());
        // matchFileContent deletes a readable zip whatever the outcome. On a mismatch, the
        // extracted targetDir is deleted as well.
        if (!ResourceDownloadUtil.checkFileSign(zipFile, request.packageSign)) {
            // 包验签失败
            result.downloadStatus = DownloadStatusEnum.ZIP_SIGN_ERROR.getStatusCode();
            result.costTime = ResourceDownloadUtil.elapsedTime(startTime, SystemClock.elapsedRealtime());
            result.resourceUrl = request.url;
            result.packageId = request.packageId;
            listener.onFail("压缩包验签失败：" + zipFile.getName() + logInfo, result);
            FileUtils6.deleteFile(new File(targetDir));
            return;
        }

        File targeResourcesDir = new File(targetDir);
        List<File> resourceFileList = FileUtils6.listFiles(targeResourcesDir,
                null, false);

        // An empty or unlistable extraction directory is reported as ZIP_INCOMPLETE, and the
        // directory is removed.
        if (CollectionUtils3.isCollectionEmpty(resourceFileList)) {
            result.downloadStatus = DownloadStatusEnum.ZIP_INCOMPLETE.getStatusCode();
            result.costTime = ResourceDownloadUtil.elapsedTime(startTime, SystemClock.elapsedRealtime());
            result.resourceUrl = request.url;
            result.packageId = request.packageId;
            FileUtils6.deleteFile(new File(targetDir));
            listener.onFail("资源包是空包" + logInfo, result);
            return;
        }

        // One-element holders carry the JSON text from the read task to ParseInfoTask, and the
        // parsed config within it.
        final String[] jsonHolder = {""};
        final LikeIconConfig[] infoHolder = {null};

        ResourceDownloadUtil.readInfoFiles(jsonHolder, FileUtils6.listFiles(targeResourcesDir, null, false),
                new ParseInfoTask(this, jsonHolder, infoHolder));
    }
}
