/*
 * Describes one download: source URL, target folder and file name, chunk size, etag, destination
 * path and enabled, resumable and finished flags. Folder and file name are filled lazily: the
 * first getter call that finds one empty stores a default folder from
 * MainHandler.defaultCacheDir() or a name parsed from the URL. So getFullPath, isValid, getSaveDir
 * and shouldUnzip all write these fields as a side effect. Values set earlier through the setters
 * win unless they are empty.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 下载请求:DownloadRequest
 */
public final class DownloadRequest3 {

    //<editor-fold desc="properties">
    @Nullable
    public String cacheDir;
    @Nullable
    public String fileName;
    @Nullable
    public String etag;
    @NotNull
    public String url;
    public long chunkSize;
    public boolean resumable;
    public boolean finished;
    public boolean enabled;
    @Nullable
    public String destinationPath;
    //</editor-fold>

    public DownloadRequest3(@NotNull String url) {
        this.url = url;
        // Requests start enabled; resumable and finished keep Java's default false.
        this.enabled = true;
        // Default chunk size is 100 * 1024 = 102400; there is no setter for it, so callers change
        // it through the public field.
        this.chunkSize = 100 * 1024L;
    }

    public static final Companion companion = new Companion(null);

    public final String parseFileName() {
        // With an empty URL the path becomes the current time in milliseconds, so the parsed name
        // is a digit string.
        String path = TextUtils.isEmpty(url) ? String.valueOf(System.currentTimeMillis()) : url;

        // Url地址有参数的情况
        if (!TextUtils.isEmpty(url) && StringsKt.contains(path, "?", false)) {
            Uri uri = Uri.parse(url);
            path = uri.getPath() != null ? uri.getPath() : url;
        }

        List list = StringsKt.split(path, new String[]{"/"}, false, 0);
        // Takes the text after the last "/", so "/a/b.zip" yields "b.zip"; if the split returns no
        // parts, the MD5 string of the URL is used instead.
        return (list == null || list.isEmpty() ? Md5Util.md5String(url) : CollectionUtils6.last(list)).toString();
    }

    @Nullable
    public final String getEtag() {
        return etag;
    }

    @Nullable
    public final String getDestinationPath() {
        return destinationPath;
    }

    public final boolean isResumable() {
        return resumable;
    }

    @Nullable
    public final String getCacheDir() {
        // An empty string counts as unset too, so setCacheDir("") is replaced by the default on
        // the next read.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = MainHandler.defaultCacheDir();
        }
        return cacheDir;
    }

    @Nullable
    public final String getFileName() {
        // Parsing runs again on every call while the stored name stays empty.
        if (TextUtils.isEmpty(fileName)) {
            fileName = parseFileName();
        }
        return fileName;
    }

    public final long getChunkSize() {
        return chunkSize;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 是否能够请求
     */
    public final boolean isValid() {
        // The folder is read through getCacheDir, which fills in the default first, so an unset
        // folder alone does not make the request invalid.
        return !TextUtils.isEmpty(getCacheDir()) && !TextUtils.isEmpty(url);
    }

    @NotNull
    public final String getFullPath() {
        // Joins folder and name with the platform separator: folder "/cache" and URL ".../b.zip"
        // give "/cache/b.zip".
        return getCacheDir() + File.separator + getFileName();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEtag(@Nullable String etag) {
        this.etag = etag;
    }

    public final void setDestinationPath(@Nullable String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public final void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public final void setCacheDir(@Nullable String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public final void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * The folder the file is saved in: the cache dir.
     */
    @Nullable
    public final String getSaveDir() {
        return getCacheDir();
    }

    /**
     * A ".zip" file is unzipped after it is downloaded.
     */
    public final boolean shouldUnzip() {
        String name = getFileName();
        // The check is case-sensitive, so "b.ZIP" is not unzipped.
        return name != null && name.endsWith(".zip");
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final DownloadRequest3 create(@NotNull String url) {
            return new DownloadRequest3(url);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
