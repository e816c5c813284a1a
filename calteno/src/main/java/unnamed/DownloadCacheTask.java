/*
 * Downloads a remote resource into a local cache file on a background thread, resuming from the
 * bytes the file already holds. run holds the source info's shared lock for its whole body, sets
 * status to DOWNLOADING and streams 8 KB chunks from an HttpUrlSource into a CacheFile while
 * status stays DOWNLOADING. It then records the result and notifies the callback. isLengthMatched
 * judges a received content length against the expected lengths.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.video.videocache.cache.BaseCacheTask;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

public class DownloadCacheTask extends BaseCacheTask {
    private static transient IpChange $ipChange;

    public DownloadCacheTask(TaskLockInfo sourceInfo, long initLength, ProxyCacheConfig cacheManager, TaskCallBack callBack) {
        super(sourceInfo, initLength, cacheManager, callBack);
    }

    @Override
    public boolean isLengthMatched(long contentLength, long sourceLength) {
        IpChange ipChange = $ipChange;
        // When a replacement is registered for this key, the call goes through ipc$dispatch and
        // its result is returned instead of the local logic.
        if (AndroidInstantRuntime.support(ipChange, "41721")) {
            return ((Boolean) ipChange.ipc$dispatch("41721", new Object[]{this, Long.valueOf(contentLength), Long.valueOf(sourceLength)})).booleanValue();
        } else if (contentLength < this.sourceInfo.length && contentLength != sourceLength) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41725")) {
            ipChange.ipc$dispatch("41725", new Object[]{this});
            return;
        }
        // Blocking network and disk I/O follows, so a call from the main thread is rejected.
        AssertUtil.failIfMainThread();
        DebugLog4.verbose("BaseCacheTask", "cache task  running url is  :" + this.sourceInfo.url + "--status=" + this.status + "---offset=" + this.sourceLength);
        // Held until the outer finally, so tasks sharing this source info run one at a time.
        this.sourceInfo.lock.lock();
        try {
            CacheTaskStatus currentStatus = this.status;
            // A task cancelled or paused before it starts still notifies its callback, so waiters
            // learn the outcome.
            if (currentStatus == CacheTaskStatus.CANCEL || currentStatus == CacheTaskStatus.PAUSE) {
                notifyCallback();
                return;
            }
            this.status = CacheTaskStatus.DOWNLOADING;
            HttpUrlSource httpUrlSource = new HttpUrlSource(this.sourceInfo.url, this.cacheManager.httpSourceInjector, this.cacheManager.httpClientInjector);
            CacheFile cacheFile = null;
            try {
                cacheFile = new CacheFile(this.cacheManager.getCacheFile(this.sourceInfo.url), this.cacheManager.diskUsage);
                long available = cacheFile.available();
                this.sourceLength = available;
                DebugLog4.verbose("BaseCacheTask", "start cache task url is  :" + this.sourceInfo.url + "--status=" + this.status + "---offset=" + this.sourceLength + "---available=" + available);
                // Opening at the cached byte count resumes the download instead of fetching bytes
                // already on disk again.
                httpUrlSource.open(available);
                byte[] buffer = new byte[8192];
                // Status is read again on every pass, so setting it away from DOWNLOADING stops
                // the loop after the current chunk.
                while (this.status == CacheTaskStatus.DOWNLOADING) {
                    int readBytes = httpUrlSource.read(buffer);
                    if (readBytes == -1) {
                        break;
                    }
                    // Stop once the cache file already holds the full source length.
                    if (cacheFile.available() >= this.sourceInfo.length) {
                        break;
                    }
                    cacheFile.append(buffer, readBytes);
                    DebugLog4.verbose("BaseCacheTask", "***** cache task  running url is  :" + this.sourceInfo.url + "--status=" + this.status + "---offset=" + this.sourceLength);
                    // sourceLength thus tracks the write offset, starting from the bytes already
                    // cached.
                    this.sourceLength += (long) readBytes;
                }
                // Only a loop that ended by itself is marked COMPLETE; a status changed meanwhile
                // is kept.
                if (this.status == CacheTaskStatus.DOWNLOADING) {
                    this.status = CacheTaskStatus.COMPLETE;
                }
            } catch (Exception e) {
                DebugLog4.error("BaseCacheTask", "err", e);
                // Any failure in open, read or append ends the task as CANCEL, and the cleanup
                // below still runs.
                this.status = CacheTaskStatus.CANCEL;
            } finally {
                try {
                    if (cacheFile != null) {
                        DebugLog4.verbose("BaseCacheTask", "***** finish url is  :" + this.sourceInfo.url + "--status=" + this.status + "---file length=" + cacheFile.available());
                        tryComplete(cacheFile, httpUrlSource);
                        saveCacheInfo(this.sourceInfo.url, false, httpUrlSource, cacheFile.getFile().getName());
                        cacheFile.close(false);
                    }
                    // Runs whether or not a cache file was created, so the callback also hears
                    // about failures.
                    notifyCallback();
                    httpUrlSource.close();
                } catch (ProxyCacheException errCache) {
                    DebugLog4.error("BaseCacheTask", "finaly", errCache);
                }
            }
        } finally {
            this.sourceInfo.lock.unlock();
        }
    }
}
