/*
 * Singleton IMonitor for theme package downloads. Each SDK or theme status callback counts the
 * status by name, appends a timestamped line to logQueue when one has been assigned, and then
 * forwards the call to an optional delegate monitor. logQueue and monitor are empty until set from
 * outside. A failure in the delegate is swallowed so it never reaches the downloader.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.calteno.open.theme.download.interfaces.IMonitor;
import com.calteno.open.theme.download.model.ThemeMeta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 主题包下载工具单例监听器
 *
 */
public final class ThemeDownloadMonitor implements IMonitor {
    @NotNull
    public static final Companion COMPANION = new Companion();
    @NotNull
    public static final ThemeDownloadMonitor INSTANCE = new ThemeDownloadMonitor();
    /**
     * Keyed by enum constant name, with a null status counted under the empty string; SDK and
     * theme statuses share this one map.
     */
    public final Map<String, Integer> statusCounts = new ConcurrentHashMap<>();
    public SimpleDateFormat dateFormat;
    /**
     * Stays null unless assigned from outside; while it is null, no log line is built.
     */
    public Queue<String> logQueue;
    public IMonitor monitor;

    private ThemeDownloadMonitor() {
    }

    public static ThemeDownloadMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Created on first use. Other methods reach the format only through this getter.
     */
    public final SimpleDateFormat getDateFormat() {
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        Intrinsics.checkNotNull(simpleDateFormat);
        return simpleDateFormat;
    }

    private String formatNow() {
        SimpleDateFormat simpleDateFormat = getDateFormat();
        // SimpleDateFormat is not thread-safe, so formatting locks on the shared instance.
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(new Date());
        }
    }

    public final void appendSdkLog(SDKStatus status, Bundle bundle) {
        if (this.logQueue != null) {
            // The line is the timestamp, a space, the status name (or "null"), ": " and the bundle
            // text, which is empty for a null bundle.
            String string = new StringBuilder().append(formatNow()).append(" ").append(status != null ? status.name() : null).append(": ").append(bundle != null ? bundle.toString() : "").toString();
            // The field is read again because it can be replaced between the check and the add.
            Queue<String> queue = this.logQueue;
            if (queue != null) {
                queue.add(string);
            }
        }
    }

    public final void appendThemeLog(ThemeMeta themeMeta, ThemeStatus themeStatus, Bundle bundle) {
        if (this.logQueue != null) {
            // Theme name, version and md5 go in brackets, each printed as "null" when themeMeta is
            // null; the ": bundle" part is added only for a non-null bundle.
            String string = formatNow() + " " + (themeStatus != null ? themeStatus.name() : null) + "[" + (themeMeta != null ? themeMeta.getName() : null) + ", " + (themeMeta != null ? themeMeta.getVersion() : null) + ", " + (themeMeta != null ? themeMeta.getMd5() : null) + "]" + (bundle != null ? ": " + bundle : "");
            Queue<String> queue = this.logQueue;
            if (queue != null) {
                queue.add(string);
            }
        }
    }

    /**
     * Passing null turns off forwarding; the counts and logging go on.
     */
    public final void setMonitor(@Nullable IMonitor iMonitor) {
        this.monitor = iMonitor;
    }

    @Override // com.calteno.open.theme.download.interfaces.IMonitor
    public void onSdkStatusLog(@Nullable SDKStatus status, @Nullable Bundle info) {
        // ConcurrentHashMap alone does not make get-then-put atomic; the lock stops two callbacks
        // from losing an increment. Example: two concurrent calls for the same status take the
        // count from 0 to 2, not 1.
        synchronized (this.statusCounts) {
            Integer num = this.statusCounts.get(status != null ? status.name() : "");
            if (num == null) {
                num = 0;
            }
            Map<String, Integer> map = this.statusCounts;
            String name = status != null ? status.name() : null;
            if (name == null) {
                name = "";
            }
            map.put(name, Integer.valueOf(num.intValue() + 1));
        }
        appendSdkLog(status, info);
        IMonitor iMonitor = this.monitor;
        if (iMonitor != null) {
            try {
                // Any Throwable from the delegate is ignored, so the counting and logging done
                // above stand.
                iMonitor.onSdkStatusLog(status, info);
            } catch (Throwable unused) {
            }
        }
    }

    @Override // com.calteno.open.theme.download.interfaces.IMonitor
    public void onThemeStatusLog(@Nullable ThemeMeta themeMeta, @Nullable ThemeStatus status, @Nullable Bundle info) {
        // Uses the same lock and map as the SDK callback, so SDK and theme statuses with the same
        // name add to one count.
        synchronized (this.statusCounts) {
            Integer num = this.statusCounts.get(status != null ? status.name() : "");
            if (num == null) {
                num = 0;
            }
            Map<String, Integer> map = this.statusCounts;
            String name = status != null ? status.name() : null;
            if (name == null) {
                name = "";
            }
            map.put(name, Integer.valueOf(num.intValue() + 1));
        }
        appendThemeLog(themeMeta, status, info);
        IMonitor iMonitor = this.monitor;
        if (iMonitor != null) {
            try {
                iMonitor.onThemeStatusLog(themeMeta, status, info);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Kotlin-style companion accessor; both methods return the same INSTANCE.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public ThemeDownloadMonitor getInstance() {
            return obtainInstance();
        }

        @NotNull
        public ThemeDownloadMonitor obtainInstance() {
            return ThemeDownloadMonitor.getInstance();
        }
    }
}
