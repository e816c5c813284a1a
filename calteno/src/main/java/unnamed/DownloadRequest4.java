/*
 * Describes one download and hands it to the download manager. The constructor seeds the
 * break-point, Wi-Fi-only and retry defaults from DownloadConfig2's download customizer, and
 * chainable setters then overwrite fields. createInfo fills any still-empty fields once and caches
 * the business info built from this request. start passes that info to DownloadManager3.create and
 * then starts the task by the info's unique ID. The request also serves as its own IDBaseInfo, so
 * the customizers can read its fields through the getters.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.calteno.open.downloadx.IDownloadRequest;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;

public class DownloadRequest4 implements IDownloadRequest, IDBaseInfo {
    public String originUrl;//原始URL
    public String uniqueId;

    public boolean breakPoint;
    public boolean wifiOnly;
    public int retryCount;

    public String localPath;
    public String tempPath;

    public String showName;
    public long checkSize;
    public String checkMd5;

    public String dlScheduler;
    /**
     * A negative value means unset: fillDefaults replaces any value below zero with the
     * scheduler's max task count, while 0 or more is kept as given.
     */
    public int segCount = -1;

    //扩展信息
    public Bundle externalInfo;
    //是否静默下载
    public boolean silent;
    public String taskTag;    //任务的 标 如果不传默认为空 String

    //资源类型
    public String resType;

    /**
     * Cache of the info built by createInfo; once it is non-null it is returned as is, so later
     * setter calls do not reach it.
     */
    public IDBaseInfo businessInfo;

    /**
     * Defaults are read once here, so a customizer change after construction does not affect this
     * request; taskTag starts as an empty string, not null.
     */
    public DownloadRequest4(String originUrl) {
        this.originUrl = originUrl;
        breakPoint = DownloadConfig2.getInstance().downloadCustomizer().isDefaultBreakPoint();
        wifiOnly = DownloadConfig2.getInstance().downloadCustomizer().isDefaultWifiOnly();
        retryCount = DownloadConfig2.getInstance().downloadCustomizer().defaultRetryCount();
        silent = false;
        taskTag = "";
    }


    /**
     * The order matters: tempPath is derived from localPath, segCount is looked up by dlScheduler,
     * and uniqueId is created last so createUniqueID sees the filled fields. Apart from uniqueId,
     * which is rewritten on every call, only empty strings and a negative segCount are replaced.
     * Example: localPath /sdcard/a.apk with no tempPath gives /sdcard/a.apk.tp.
     */
    public final void fillDefaults() {
        if (TextUtils.isEmpty(localPath)) {
            localPath = DownloadConfig2.getInstance().taskInfoCustomizer().defaultFilePath(originUrl);
        }

        if (TextUtils.isEmpty(tempPath)) {
            tempPath = localPath + ".tp";
        }

        if (TextUtils.isEmpty(showName)) {
            showName = DownloadConfig2.getInstance().taskInfoCustomizer().defaultShowName(originUrl);
        }

        if (TextUtils.isEmpty(dlScheduler)) {
            dlScheduler = DownloadConfig2.getInstance().downloadCustomizer().getDefaultSchedulerName();
        }

        if (segCount < 0) {
            segCount = DownloadConfig2.getInstance().downloadCustomizer().maxSchedulerTaskCount(dlScheduler);
        }

        uniqueId = DownloadConfig2.getInstance().taskInfoCustomizer().createUniqueID(this);
    }

    /**
     * Setters store the value with no checks and return this for chaining; an empty path, name or
     * scheduler, or a negative segment count, is later swapped for a default by fillDefaults.
     */
    @Override
    public IDownloadRequest setIsWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    @Override
    public IDownloadRequest setDownloadFileTempPath(String tempPath) {
        this.tempPath = tempPath;
        return this;
    }

    @Override
    public IDownloadRequest setExternalInfo(Bundle info) {
        this.externalInfo = info;
        return this;
    }

    @Override
    public IDownloadRequest setSegCount(int segCount) {
        this.segCount = segCount;
        return this;
    }

    @Override
    public IDownloadRequest setCheckMD5(String md5) {
        this.checkMd5 = md5;
        return this;
    }

    @Override
    public IDownloadRequest setIsSilent(boolean Silent) {
        this.silent = Silent;
        return this;
    }


    /**
     * The unique ID comes from the returned info, which may be the cached businessInfo, so calling
     * start twice uses the same info both times.
     */
    @Override
    public void start() {
        IDBaseInfo info = createInfo();
        DownloadManager3.getInstance().create(info).start(info.getUniqueID());
    }

    @Override
    public IDownloadRequest setDownloadFilePath(String filePath) {
        this.localPath = filePath;
        return this;
    }

    @Override
    public IDownloadRequest setIsBreakPoint(boolean breakPoint) {
        this.breakPoint = breakPoint;
        return this;
    }

    @Override
    public IDownloadRequest setCheckSize(long size) {
        this.checkSize = size;
        return this;
    }

    /**
     * Only the first call runs fillDefaults and asks the customizer for business info; each later
     * call returns that same object, even if fields have changed since.
     */
    @Override
    public IDBaseInfo createInfo() {
        if (businessInfo != null) {
            return businessInfo;
        }

        fillDefaults();

        businessInfo = DownloadConfig2.getInstance().taskInfoCustomizer().createBusinessInfo(this);
        return businessInfo;
    }

    /**
     * Always returns 0.
     */
    @Override
    public int getTaskId() {
        return 0;
    }

    /**
     * Null until fillDefaults has run, which createInfo does on its first call.
     */
    @Override
    public String getUniqueID() {
        return uniqueId;
    }

    @Override
    public String getShowName() {
        return showName;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getTempPath() {
        return tempPath;
    }

    @Override
    public boolean isBreakPoint() {
        return breakPoint;
    }

    @Override
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    @Override
    public long getCheckSize() {
        return checkSize;
    }

    @Override
    public String getCheckMd5() {
        return checkMd5;
    }

    @Override
    public int getSegCount() {
        return segCount;
    }

    @Override
    public String getDlScheduler() {
        return dlScheduler;
    }

    @Override
    public Bundle getOuterMoreAttrBundle() {
        // Returns the bundle given to setExternalInfo, or null if none was set.
        return externalInfo;
    }

    @Override
    public IDownloadRequest setShowName(String showName) {
        this.showName = showName;
        return this;
    }

    @Override
    public IDownloadRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public String getTaskTag() {
        return taskTag;
    }

    @Override
    public IDownloadRequest setTaskTag(String taskTag) {
        this.taskTag = taskTag;
        return this;
    }

    @Override
    public IDownloadRequest setResType(String resType) {
        this.resType = resType;
        return this;
    }

    @Override
    public String getResType() {
        return resType;
    }

    @Override
    public IDownloadRequest setDlScheduler(String schedulerName) {
        this.dlScheduler = schedulerName;
        return this;
    }

    /**
     * Reports the retry count from setRetryCount or the constructor default.
     */
    @Override
    public int getRetryCnt() {
        return retryCount;
    }
}
