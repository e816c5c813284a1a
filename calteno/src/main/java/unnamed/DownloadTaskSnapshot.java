/*
 * Copies a download's identifying strings out of a DownloadConfig when it is constructed, and adds
 * two nullable fields, the local path and the backup URL, that callers fill in later through the
 * setters. The three non-null fields are read once in the constructor, and no method here changes
 * them afterwards. Each getter and setter first offers its call to the static $ipChange handler.
 * If that handler takes the call, the handler's result replaces the field access.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadTaskSnapshot {
    private static transient IpChange $ipChange;

    /**
     * Null until setLocalPath stores a value, so callers of getLocalPath must handle null.
     */
    @Nullable
    public String localPath;

    /**
     * Null until setBackupUrl is called. The constructor never sets it.
     */
    @Nullable
    public String backupUrl;

    /**
     * Taken from DownloadConfig.getName() in the constructor.
     */
    @NotNull
    public String downloadUrl;

    @NotNull
    public String tag;

    /**
     * Taken from DownloadConfig.getMimeType() in the constructor.
     */
    @NotNull
    public String uniqueId;

    /**
     * Reads url (the config's name, where DownloadTask.setDownloadUrl puts it), unique id and tag
     * from the config and runs each through a vg5 check with its label before storing it.
     */
    public DownloadTaskSnapshot(@NotNull DownloadConfig downloadTaskInfo) {
        // Throws before any getter is read if the config passed in is null.
        Intrinsics.checkNotNullParameter(downloadTaskInfo, "downloadTaskInfo");
        String str = downloadTaskInfo.getName();
        // Construction fails here if getName() returned null. The string label only appears in the
        // exception message, so it does not have to match the getter that was called. The same
        // holds for the two checks below.
        Intrinsics.checkNotNullExpressionValue(str, "downloadTaskInfo.downloadUrl");
        this.downloadUrl = str;
        String str2 = downloadTaskInfo.getMimeType();
        Intrinsics.checkNotNullExpressionValue(str2, "downloadTaskInfo.uniqueId");
        this.uniqueId = str2;
        String str3 = downloadTaskInfo.getTag();
        Intrinsics.checkNotNullExpressionValue(str3, "downloadTaskInfo.tag");
        this.tag = str3;
    }

    @Nullable
    public final String getLocalPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13881")) {
            return (String) ipChange.ipc$dispatch("13881", new Object[]{this});
        }
        return this.localPath;
    }

    @NotNull
    public final String getTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13928")) {
            return (String) ipChange.ipc$dispatch("13928", new Object[]{this});
        }
        return this.tag;
    }

    @NotNull
    public final String getDownloadUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13932")) {
            return (String) ipChange.ipc$dispatch("13932", new Object[]{this});
        }
        return this.downloadUrl;
    }

    @Nullable
    public final String getBackupUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13978")) {
            return (String) ipChange.ipc$dispatch("13978", new Object[]{this});
        }
        return this.backupUrl;
    }

    @NotNull
    public final String getUniqueId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14045")) {
            return (String) ipChange.ipc$dispatch("14045", new Object[]{this});
        }
        return this.uniqueId;
    }

    /**
     * No validation is done, so passing null clears a path that was stored earlier.
     */
    public final void setLocalPath(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14050")) {
            ipChange.ipc$dispatch("14050", new Object[]{this, str});
            return;
        }
        this.localPath = str;
    }

    public final void setBackupUrl(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14066")) {
            ipChange.ipc$dispatch("14066", new Object[]{this, str});
            return;
        }
        this.backupUrl = str;
    }
}
