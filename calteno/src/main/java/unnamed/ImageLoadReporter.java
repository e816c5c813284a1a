/*
 * Sends image-load outcomes and states to a pluggable ImageKnifeMonitor through one shared
 * instance. A caller stamps a request with markStartTime before loading. reportSuccess then
 * derives the elapsed time, checks for oversized bitmaps and sends a ViewItemInfo to the monitor.
 * reportFinish sends a caller-supplied code and message with zero duration. Every reporting method
 * does nothing while monitor is null, and each method first offers its call to the IpChange hook,
 * skipping its own body when the hook takes it.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.DataSource;
import com.calteno.open.imageknife.interfaces.ImageKnifeMonitor;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 图片加载过程的数据上报
 */
public class ImageLoadReporter {
    /**
     * When this hook supports a method's key, the method passes its arguments to ipc$dispatch
     * instead of running its body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Receiver of every report; nothing here assigns it, so it must be set before reports have any
     * effect.
     */
    public ImageKnifeMonitor monitor;

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static class SingletonHolder {
        public static final ImageLoadReporter INSTANCE = new ImageLoadReporter();

        private SingletonHolder() {
        }

        public static ImageLoadReporter getInstance() {
            return INSTANCE;
        }
    }

    private ImageLoadReporter() {
    }

    public static ImageLoadReporter getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27911")) {
            return (ImageLoadReporter) ipChange.ipc$dispatch("27911", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Only BitmapDrawable results are measured, and nothing happens without a monitor. The
     * intrinsic size goes to ImageSizeChecker; an oversized image is logged when Logger2 is
     * enabled and reported with str as the name and str2 as the URL.
     */
    public final void checkBigImage(String str, Object obj, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27927")) {
            ipChange.ipc$dispatch("27927", new Object[]{this, str, obj, str2});
            return;
        }
        if (this.monitor == null) {
            return;
        }
        if (obj instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
            int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
            int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
            if (ImageSizeChecker.isOversized(intrinsicWidth, intrinsicHeight)) {
                if (Logger2.isEnabled()) {
                    Logger2.verbose("Detect Big Image width:" + intrinsicWidth + " height:" + intrinsicHeight + "|url:" + str2);
                }
                this.monitor.onLoadBigImage(str, str2, 1, intrinsicWidth, intrinsicHeight, 0);
            }
        }
    }

    /**
     * A null request is ignored. Unlike reportSuccess, the url slot holds the literal "unknown"
     * and timestamp is 0; i and str2 are passed straight through to onLoadFinish.
     */
    public void reportFinish(String str, int i, String str2, ImageRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27961")) {
            ipChange.ipc$dispatch("27961", new Object[]{this, str, Integer.valueOf(i), str2, request});
        } else if (request == null) {
        } else {
            if (this.monitor != null) {
                ViewItemInfo viewItemInfo = new ViewItemInfo();
                viewItemInfo.name = str;
                viewItemInfo.url = "unknown";
                // As in reportSuccess, type carries the request's maxRetry and message its trace
                // ID.
                viewItemInfo.type = request.maxRetry;
                viewItemInfo.timestamp = 0L;
                viewItemInfo.message = request.getTraceId();
                attachViewRef(request, viewItemInfo);
                this.monitor.onLoadFinish(i, request.getUrl(), str2, viewItemInfo);
            }
        }
    }

    /**
     * Uses the uptime clock, so the difference taken in reportSuccess is not disturbed by
     * wall-clock changes; the request must be non-null.
     */
    public void markStartTime(ImageRequest imageRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28006")) {
            ipChange.ipc$dispatch("28006", new Object[]{this, imageRequest});
        } else {
            imageRequest.startTime = SystemClock.uptimeMillis();
        }
    }

    public void reportSuccess(String str, Object obj, ImageRequest imageRequest, DataSource dataSource) {
        long uptimeMillis;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28037")) {
            ipChange.ipc$dispatch("28037", new Object[]{this, str, obj, imageRequest, dataSource});
        } else if (imageRequest == null) {
        } else {
            // Requests that bypass the memory cache skip the big-image check.
            if (!imageRequest.isSkipMemoryCache()) {
                checkBigImage(str, obj, imageRequest.getUrl());
            }
            if (this.monitor != null) {
                long now = SystemClock.uptimeMillis();
                // A non-positive startTime counts as unset and yields 0 rather than a duration
                // near the whole uptime; startTime 1000 and now 1350 give 350.
                if (imageRequest.startTime > 0) {
                    uptimeMillis = now - imageRequest.startTime;
                } else {
                    uptimeMillis = 0;
                }
                ViewItemInfo viewItemInfo = new ViewItemInfo();
                viewItemInfo.name = str;
                // This slot carries the DataSource name; the actual URL goes to onLoadFinish
                // separately.
                viewItemInfo.url = ImageKnifeMonitor.DataSourceConverter.toName(dataSource);
                viewItemInfo.type = imageRequest.maxRetry;
                viewItemInfo.timestamp = uptimeMillis;
                viewItemInfo.message = imageRequest.getTraceId();
                attachViewRef(imageRequest, viewItemInfo);
                this.monitor.onLoadFinish(0, imageRequest.getUrl(), "success", viewItemInfo);
            }
        }
    }

    public void reportState(String str, String str2, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28067")) {
            ipChange.ipc$dispatch("28067", new Object[]{this, str, str2, map});
            return;
        }
        // Reading the field once keeps the null check and the call on the same monitor.
        ImageKnifeMonitor imageKnifeMonitor = this.monitor;
        if (imageKnifeMonitor != null) {
            imageKnifeMonitor.onState(str, str2, map);
        }
    }

    /**
     * Holds the target only weakly, so a report does not keep it alive; without a target a warning
     * string goes into extra instead.
     */
    public final void attachViewRef(ImageRequest imageRequest, ViewItemInfo viewItemInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28094")) {
            ipChange.ipc$dispatch("28094", new Object[]{this, imageRequest, viewItemInfo});
        } else if (imageRequest.getTarget() != null) {
            viewItemInfo.viewRef = new WeakReference<>(imageRequest.getTarget());
        } else {
            viewItemInfo.extra = "warning:request.getView() is null";
        }
    }
}
