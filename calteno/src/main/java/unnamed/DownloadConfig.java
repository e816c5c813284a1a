/*
 * A mutable settings holder for one download task. Callers fill it through its setters or public
 * fields, and readers get the values back through the getters. Nothing is checked when a value is
 * stored, so the nullability and range annotations only guide static analysis. Several fields
 * start with working defaults, so a new instance already retries and resumes.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;

/**
 * @describe Configure the download content
 */

public class DownloadConfig {
    public String downloadUrl;
    public String savePath;
    public String name;    //must be set
    public String tempPath;
    /**
     * Starts at 2, so a config where this is never set still allows two retries.
     */
    public int retryCount = 2;//retry

    /**
     * Defaults to true, so a task made from an untouched config is set to start at once.
     */
    public boolean autoStart = true;
    /**
     * Defaults to true, so resuming is on unless a caller turns it off.
     */
    public boolean resumable = true;

    public String mimeType;
    public String fileName;
    /**
     * A matcher over task info objects; it has no default and stays null until setFinder is
     * called.
     */
    public IFinderMatch<DTaskInfo> finder;
    public String tag;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getName() {
        return name;
    }

    public IFinderMatch<DTaskInfo> getFinder() {
        return finder;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getTag() {
        return tag;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setSavePath(@Nullable String savePath) {
        this.savePath = savePath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setFinder(@NonNull IFinderMatch<DTaskInfo> finder) {
        this.finder = finder;
    }

    /**
     * The from = 0 bound is only an annotation, so a negative value passed at runtime is stored as
     * given.
     */
    public void setRetryCount(@IntRange(from = 0) int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTempPath(@Nullable String tempPath) {
        this.tempPath = tempPath;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(@NonNull String mimeType) {
        this.mimeType = mimeType;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }
}
