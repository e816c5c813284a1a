/*
 * Tracks the lifecycle of image loads whose model is an http or https URL string, keeping one
 * PerfRecord per URL in a concurrent map. onLoadStart creates the record and stamps its start
 * time. The network callbacks attach a CallStat to it, looked up by that CallStat's URL.
 * onResourceReady, onLoadFailed or a cancel then removes the record, and a sample of the removed
 * records is measured on a thread pool and sent to the monitor tracker. Outside release builds,
 * resource-ready events also log warnings for oversized images or non-H2 downloads, and
 * clearExpired drops records older than 30 seconds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.imageknife.glide.loader.model.KnifeRequestRecorder;
import com.calteno.open.launcher.monitor.PerfConfigManager;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.calteno.open.uninet.adapter.okhttp.CallStat;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Protocol;

public class PerfMonitor {
    /**
     * Each guarded method first asks AndroidInstantRuntime whether its id is supported; if so, the
     * arguments (with this first for instance methods) go to $ipChange, its result is returned,
     * and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "on2";
    // 以图片url为key
    @NonNull
    public final Map<String, PerfRecord> performanceMap = new ConcurrentHashMap<>();

    /**
     * Built once per monitor from getDefault, so its thresholds apply to every resource-ready log
     * check made by this instance.
     */
    @NonNull
    public final PerfConfig config = PerfConfig.getDefault();

    /**
     * Holds the thresholds that only logResourceReady compares against; collected stats and
     * monitor reports are not filtered by them.
     */
    public static class PerfConfig {
        private static transient IpChange $ipChange;

        /**
         * 2097152 is 2 × 1024 × 1024 bytes, and the response size is compared with >=, so exactly
         * that size is already reported as too large.
         */
        public long maxFileSize = 2097152; // 图片最大大小为2M
        /**
         * The check uses >=, so an image whose width or height is exactly 2000 px is already
         * flagged.
         */
        public int maxDimension = 2000; // 图片最大宽高为2000px
        public float ratioThreshold = 5F; // 图片/View比例阈值

        public static PerfConfig getDefault() {
            if (AndroidInstantRuntime.support($ipChange, "24652")) {
                return (PerfConfig) $ipChange.ipc$dispatch("24652", new Object[0]);
            }
            return new PerfConfig();
        }

        public int getMaxDimension() {
            if (AndroidInstantRuntime.support($ipChange, "24711")) {
                return ((Integer) $ipChange.ipc$dispatch("24711", new Object[]{this})).intValue();
            }
            return this.maxDimension;
        }

        public long getMaxFileSize() {
            if (AndroidInstantRuntime.support($ipChange, "24678")) {
                return ((Long) $ipChange.ipc$dispatch("24678", new Object[]{this})).longValue();
            }
            return this.maxFileSize;
        }

        public float getRatioThreshold() {
            if (AndroidInstantRuntime.support($ipChange, "24764")) {
                return ((Float) $ipChange.ipc$dispatch("24764", new Object[]{this})).floatValue();
            }
            return this.ratioThreshold;
        }
    }

    /**
     * The holder class is initialised only on first access, and the JVM's class initialisation
     * ensures the private constructor, and with it the cancel-listener registration, runs once.
     */
    public static class SingletonHolder {
        public static final PerfMonitor INSTANCE = new PerfMonitor();

        private SingletonHolder() {
        }

        public static PerfMonitor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Mutable per-load record filled in stages by the callbacks below; it is handed off between
     * the calling thread and the thread pool without locking.
     */
    public static class PerfRecord {
        private static transient IpChange $ipChange;
        public CallStat callStat;
        public long endTime;
        public String errorStack;
        public float heightRatio;
        public int imageHeight;
        public int imageWidth;
        public long memorySize;
        public String mimeType;
        /**
         * Set to 1 or 0 from the boolean given to the remote load callbacks and reported as the
         * retry field.
         */
        public int remoteFlag;
        /**
         * 1 for a GifDrawable or a WebpDrawable with more than one frame, otherwise left at 0.
         */
        public int animated;
        public float widthRatio;
        /**
         * 0 when the resource came from DataSource.REMOTE, 1 when it came from either Glide disk
         * cache.
         */
        public int sourceType;
        public long startTime;
        /**
         * "0" on a successful ready callback, "-1" on a failed load; reported as the result code.
         */
        public String status;
        @NonNull
        public String url;
        public int viewWidth;
        public int viewHeight;

        public PerfRecord(@NonNull String str) {
            this.url = str;
        }

        /**
         * Creates a fresh record holding only the URL; all timing and size fields start at their
         * Java defaults.
         */
        public static PerfRecord create(@NonNull String str) {
            if (AndroidInstantRuntime.support($ipChange, "24854")) {
                return (PerfRecord) $ipChange.ipc$dispatch("24854", new Object[]{str});
            }
            return new PerfRecord(str);
        }

        public static int getRemoteFlag(PerfRecord perfRecord) {
            return perfRecord.remoteFlag;
        }

        /**
         * Returns the stored value so the setter can be used inside an expression.
         */
        public static int setRemoteFlag(PerfRecord perfRecord, int i) {
            perfRecord.remoteFlag = i;
            return i;
        }
    }

    /**
     * Static bridges let the anonymous cancel listener in the constructor reach this instance's
     * URL extraction and record map.
     */
    static String keyOf(PerfMonitor perfMonitor, Object obj) {
        return perfMonitor.extractUrl(obj);
    }

    static Map getPerformanceMap(PerfMonitor perfMonitor) {
        return perfMonitor.performanceMap;
    }

    /**
     * Registers a cancel listener so a cancelled request's record is removed from the map instead
     * of waiting for clearExpired.
     */
    private PerfMonitor() {
        KnifeRequestRecorder.getInstance().addCancelListener(new KnifeRequestRecorder.CancelListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean handles(Object obj) {
                if (AndroidInstantRuntime.support($ipChange, "24635")) {
                    return ((Boolean) $ipChange.ipc$dispatch("24635", new Object[]{this, obj})).booleanValue();
                }
                // Returning true means every cancelled model is offered to onCancel, where non-URL
                // models drop out because their key is empty.
                return true;
            }

            @Override
            public void onCancel(Object obj) {
                if (!AndroidInstantRuntime.support($ipChange, "24642")) {
                    String keyOf = PerfMonitor.keyOf(PerfMonitor.this, obj);
                    if (!StringUtils5.isEmpty(keyOf)) {
                        PerfMonitor.getPerformanceMap(PerfMonitor.this).remove(keyOf);
                    }
                } else {
                    $ipChange.ipc$dispatch("24642", new Object[]{this, obj});
                }
            }
        });
    }

    /**
     * Formats a byte count for the log text with the platform Formatter, which needs the
     * application context held by AppContextHolder3.
     */
    public static String formatFileSize(long j) {
        if (AndroidInstantRuntime.support($ipChange, "24921")) {
            return (String) $ipChange.ipc$dispatch("24921", new Object[]{Long.valueOf(j)});
        }
        return Formatter.formatFileSize(AppContextHolder3.getContext(), j);
    }

    /**
     * Every caller shares the one instance and therefore the one record map.
     */
    public static PerfMonitor getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "24979")) {
            return (PerfMonitor) $ipChange.ipc$dispatch("24979", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Runs the logging with a record looked up from the map at call time rather than a copy.
     */
    private void doOnResourceReady(Object obj, Object obj2, DataSource dataSource, int i, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "25002")) {
            $ipChange.ipc$dispatch("25002", new Object[]{this, obj, obj2, dataSource, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            logResourceReady(obj, obj2, dataSource, i, i2);
        }
    }

    /**
     * Catches any Throwable from decoding or reporting so a failure on the pool thread is only
     * logged under TAG.
     */
    private void trackStatSafe(PerfRecord perfRecord, @NonNull Object obj, @NonNull String str) {
        if (AndroidInstantRuntime.support($ipChange, "25029")) {
            $ipChange.ipc$dispatch("25029", new Object[]{this, perfRecord, obj, str});
            return;
        }
        try {
            collectImageStats(perfRecord, obj, str);
        } catch (Throwable th) {
            Logger4.error(TAG, "trackStatSync", th);
        }
    }

    /**
     * Looks up the live record, then hands the logging to the thread pool with a copy holding only
     * the URL and CallStat. The caller removes and fills in the live record right afterwards, so
     * the pool task never sees that later change.
     */
    public final void recordResourceReady(@NonNull Object obj, @NonNull Object obj2, DataSource dataSource, int i, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "24888")) {
            $ipChange.ipc$dispatch("24888", new Object[]{this, obj, obj2, dataSource, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            String extractUrl = extractUrl(obj2);
            PerfRecord found = StringUtils5.isEmpty(extractUrl) ? null : this.performanceMap.get(extractUrl);
            PerfRecord perfRecord = found == null ? null : PerfRecord.create(found.url);
            if (perfRecord != null) {
                perfRecord.callStat = found.callStat;
            }
            // File decoding and log building run off the calling thread; no result is returned to
            // the caller.
            ThreadManager.runOnThreadPool(() -> logResourceReady(obj, obj2, dataSource, i, i2, perfRecord));
        }
    }

    /**
     * Uses milliseconds since boot, which keep rising even if the wall clock is changed, so
     * startTime and endTime differences and the 30 s expiry stay consistent.
     */
    public final long currentTime() {
        if (AndroidInstantRuntime.support($ipChange, "24930")) {
            return ((Long) $ipChange.ipc$dispatch("24930", new Object[]{this})).longValue();
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the part after the first slash: "image/jpeg" gives "jpeg", while null, "jpeg" or
     * "image/" give the empty string, because "image/".split("/") has a single element.
     */
    public final String getMimeSubtype(String str) {
        if (AndroidInstantRuntime.support($ipChange, "24937")) {
            return (String) $ipChange.ipc$dispatch("24937", new Object[]{this, str});
        }
        String str2 = "";
        try {
            if (str != null) {
                if (str.contains("/")) {
                    String[] split = str.split("/");
                    if (split.length > 1) {
                        return split[1];
                    }
                    return str2;
                }
            }
            return str2;
        } catch (Throwable unused) {
            return str2;
        }
    }

    /**
     * Public entry that logs on the caller's thread using the current map record for the model's
     * URL.
     */
    public final void logResourceReady(@NonNull Object obj, @NonNull Object obj2, DataSource dataSource, int i, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "25039")) {
            $ipChange.ipc$dispatch("25039", new Object[]{this, obj, obj2, dataSource, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            String extractUrl = extractUrl(obj2);
            logResourceReady(obj, obj2, dataSource, i, i2, StringUtils5.isEmpty(extractUrl) ? null : this.performanceMap.get(extractUrl));
        }
    }

    /**
     * Builds two texts: sb collects warnings and sb2 the routine details. It logs nothing if the
     * model is not an http(s) URL or no record is given.
     */
    private void logResourceReady(@NonNull Object resource, @NonNull Object model, DataSource dataSource, int targetWidth, int targetHeight, @Nullable PerfRecord perfRecord) {
        // Skipped entirely in release builds, so these warnings appear only in debug builds.
        if (!AppContextHolder3.isRelease()) {
            String extractUrl = extractUrl(model);
            if (!StringUtils5.isEmpty(extractUrl)) {
                if (perfRecord != null) {
                    StringBuilder sb = new StringBuilder();
                    boolean z = false;
                    // Wall-clock time here only measures how long this method spends, reported as
                    // method cost.
                    long currentTimeMillis = System.currentTimeMillis();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("url = " + model + " ");
                    sb2.append(",dataSource = " + dataSource.name() + " ");
                    // Dimensions and file size come from Glide's cached file; if the image is not
                    // cached, the ratio and dimension checks are skipped.
                    File cachedFile = GlideCacheHelper.getCachedFile(extractUrl);
                    if (cachedFile != null && cachedFile.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Reads only the header to fill outWidth, outHeight and outMimeType
                        // without allocating pixel memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cachedFile.getAbsolutePath(), options);
                        sb2.append(",outWidth= " + options.outWidth);
                        sb2.append(",outHeight= " + options.outHeight);
                        sb2.append(",fileSize= " + formatFileSize(cachedFile.length()));
                        // Ratio example: a 1500 px wide image in a 300 px view gives 5.0, which
                        // meets the default threshold of 5 and is flagged. The targetWidth > 0
                        // check avoids dividing by an unmeasured size.
                        if (targetWidth > 0 && (((float) options.outWidth) * 1.0f) / ((float) targetWidth) >= this.config.getRatioThreshold()) {
                            sb.append("图片/View比例大于" + this.config.getRatioThreshold() + ",");
                            sb.append(",imageWidth = " + options.outWidth + ",viewWidth = " + targetWidth);
                            sb.append("\n");
                            z = true;
                        }
                        // Same rule as the width check, applied to outHeight against targetHeight.
                        if (targetHeight > 0 && (((float) options.outHeight) * 1.0f) / ((float) targetHeight) >= this.config.getRatioThreshold()) {
                            sb.append("图片/View比例大于" + this.config.getRatioThreshold() + ",");
                            sb.append(",imageHeight = " + options.outHeight + ",viewHeight = " + targetHeight);
                            sb.append("\n");
                            z = true;
                        }
                        // Flags an image if either side reaches the configured maximum, for
                        // example 2000×800 with the default.
                        if (options.outWidth >= this.config.getMaxDimension() || options.outHeight >= this.config.getMaxDimension()) {
                            sb.append("图片宽或高大于" + this.config.getMaxDimension() + ",");
                            sb.append(",imageWidth = " + options.outWidth + ",imageHeight = " + options.outHeight);
                            sb.append("\n");
                            z = true;
                        }
                        CallStat callStat = perfRecord.callStat;
                        if (callStat != null) {
                            sb2.append(",fileSize= " + formatFileSize(callStat.mResponseSize));
                        }
                    }
                    // Byte count is reported only for Bitmap and BitmapDrawable resources; other
                    // drawables show only their class name.
                    if (resource instanceof Bitmap) {
                        sb2.append(",memorySize = " + formatFileSize(((Bitmap) resource).getByteCount()));
                    } else if (resource instanceof BitmapDrawable) {
                        sb2.append(",resource = " + "BitmapDrawable");
                        sb2.append(",memorySize = " + formatFileSize(((BitmapDrawable) resource).getBitmap().getByteCount()));
                    }
                    sb2.append(",resource = " + resource.getClass().getSimpleName());
                    sb2.append(",targetWidth = " + targetWidth + ",targetHeight = " + targetHeight);
                    sb2.append(",method cost = " + (System.currentTimeMillis() - currentTimeMillis));
                    CallStat callStat2 = perfRecord.callStat;
                    if (callStat2 != null) {
                        // A record without a CallStat skips both the size and the protocol check.
                        if (callStat2.mResponseSize >= this.config.getMaxFileSize()) {
                            sb.append("图片大于" + formatFileSize(perfRecord.callStat.mResponseSize));
                            sb.append("\n");
                            z = true;
                        }
                        // Protocol.HTTP_2 prints as "h2", so any other recorded protocol,
                        // including a null one, is flagged.
                        if (!Protocol.HTTP_2.toString().equals(perfRecord.callStat.mProtocol)) {
                            sb.append("图片没有使用H2协议");
                            sb.append("\n");
                            z = true;
                        }
                    }
                    // Any warning replaces the routine log: the warnings and the URL are logged at
                    // warn level, and the sb2 details are dropped.
                    if (z) {
                        sb.append("图片地址为:" + extractUrl);
                        Logger4.warn(TAG, sb.toString());
                        return;
                    }
                    Logger4.debug(TAG, "onResourceReady..." + sb2.toString());
                }
            }
        }
    }

    /**
     * Only a String that URLUtil accepts as http or https becomes a key. Any other model type or
     * scheme yields null, so such loads are never tracked.
     */
    @Nullable
    public final String extractUrl(@NonNull Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "25229")) {
            return (String) $ipChange.ipc$dispatch("25229", new Object[]{this, obj});
        } else if (obj instanceof String) {
            String str = (String) obj;
            if (URLUtil.isHttps(str) || URLUtil.isHttp(str)) {
                return str;
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Removes records left behind by loads that never reported ready, failed or cancelled.
     * Iterating a ConcurrentHashMap while other threads write to it does not throw.
     */
    public final void clearExpired() {
        if (AndroidInstantRuntime.support($ipChange, "25250")) {
            $ipChange.ipc$dispatch("25250", new Object[]{this});
            return;
        }
        if (!this.performanceMap.isEmpty()) {
            Iterator<Map.Entry<String, PerfRecord>> it = this.performanceMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PerfRecord> next = it.next();
                PerfRecord value = next == null ? null : next.getValue();
                // startTime comes from currentTime, so 30000 means 30 seconds: a record started at
                // 10000 ms is removed once currentTime exceeds 40000.
                if (value != null && currentTime() - value.startTime > 30000) {
                    it.remove();
                    Logger4.debug(TAG, "clear... = " + value.url);
                }
            }
            Logger4.debug(TAG, "mPerformanceMap... = " + this.performanceMap.size());
        }
    }

    /**
     * Turns a finished record into an ImageMonitor event, mixing the record's own fields with the
     * network timings from its CallStat.
     */
    public final void reportMonitor(@NonNull PerfRecord perfRecord) {
        if (AndroidInstantRuntime.support($ipChange, "25263")) {
            $ipChange.ipc$dispatch("25263", new Object[]{this, perfRecord});
            return;
        }
        // Without a CallStat nothing is sent. A remote success reports only if a remote callback
        // attached one first, while disk-cache hits get a synthetic one.
        if (perfRecord != null && perfRecord.callStat != null) {
            ImageMonitor build = ImageMonitor.ImageMonitorBuilder.create().withDeviceLevel(DeviceLevelHelper.getDeviceLevel()).withUrl(perfRecord.callStat.mUrl).withFileType(perfRecord.mimeType).withNetCode(String.valueOf(perfRecord.callStat.mCode)).withProtocol(perfRecord.callStat.mProtocol == null ? "" : perfRecord.callStat.mProtocol).withCode(perfRecord.status).withErrorMsg(perfRecord.errorStack == null ? "" : perfRecord.errorStack).withTotalCost(perfRecord.endTime - perfRecord.startTime).withRequestCost(perfRecord.callStat.mTotal).withDnsCost(perfRecord.callStat.mDnsCost).withConnectionCost(perfRecord.callStat.mConnectCost).withSecureConnectCost(perfRecord.callStat.mSecureConnectCost).withRequestHeaderCost(perfRecord.callStat.mRequestHeaderCost).withRequestBodyCost(perfRecord.callStat.mRequestBodyCost).withResponseHeaderCost(perfRecord.callStat.mResponseHeaderCost).withResponseBodyCost(perfRecord.callStat.mResponseBodyCost).withMemorySize(perfRecord.memorySize).withImageSize(perfRecord.callStat.mResponseSize).withImageWidth(perfRecord.imageWidth).withImageHeight(perfRecord.imageHeight).withViewHeight(perfRecord.viewHeight).withViewWidth(perfRecord.viewWidth).withWRatio(perfRecord.widthRatio).withHRatio(perfRecord.heightRatio).withHttpdns(HttpDnsAdapter.getStoredConfig()).withIsAnimate(perfRecord.animated).withEngineAttemptToRetry(PerfRecord.getRemoteFlag(perfRecord) + "").withDataSource(perfRecord.sourceType + "").build();
            Seer.getMonitorTracker().monitor(build);
        }
    }

    /**
     * Queues measuring and reporting on the thread pool; the record must no longer be in the map,
     * so no other callback writes to it meanwhile.
     */
    public final void trackStatAsync(@NonNull PerfRecord perfRecord, @NonNull Object obj, @NonNull String str) {
        if (!AndroidInstantRuntime.support($ipChange, "25314")) {
            ThreadManager.runOnThreadPool(() -> trackStatSafe(perfRecord, obj, str));
        } else {
            $ipChange.ipc$dispatch("25314", new Object[]{this, perfRecord, obj, str});
        }
    }

    /**
     * Fills size, ratio, mime type, memory and animation fields, then reports. Called through
     * trackStatSafe, so exceptions do not escape the pool task.
     */
    public void collectImageStats(@NonNull PerfRecord perfRecord, @NonNull Object obj, @NonNull String str) {
        if (AndroidInstantRuntime.support($ipChange, "25372")) {
            $ipChange.ipc$dispatch("25372", new Object[]{this, perfRecord, obj, str});
            return;
        }
        // With no cached file the image dimensions stay 0, and the mime type falls to the
        // fallbacks below.
        File cachedFile = GlideCacheHelper.getCachedFile(str);
        if (cachedFile != null && cachedFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cachedFile.getAbsolutePath(), options);
            perfRecord.imageWidth = options.outWidth;
            perfRecord.imageHeight = options.outHeight;
            // Ratios stay 0 when the view size is unknown, avoiding division by 0: a 1200 px image
            // in a 400 px view gives 3.0.
            if (perfRecord.viewWidth > 0) {
                perfRecord.widthRatio = (((float) options.outWidth) * 1.0f) / ((float) perfRecord.viewWidth);
            }
            if (perfRecord.viewHeight > 0) {
                perfRecord.heightRatio = (((float) options.outHeight) * 1.0f) / ((float) perfRecord.viewHeight);
            }
            perfRecord.mimeType = getMimeSubtype(options.outMimeType);
        }
        // Fallbacks fill the mime type only when header decoding left it empty. Bitmaps use the
        // URL's file extension, WebP and GIF drawables a fixed name, and anything else its class
        // name.
        if (obj instanceof Bitmap) {
            perfRecord.memorySize = (long) ((Bitmap) obj).getByteCount();
            if (TextUtils.isEmpty(perfRecord.mimeType)) {
                perfRecord.mimeType = MimeTypeMap.getFileExtensionFromUrl(str);
            }
        } else if (obj instanceof BitmapDrawable) {
            perfRecord.memorySize = (long) ((BitmapDrawable) obj).getBitmap().getByteCount();
            if (TextUtils.isEmpty(perfRecord.mimeType)) {
                perfRecord.mimeType = MimeTypeMap.getFileExtensionFromUrl(str);
            }
        } else if (obj instanceof WebpDrawable) {
            if (TextUtils.isEmpty(perfRecord.mimeType)) {
                perfRecord.mimeType = "webp";
            }
            // A WebP counts as animated only with more than one frame; a GIF always counts as
            // animated.
            perfRecord.animated = ((WebpDrawable) obj).getFrameCount() > 1 ? 1 : 0;
        } else if (obj instanceof GifDrawable) {
            if (TextUtils.isEmpty(perfRecord.mimeType)) {
                perfRecord.mimeType = "gif";
            }
            perfRecord.animated = 1;
        } else if (TextUtils.isEmpty(perfRecord.mimeType)) {
            perfRecord.mimeType = obj.getClass().getSimpleName();
        }
        reportMonitor(perfRecord);
    }

    /**
     * Removes the record on failure whether or not it is sampled, so a failed load cannot later be
     * reported as ready.
     */
    public void onLoadFailed(@Nullable GlideException glideException, @NonNull Object obj) {
        if (!AndroidInstantRuntime.support($ipChange, "25088")) {
            String extractUrl = extractUrl(obj);
            if (!StringUtils5.isEmpty(extractUrl)) {
                Logger4.error(TAG, "onLoadFailed..." + extractUrl, glideException);
                PerfRecord remove = this.performanceMap.remove(extractUrl);
                // Math.random() is in [0, 1), so a rate of 0.2 reports about one failure in five,
                // 1 reports all of them and 0 none.
                if (remove != null && PerfConfigManager.getInstance().getPerfData().imagePerfRate > Math.random()) {
                    remove.status = "-1";
                    remove.errorStack = Log.getStackTraceString(glideException);
                    reportMonitor(remove);
                }
            }
        } else {
            $ipChange.ipc$dispatch("25088", new Object[]{this, glideException, obj});
        }
    }

    /**
     * Starts a record keyed by the URL and stamped with currentTime.
     */
    public void onLoadStart(@NonNull Object obj) {
        if (!AndroidInstantRuntime.support($ipChange, "25097")) {
            String extractUrl = extractUrl(obj);
            if (!StringUtils5.isEmpty(extractUrl)) {
                Logger4.debug(TAG, "onLoadStart..." + extractUrl);
                PerfRecord create = PerfRecord.create(extractUrl);
                create.startTime = currentTime();
                // A second load of the same URL overwrites the first record, so concurrent loads
                // of one URL share a single entry.
                this.performanceMap.put(extractUrl, create);
            }
        } else {
            $ipChange.ipc$dispatch("25097", new Object[]{this, obj});
        }
    }

    /**
     * Logs a warning only for non-200 codes, then attaches the CallStat just as
     * onRemoteLoadSuccess does.
     */
    public void onRemoteLoadFailure(@NonNull CallStat callStat, boolean z) {
        if (!AndroidInstantRuntime.support($ipChange, "25126")) {
            if (callStat.mCode != 200) {
                Logger4.warn(TAG, "onRemoteLoadFailure..." + callStat.mUrl + " ,mCallErrorMsg = " + callStat.mCallErrorMsg + "code = " + callStat.mCode);
            }
            // The CallStat's mUrl must equal the model string exactly to find the record; a
            // redirected or rewritten URL finds none.
            PerfRecord perfRecord = this.performanceMap.get(callStat.mUrl);
            if (perfRecord != null) {
                PerfRecord.setRemoteFlag(perfRecord, z ? 1 : 0);
                perfRecord.callStat = callStat;
            }
            // Failure callbacks also prune stale records, covering loads whose ready or failed
            // callback never came.
            clearExpired();
        } else {
            $ipChange.ipc$dispatch("25126", new Object[]{this, callStat, Boolean.valueOf(z)});
        }
    }

    /**
     * Attaches network timing to the pending record; nothing happens if the load was not started
     * through onLoadStart.
     */
    public void onRemoteLoadSuccess(@NonNull CallStat callStat, boolean z) {
        if (!AndroidInstantRuntime.support($ipChange, "25144")) {
            Logger4.debug(TAG, "onRemoteLoadSuccess..." + callStat.mUrl);
            PerfRecord perfRecord = this.performanceMap.get(callStat.mUrl);
            if (perfRecord != null) {
                PerfRecord.setRemoteFlag(perfRecord, z ? 1 : 0);
                perfRecord.callStat = callStat;
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("25144", new Object[]{this, callStat, Boolean.valueOf(z)});
    }

    /**
     * Queues debug logging, prunes expired records, then removes this URL's record and, for remote
     * or disk-cache sources, marks it successful and may report it.
     */
    public void onResourceReady(@NonNull Object obj, @NonNull Object obj2, DataSource dataSource, int i, int i2) {
        if (!AndroidInstantRuntime.support($ipChange, "25156")) {
            recordResourceReady(obj, obj2, dataSource, i, i2);
            clearExpired();
            String extractUrl = extractUrl(obj2);
            if (!StringUtils5.isEmpty(extractUrl)) {
                // The record is removed here on the calling thread. The logging queued above was
                // given a copy of it taken before this removal.
                PerfRecord remove = this.performanceMap.remove(extractUrl);
                if (remove != null) {
                    DataSource dataSource2 = DataSource.REMOTE;
                    // Only remote and the two disk-cache sources are handled. Any other source
                    // leaves the removed record unreported.
                    if (dataSource2 == dataSource || DataSource.DATA_DISK_CACHE == dataSource || DataSource.RESOURCE_DISK_CACHE == dataSource) {
                        remove.sourceType = dataSource2 != dataSource ? 1 : 0;
                        if (remove.sourceType == 1) {
                            // A disk-cache hit replaces any attached CallStat with one holding
                            // only the URL and success, so reportMonitor still has a CallStat to
                            // read.
                            CallStat callStat = new CallStat();
                            callStat.mUrl = extractUrl;
                            callStat.mSuccess = true;
                            remove.callStat = callStat;
                        }
                        remove.status = "0";
                        // Sampled like failures: view size and end time are filled only for
                        // reported loads, and the rest of the measuring happens on the thread
                        // pool.
                        if (PerfConfigManager.getInstance().getPerfData().imagePerfRate > Math.random()) {
                            remove.viewWidth = i;
                            remove.viewHeight = i2;
                            remove.endTime = currentTime();
                            trackStatAsync(remove, obj, extractUrl);
                        }
                    }
                }
            }
        } else {
            $ipChange.ipc$dispatch("25156", new Object[]{this, obj, obj2, dataSource, Integer.valueOf(i), Integer.valueOf(i2)});
        }
    }
}
