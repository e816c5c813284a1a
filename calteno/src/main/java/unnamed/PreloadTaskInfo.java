/*
 * Describes one video preload task. The URL is required; the video duration, video size and
 * preload duration are optional and fixed at construction. A mutable PreloadStatus starts at
 * INITIAL and changes only through setStatus. Identity is the URL alone: equals and hashCode
 * ignore every other field, so tasks for the same URL are interchangeable in sets and maps, and a
 * status change never moves a task's hash bucket. Each method is routed through ipc$dispatch when
 * AndroidInstantRuntime.support reports a handler for its key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.videocache.cache.PreloadStatus;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 预缓存任务
 */
public final class PreloadTaskInfo {
    private static transient IpChange $ipChange;
    @NotNull
    public final String url;
    @Nullable
    public final Long videoDuration;
    @Nullable
    public final Long videoSize;
    @Nullable
    public final Long preloadDuration;
    @NotNull
    public PreloadStatus status;

    public PreloadTaskInfo(@NotNull String url) {
        // The short form leaves all three optional values null.
        this(url, null, null, null);
    }

    public PreloadTaskInfo(@NotNull String url, @Nullable Long videoDuration, @Nullable Long videoSize, @Nullable Long preloadDuration) {
        this.url = url;
        this.videoDuration = videoDuration;
        this.videoSize = videoSize;
        this.preloadDuration = preloadDuration;
        // Every task starts at INITIAL, whichever constructor builds it.
        this.status = PreloadStatus.INITIAL;
    }

    @Nullable
    public final Long getPreloadDuration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43846")) {
            return (Long) change.ipc$dispatch("43846", new Object[]{this});
        }
        return this.preloadDuration;
    }

    @NotNull
    public final PreloadStatus getStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43850")) {
            return (PreloadStatus) change.ipc$dispatch("43850", new Object[]{this});
        }
        return this.status;
    }

    @NotNull
    public final String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43853")) {
            return (String) change.ipc$dispatch("43853", new Object[]{this});
        }
        return this.url;
    }

    @Nullable
    public final Long getVideoDuration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43856")) {
            return (Long) change.ipc$dispatch("43856", new Object[]{this});
        }
        return this.videoDuration;
    }

    @Nullable
    public final Long getVideoSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43858")) {
            return (Long) change.ipc$dispatch("43858", new Object[]{this});
        }
        return this.videoSize;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43841")) {
            return (Boolean) change.ipc$dispatch("43841", new Object[]{this, other});
        }
        if (this == other) return true;
        if (!(other instanceof PreloadTaskInfo)) return false;
        // Only url is compared, so two tasks with the same URL but different durations, size or
        // status are equal; Objects.equals also copes with a null url.
        return Objects.equals(url, ((PreloadTaskInfo) other).url);
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43861")) {
            return (Integer) change.ipc$dispatch("43861", new Object[]{this});
        }
        // Hashing only the url keeps this consistent with equals, so equal tasks land in the same
        // bucket.
        return url.hashCode();
    }

    public final void setStatus(@NotNull PreloadStatus preloadStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43863")) {
            change.ipc$dispatch("43863", new Object[]{this, preloadStatus});
            return;
        }
        this.status = preloadStatus;
    }

    @Override
    @NotNull
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43866")) {
            return (String) change.ipc$dispatch("43866", new Object[]{this});
        }
        // status is left out of the text, so two tasks in different states print the same.
        return "PreloadTaskInfo(url=" + this.url + ", videoDuration=" + this.videoDuration + ", " +
                "videoSize=" + this.videoSize + ", preloadDuration=" + this.preloadDuration + ")";
    }
}
