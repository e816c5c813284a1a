/*
 * Finishes applying a downloaded package once info.json has been read into jsonHolder. It parses
 * the JSON into a LikeIconConfig, validates the unpacked files with checkResources, and reports
 * success or failure through the owner's listener and shared result handle. On success it builds
 * the resource map and sets the owner's successFlag. On every failure branch it deletes the
 * owner's targetDir.
 */
package com.calteno.open.commonui.like.download.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calteno.open.commonui.like.other.DownloadStatusEnum;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;

import unnamed.CollectionUtils3;
import unnamed.FileUtils6;
import unnamed.LikeIconConfig;

public class ParseInfoTask implements Runnable {
    public final ApplyDownloadCallback owner;
    public final String[] jsonHolder;
    public final LikeIconConfig[] infoHolder;

    public ParseInfoTask(ApplyDownloadCallback owner, String[] jsonHolder, LikeIconConfig[] infoHolder) {
        this.owner = owner;
        this.jsonHolder = jsonHolder;
        this.infoHolder = infoHolder;
    }

    @Override
    public void run() {
        if (!CollectionUtils3.isArrayEmpty(jsonHolder)) {
            try {
                Gson gson = new Gson();
                // A JSON error is reported and leaves infoHolder[0] null. checkResources then
                // returns its non-empty null-config message, so the package is deleted and
                // reported as ZIP_INCOMPLETE.
                infoHolder[0] = gson.fromJson(jsonHolder[0], LikeIconConfig.class);
            } catch (Exception e) {
                infoHolder[0] = null;
                AssertUtil.reportFatal(e);
            }

            CharSequence checkResourcesResult = ResourceDownloadUtil.checkResources(owner.targetDir,
                    infoHolder[0], owner.checkPlusOne);
            // An empty report means every check in buildCheckReport passed.
            if (TextUtils.isEmpty(checkResourcesResult)) {
                owner.result.downloadStatus = DownloadStatusEnum.SUCCESS.getStatusCode();
                owner.result.resourceUrl = owner.request.url;
                owner.result.packageId = owner.request.packageId;
                owner.result.costTime = ResourceDownloadUtil.elapsedTime(owner.startTime, SystemClock.elapsedRealtime());
                owner.result.applyStatus = DownloadStatusEnum.APPLY_SUCCESS.getStatusCode();
                owner.listener.onSuccess(ResourceDownloadUtil.buildResourceMap(infoHolder[0],
                        owner.targetDir, owner.maxDynamicIcons), owner.result);
                // Set only after onSuccess returns; a success callback that arrives afterwards is
                // ignored by ApplyDownloadCallback.
                owner.successFlag[0] = true;
            } else {
                FileUtils6.deleteFile(new File(owner.targetDir));
                owner.result.downloadStatus = DownloadStatusEnum.ZIP_INCOMPLETE.getStatusCode();
                owner.result.resourceUrl = owner.request.url;
                owner.result.packageId = owner.request.packageId;
                owner.result.costTime = ResourceDownloadUtil.elapsedTime(owner.startTime, SystemClock.elapsedRealtime());
                owner.listener.onFail("资源包内容不完整，具体信息是: "
                        + checkResourcesResult
                        + owner.logInfo, owner.result);
            }
        } else {
            FileUtils6.deleteFile(new File(owner.targetDir));
            owner.result.downloadStatus = DownloadStatusEnum.ZIP_INCOMPLETE.getStatusCode();
            owner.result.resourceUrl = owner.request.url;
            owner.result.packageId = owner.request.packageId;
            owner.result.costTime = ResourceDownloadUtil.elapsedTime(owner.startTime, SystemClock.elapsedRealtime());
            owner.listener.onFail("DownLoadInfoBean 解析失败" + owner.logInfo, owner.result);
        }
    }
}
