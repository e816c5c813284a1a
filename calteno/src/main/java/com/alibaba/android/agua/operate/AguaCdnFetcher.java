/*
 * Downloads a config file from the CDN location in an AguaCdnInfo, checks its MD5, parses the JSON
 * into RemoteData, passes the items through a NameSpaceGrayFilter and hands a RemoteResponse to
 * the caller's Result. Each failure after the download starts delivers an invalid RemoteResponse
 * carrying an error code instead. Every such outcome then calls onCdnFinished, which reports
 * timing metrics. updatingVersion tracks which version is in play: fetch sets it to the CDN
 * version, a download failure resets it to the locally cached version, and getUpdatingVersion
 * loads the cached version when it is still 0. reset clears the version and replaces the filter.
 */
package com.alibaba.android.agua.operate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.alrebex.splash_downloader.DownloaderManager;
import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadException;

import com.alibaba.android.agua.base.download.DownloadError;
import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.model.AguaFileCacheManager;
import com.alibaba.android.agua.model.AguaTokenHolder;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.alibaba.android.agua.model.bean.remote.RemoteData;
import com.alibaba.android.agua.model.bean.remote.RemoteResponse;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.stat.AguaMonitorRecord;
import com.alibaba.android.agua.strategy.NameSpaceGrayFilter;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.StringUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.Eason;
import com.alibaba.android.stream.action.AsyncAction;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.FileUtils;
import unnamed.Md5Util;
import unnamed.RequestOptionsBuilder;

public class AguaCdnFetcher {

    /**
     * Applied to the parsed items before the response is delivered; reset swaps in a fresh
     * instance.
     */
    private NameSpaceGrayFilter mNameSpaceGrayFilter;

    /**
     * Volatile so that a write made on one thread, by fetch or the download callback, is seen by
     * readers of getUpdatingVersion on another; 0 means not yet set.
     */
    private volatile long updatingVersion;                  //获取配置时候的更新版本

    public AguaCdnFetcher() {
        reset();
    }

    /**
     * Reads the current valid version string from the file cache chosen for the active config type
     * and parses it to a long.
     */
    private void initLocalVersion() {
        updatingVersion = StringUtil.parseLong(AguaFileCacheManager.getInstance().chooseConfigType(AguaTokenHolder.getInstance().configType()).getCurrentValidVersion());
    }

    /**
     * Reports timings for one probe, treating the version as a server timestamp in milliseconds.
     * Example: version=1000, init=1500, probe=1800, now=3000, signCost=100 gives startIndex=500,
     * total=1500, probe_cost=1400, server_cost=300 and client_cost=1200.
     */
    private void onCdnFinished(boolean success, AguaCdnInfo cdnInfo) {
        long initAppTimestamp = AguaEnv.getInstance().getInitAppTimeStamp();  //app启动的时间戳

        long version = cdnInfo.version();
        long probeTimeStamp = cdnInfo.probeTime;
        long currentTimeMillis = AguaModelHelper.currentServerTimeMillis();
        long delayRandomTime = cdnInfo.delayRandomTime;  //cdn下载延迟时间
        long totalGap = currentTimeMillis - version;  //总的耗时时间

        Map<String, String> dimens = new HashMap<String, String>();
        long serverGap = probeTimeStamp - version;  //拉取CDN信息的时间
        dimens.put("version", String.valueOf(version));
        dimens.put("probe_time", String.valueOf(probeTimeStamp));
        dimens.put("finish_time", String.valueOf(currentTimeMillis));
        dimens.put("init_time", String.valueOf(initAppTimestamp));
        dimens.put("success", success ? "1" : "0");
        dimens.put("delay_time", String.valueOf(cdnInfo.delayTime));

        // Stays 0 when the app started before the version was published, so no time is subtracted.
        long startIndex = 0;
        if (initAppTimestamp > version) {  //app启动时间晚于版本时间时，各耗时需扣除app启动之前的时间
            startIndex = initAppTimestamp - version;
        }

        Map<String, Double> values = new HashMap<String, Double>();
        values.put("sign_cost_time", (double) cdnInfo.signCost);
        values.put("down_cost_time", (double) (currentTimeMillis - cdnInfo.innerStartExecuteTime));
        values.put("real_delay_time", (double) delayRandomTime);
        values.put("total_cost_time", (double) (totalGap - startIndex));   //总耗时
        values.put("probe_cost_time", (double) (totalGap - cdnInfo.signCost - startIndex));  //扣除掉签名耗时
        values.put("server_cost_time", (double) (serverGap - startIndex)); //拉取CDN信息的时间
        values.put("client_cost_time", (double) (currentTimeMillis - probeTimeStamp)); //整个客户端耗时时间
        AguaMonitorRecord.instance().recordProbe(dimens, values);
    }

    /**
     * Builds a response marked invalid whose status is the error code as text, and delivers it
     * through the same callback that success uses.
     */
    private void onError(int errorCode, String errorMessage, AsyncAction.Result<RemoteResponse> result) {
        RemoteResponse remoteResponse = new RemoteResponse();
        remoteResponse.status = String.valueOf(errorCode);
        remoteResponse.message = errorMessage;
        remoteResponse.valid = false;
        result.result(remoteResponse);
    }

    private void trace(String msg) {
        TraceUtil.detail("probe", msg);
    }

    /**
     * A null or invalid cdnInfo returns at once without invoking result, so the caller gets no
     * callback in that case.
     */
    public void fetch(AguaCdnInfo cdnInfo, final AsyncAction.Result<RemoteResponse> result) {
        if (cdnInfo == null || !cdnInfo.isValid()) {
            return;
        }

        // Set before the download starts so that getUpdatingVersion reports the version being
        // fetched while it is in flight.
        updatingVersion = cdnInfo.version();
        // Start time that onCdnFinished subtracts from the finish time to get down_cost_time.
        cdnInfo.innerStartExecuteTime = AguaModelHelper.currentServerTimeMillis();
        DownloadRequest3 request = RequestOptionsBuilder.create(cdnInfo.getCdnPath())
                .setScene(AguaFileBizHelper.getConfigCdnPath())
                .setRemark(AguaFileBizHelper.getConfigCdnName(String.valueOf(cdnInfo.version())))
                .setRetryEnabled(true)
                .setDebug(false)
                .getRequest();

        DownloaderManager.INSTANCE.down(request, new IDownloadCallback() {
            @Override
            public void onDownloadSuccess(@NonNull DownloadRequest3 request, @NonNull DownloadResult downloadResult) {
                String tempCdnFile = downloadResult.getFilePath();
                if (FileUtils.exists(tempCdnFile)) {
                    String md5 = Md5Util.md5File(new File(tempCdnFile));
                    if (StringUtil.isNotEmpty(md5)) {
                        String maskMd5 = md5;
                        // When the expected MD5 contains "_", it is compared in masked form: the
                        // computed digest becomes its first 3 chars, "_" and its last 3 chars, so
                        // a 32-char digest turns into 7 chars.
                        if (!TextUtils.isEmpty(cdnInfo.md5) && cdnInfo.md5.contains("_") && md5.length() > 3) {
                            maskMd5 = md5.substring(0, 3) + "_" + md5.substring(md5.length() - 3);
                        }
                        md5 = maskMd5;
                    } else {
                        // An empty digest becomes null, which always fails the check below.
                        md5 = null;
                    }
                    // The comparison ignores case; on a mismatch updatingVersion keeps the CDN
                    // version, because only onDownloadFail resets it.
                    if (md5 == null || !StringUtil.equalsIgnoreCase(md5, cdnInfo.md5)) {
                        DownloadError error = DownloadError.INVALID_MD5;
                        trace("down cdn fail msg:" + error.getErrorMessage());
                        onError(error.getErrorCode(), error.getErrorMessage(), result);
                        onCdnFinished(false, cdnInfo);
                        return;
                    }

                    try {
                        trace("down cdn success");

                        // Reads the whole file and decodes it with the platform default charset.
                        String content = new String(FileUtils.readBytes(new FileInputStream(new File(tempCdnFile))));
                        trace("cdn file:" + tempCdnFile + " content:" + content);

                        RemoteResponse remoteResponse = new RemoteResponse();
                        RemoteData data = Eason.toObject(content, RemoteData.class);
                        remoteResponse.remoteData = data;
                        // When parsing yields null, the response is still delivered, marked
                        // invalid, and the metrics still record success.
                        remoteResponse.valid = (data != null);
                        remoteResponse.jsonString = content;
                        remoteResponse.configType = AguaTokenHolder.getInstance().configType();
                        if (data != null) {
                            mNameSpaceGrayFilter.filter(remoteResponse.remoteData.items);
                        }
                        result.result(remoteResponse);
                        onCdnFinished(true, cdnInfo);
                        // The temporary file is deleted only on this path, after the result has
                        // been delivered.
                        FileUtils.delete(tempCdnFile);
                    } catch (Exception e) {
                        // Any exception from reading, parsing, filtering or the result callback
                        // lands here and is reported as IO_ERROR with the exception's message.
                        TraceUtil.errorAndMonitor("probe_failed", "down cdn fail", e);
                        onError(DownloadError.IO_ERROR.getErrorCode(), e.getMessage(), result);
                        onCdnFinished(false, cdnInfo);
                        AssertUtil.fail(e);
                    }
                } else {
                    trace("down cdn fail msg:" + tempCdnFile + " not exist");
                    onError(DownloadError.IO_ERROR.getErrorCode(), "file not exist", result);
                    onCdnFinished(false, cdnInfo);
                }
            }

            @Override
            public void onDownloadFail(@NonNull DownloadRequest3 request, @NonNull DownloadException e) {
                trace("down cdn fail code:" + e.getErrorCode() + "msg:" + e.getErrorMsg());
                onError(e.getErrorCode(), e.getError().name(), result);
                // Reverts updatingVersion to the cached version, because the new version was not
                // obtained.
                initLocalVersion();
                onCdnFinished(false, cdnInfo);
            }
        });

    }

    public long getUpdatingVersion() {
        // Loads lazily: 0 means neither fetch nor an earlier load has set a version.
        if (updatingVersion == 0) {
            initLocalVersion();
        }
        return updatingVersion;
    }

    /**
     * Also run by the constructor, so a new fetcher starts with version 0.
     */
    public void reset() {
        updatingVersion = 0;
        mNameSpaceGrayFilter = new NameSpaceGrayFilter();
    }

}
