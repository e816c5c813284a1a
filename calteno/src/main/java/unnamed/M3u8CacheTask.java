/*
 * Caches an m3u8 playlist and its segments to disk on a worker thread. run takes the source lock
 * and calls loadPlaylist, which fills segments, mContentBuilder and preloadInfo. It then downloads
 * each chosen segment into its own cache file, resuming from what is already stored. The shared
 * status field gates every loop, and any failure sets it to CANCEL. Only if status is still
 * DOWNLOADING after the segment loop does it become COMPLETE, and saveM3u8File then writes the
 * playlist text and stores preloadInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.video.videocache.cache.BaseCacheTask;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class M3u8CacheTask extends BaseCacheTask {

    //每一段的相对路径
    public List<String> segments = new ArrayList<>();

    //base  url
    public String baseUrl = defaultBaseUrl();

    //m3u8 文件内容
    public StringBuilder mContentBuilder = new StringBuilder();

    //URL和本地缓存映射关系
    public CacheEntry preloadInfo = new CacheEntry();

    /**
     * Field initializers run after super returns, so baseUrl is computed from the sourceInfo that
     * the base class has set by then.
     */
    public M3u8CacheTask(TaskLockInfo currentLockInfo, long offset, ProxyCacheConfig cacheManager, TaskCallBack cacheCallBackManager ) {
        super(currentLockInfo, offset, cacheManager,cacheCallBackManager);

    }


    public final String defaultBaseUrl() {
        String url = sourceInfo.url;
        int index = url.lastIndexOf("/");
        return url.substring(0,index + 1);
    }




    /**
     * Only keyed URLs are rewritten to a .ts extension for the cache key; if the rewrite yields
     * nothing, the original URL is kept.
     */
    public final String resolveCacheUrl(boolean hasAuthorKey, String url) {
        if (!hasAuthorKey) {
            return url;
        }
        String replacedUrl = UrlUtils2.replaceExtension(url, ".ts");
        if (!TextUtils.isEmpty(replacedUrl)) {
            return replacedUrl;
        }
        return url;
    }

    /**
     * Any IO or proxy failure only sets status to CANCEL, so callers must check status afterwards
     * rather than expect an exception.
     */
    public final void loadPlaylist() {
        HttpUrlSource mediaSource = null;
        BufferedReader reader = null;
        try {
            mediaSource = new HttpUrlSource(sourceInfo.url,
                    cacheManager.headerInjector,
                    cacheManager.httpSourceInjector,
                    cacheManager.httpClientInjector);
            String line;

            mediaSource.open(0);
            preloadInfo.length = mediaSource.length();
            preloadInfo.mimeType = mediaSource.getMimeType();
            reader = new BufferedReader(new InputStreamReader(mediaSource.getInputStream()));

            // readLine returns null at end of stream, which TextUtils treats as empty, so reading
            // ends at the first blank line or at EOF. Tag lines are kept in the saved text, but
            // only non-tag lines become segments.
            while (!TextUtils.isEmpty(line = reader.readLine())) {
                if (!M3u8Utils.isTagLine(line)) {
                    segments.add(line);
                }
                mContentBuilder.append(line).append('\n');
            }
            if (AppContextHolder3.isDebuggable()) {
                DebugLog4.verbose("BaseCacheTask", "getMediaList---mContentBuilder=" + mContentBuilder.toString());
            }
            // preloadInfo.url is set only when reading succeeded, and saveM3u8File later uses it
            // as the storage key.
            preloadInfo.url = sourceInfo.url;
            //0 默认 1 为 存在 key
            preloadInfo.keyFlag = hasAuthorKey(mediaSource.getInjectorUrl()) ? 1 : 0;

            DebugLog4.verbose("BaseCacheTask", "getMediaList--length=" + preloadInfo.length + "---PreloadInfo.mime=" + preloadInfo.mimeType);
        } catch (IOException e) {
            DebugLog4.error("BaseCacheTask", "error:", e);
            status = CacheTaskStatus.CANCEL;
        } catch (ProxyCacheException e) {
            status = CacheTaskStatus.CANCEL;
        } finally {
            try {
                if (mediaSource != null) {
                    mediaSource.close();
                }
            } catch (ProxyCacheException ex) {
                DebugLog4.error("BaseCacheTask", "error:", ex);
            }
            IoUtils.closeQuietly(reader);
        }

    }

    /**
     * Writes the whole collected playlist text to the playlist's cache file, then records that
     * file's name and the save time in preloadInfo before storing it.
     */
    public final void saveM3u8File() {
        FileWriter fw = null;
        try {
            File m3u8File = cacheManager.getCacheFile(sourceInfo.url);
            fw = new FileWriter(m3u8File);
            fw.write(mContentBuilder.toString());
            DebugLog4.debug("BaseCacheTask", "saveM3u8File complete");
            preloadInfo.fileName = m3u8File.getName();
            preloadInfo.timestamp = System.currentTimeMillis();
            cacheManager.preloadInfoStorage.put(preloadInfo.url, preloadInfo);
        } catch (IOException e) {
            DebugLog4.error("BaseCacheTask", "error:", e);
            status = CacheTaskStatus.CANCEL;
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                DebugLog4.error("BaseCacheTask", "error:", e);
            }
        }
    }

    @Override
    public void run() {
        AssertUtil.failIfMainThread();
        DebugLog4.debug("BaseCacheTask", "cache task  running url is  :" + sourceInfo.url + "--status=" + status + "---offset=" + sourceLength);
        sourceInfo.lock.lock();
        try {
            // Returning here still reaches the outer finally, so the lock is released even for a
            // paused or cancelled task.
            if (status == CacheTaskStatus.CANCEL || status == CacheTaskStatus.PAUSE) {
                notifyCallback();
                return;
            }
            status = CacheTaskStatus.DOWNLOADING;
            loadPlaylist();

            // sourceInfo.length caps how many segments are cached; with 10 segments and a length
            // of 3, only the first 3 are fetched.
            long size = Math.min(segments.size(), sourceInfo.length);
            // 遇到空的分段即停止
            for (int i = 0; i < size && status == CacheTaskStatus.DOWNLOADING && !TextUtils.isEmpty(segments.get(i)); i++) {
                String segmentUrl = segments.get(i).regionMatches(true, 0, "http://", 0, 7) || segments.get(i).regionMatches(true, 0, "https://", 0, 8) ? segments.get(i) : baseUrl + segments.get(i);
                HttpUrlSource rangSource = new HttpUrlSource(segmentUrl,
                        cacheManager.headerInjector,
                        cacheManager.httpClientInjector);

                boolean hasAuthorKey = hasAuthorKey(segmentUrl);
                String cacheUrl = resolveCacheUrl(hasAuthorKey, segmentUrl);
                DebugLog4.verbose("BaseCacheTask", "cache task---url=" + segmentUrl + "--cache url="+cacheUrl);
                CacheFile fileCache = null;
                try {
                    File cacheFile = cacheManager.getCacheFile(cacheUrl);
                    fileCache = new CacheFile(cacheFile, cacheManager.diskUsage);
                    DebugLog4.verbose("BaseCacheTask", "cache task fileCache.available=" + fileCache.available());
                    //有缓存文件,说明 有已经缓存完成的
                    if (fileCache.available() > 0) {
                        //已缓存长度不小于源长度时跳过下载
                        if (fileCache.available() >= getCachedLength(segmentUrl,rangSource) ) {
                            // continue still runs the finally below, so a fully cached segment
                            // still goes through tryComplete and saveCacheInfo.
                            continue;
                        }
                    }
                    // Opens the remote range at the number of bytes already cached, so a partial
                    // file is extended instead of restarted.
                    rangSource.open(fileCache.available());
                    byte[] buffer = new byte[8192];
                    // 开始缓存
                    int readBytes;
                    // Status is checked before each 8192-byte read, so a pause or cancel stops the
                    // copy between buffers.
                    while (status == CacheTaskStatus.DOWNLOADING && (readBytes = rangSource.read(buffer)) != -1) {
                        fileCache.append(buffer, readBytes);//存储文件
                    }
                } catch (Exception e) {
                    DebugLog4.error("BaseCacheTask", "error:", e);
                    // Setting CANCEL also ends the outer loop, so the remaining segments are
                    // skipped and the playlist is not saved.
                    status = CacheTaskStatus.CANCEL;
                } finally {
                    try {
                        if (fileCache != null) {
                            tryComplete(fileCache, rangSource);
                            saveCacheInfo(cacheUrl, hasAuthorKey, rangSource, fileCache.getFile().getName());
                            fileCache.close(false);
                        }
                        rangSource.close();
                    } catch (ProxyCacheException ex) {
                        DebugLog4.error("BaseCacheTask", "finaly", ex);
                    }
                }
            }
            // If saveM3u8File fails, it changes status from COMPLETE to CANCEL before the callback
            // is notified.
            if (status == CacheTaskStatus.DOWNLOADING) {
                status = CacheTaskStatus.COMPLETE;
                saveM3u8File();
            }
            notifyCallback();
        } finally {
            sourceInfo.lock.unlock();
        }
    }
}
