/*
 * Chained builder that fills one DownloadConfig, created in the constructor, and start submits it
 * with the optional listener to DownloadManager2. When bound to a LifecycleOwner it observes that
 * lifecycle, and on destroy it removes the config from DownloadManager2, drops the listener and
 * stops observing. Setters may be called in any order before start, which returns the same config
 * object the task keeps.
 */
package com.calteno.open.downloadadapter;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.DownloadConfig;
import unnamed.DownloadManager2;

@SuppressWarnings("all")
public class DownloadTask implements DefaultLifecycleObserver {

    private DownloadConfig mDownloadTaskInfo;
    @Nullable
    private IDownloadListener mDownloadListener;

    private Lifecycle mLifecycle;

    public DownloadTask() {
        mDownloadTaskInfo = new DownloadConfig();
    }

    /**
     * Binding to an owner that is already DESTROYED records its lifecycle but adds no observer, so
     * onDestroy never fires for it.
     */
    public DownloadTask bindToLifecycle(@NonNull LifecycleOwner owner) {
        mLifecycle = owner.getLifecycle();
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        mLifecycle.addObserver(this);
        return this;
    }

    /**
     * After this runs, a later start would still submit the config, but with a null listener.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mDownloadTaskInfo != null) {
            DownloadManager2.getInstance().removeTask(mDownloadTaskInfo);
        }
        mDownloadListener = null;
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
    }

    /**
     * Each setter writes its argument into the shared config through the DownloadConfig setter it
     * calls and returns this for chaining.
     */
    public DownloadTask setAssignFileName(@Nullable String assignFileName) {
        mDownloadTaskInfo.setSavePath(assignFileName);
        return this;
    }

    public DownloadTask setDownloadFilePath(@Nullable String filePath) {
        mDownloadTaskInfo.setDownloadUrl(filePath);
        return this;
    }

    public DownloadTask setDownloadListener(IDownloadListener listener) {
        mDownloadListener = listener;
        return this;
    }

    public DownloadTask setDownloadUrl(@NonNull String downloadUrl) {
        mDownloadTaskInfo.setName(downloadUrl);
        return this;
    }

    public DownloadTask setMaxRetryTimes(@IntRange(from = 0) int maxRetryTimes) {
        mDownloadTaskInfo.setRetryCount(maxRetryTimes);
        return this;
    }

    public DownloadTask setMd5(@Nullable String md5) {
        mDownloadTaskInfo.setTempPath(md5);
        return this;
    }

    public DownloadTask setSupportBreakPoint(boolean supportBreakPoint) {
        mDownloadTaskInfo.setAutoStart(supportBreakPoint);
        return this;
    }

    public DownloadTask setTag(@Nullable String tag) {
        mDownloadTaskInfo.setTag(tag);
        return this;
    }

    @Deprecated
    public DownloadTask setTargetDir(@Nullable String targetDir) {
        mDownloadTaskInfo.setFileName(targetDir);
        return this;
    }

    public DownloadTask setWifiOnly(boolean wifiOnly) {
        mDownloadTaskInfo.setResumable(wifiOnly);
        return this;
    }

    /**
     * Hands the config and the current listener to DownloadManager2; calling it again submits the
     * same config object again.
     */
    @NonNull
    public DownloadConfig start() {
        DownloadManager2.getInstance().startDownload(mDownloadTaskInfo, mDownloadListener);
        return mDownloadTaskInfo;
    }
}
