/*
 * Process-wide singleton that sends search exposure and click tracking events while keeping a
 * session id (the hid) and a record of items already exposed. reportExposure creates the session
 * id if needed, stamps it onto the TrackingParams, and sends an exposure only the first time its
 * describe() key is seen, so repeats are filtered out; reportClick sends every click. reset clears
 * both the id and the record, so later reports start a new session. Each method defers to
 * $ipChange dispatch when support reports a handler for its key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchReporter {
    private static transient IpChange $ipChange;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SearchReporter instance = null;
    /**
     * CopyOnWriteArrayList lets contains run while another thread adds a key, without
     * ConcurrentModificationException; each lookup is linear in the number of keys.
     */
    public List<String> exposedKeys = new CopyOnWriteArrayList<>();
    public String sessionId;

    private SearchReporter() {
    }

    public static SearchReporter getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26017")) {
            return (SearchReporter) change.ipc$dispatch("26017", new Object[0]);
        }
        if (instance == null) {
            synchronized (SearchReporter.class) {
                if (instance == null) {
                    instance = new SearchReporter();
                }
            }
        }
        return instance;
    }

    public void reset() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "25987")) {
            this.sessionId = null;
            this.exposedKeys.clear();
            return;
        }
        change.ipc$dispatch("25987", new Object[]{this});
    }

    public final String getSessionId() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26013")) {
            // Returns a fresh id on each call and ignores the sessionId field; the report methods
            // store that id so one session keeps one id.
            return generateUuid();
        }
        return (String) change.ipc$dispatch("26013", new Object[]{this});
    }

    public String getSearchTypeName(int type) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26059")) {
            if (type == 0) {
                return SearchConstants.defaultModule;
            }
            // Types 2 and 4 both reach allQueryModule; 1 gives historyModule, 3 gives
            // hotSubjectModule, and any other value gives an empty string.
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        return SearchConstants.hotSubjectModule;
                    }
                    if (type != 4) {
                        return "";
                    }
                }
                return SearchConstants.allQueryModule;
            }
            return SearchConstants.historyModule;
        }
        return (String) change.ipc$dispatch("26059", new Object[]{this, type});
    }

    public final boolean isExposed(String key) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26124")) {
            return this.exposedKeys.contains(key);
        }
        return ((Boolean) change.ipc$dispatch("26124", new Object[]{this, key})).booleanValue();
    }

    public final void markExposed(String key) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26146")) {
            this.exposedKeys.add(key);
        } else {
            change.ipc$dispatch("26146", new Object[]{this, key});
        }
    }

    public static String generateUuid() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26097")) {
            UUID uuid = UUID.randomUUID();
            if (uuid == null) {
                return "";
            }
            String uuidText = uuid.toString();
            // Removing the four hyphens leaves 32 hex characters.
            return uuidText == null ? "" : uuidText.replace("-", "");
        }
        return (String) change.ipc$dispatch("26097", new Object[0]);
    }

    public void reportExposure(TrackingParams tracking, @Nullable ConvertInterface.ISearchOptions option) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26198")) {
            if (TextUtils.isEmpty(this.sessionId)) {
                this.sessionId = getSessionId();
            }
            // The hid is set before describe() is called, so the dedup key is computed from the
            // stamped params.
            tracking.setHid(this.sessionId);
            String describe = tracking.describe();
            if (!isExposed(describe)) {
                markExposed(describe);
                DebugLog2.logMidSeer("曝光：" + tracking.toString());
                TrackerHelper2.trackExposure(tracking, option);
            }
        } else {
            change.ipc$dispatch("26198", new Object[]{this, tracking, option});
        }
    }

    public void reportClick(TrackingParams tracking, @Nullable ConvertInterface.ISearchOptions option) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "26189")) {
            // The hid is stamped before a missing session id is created, so a click before any
            // exposure carries the empty or null hid, while later reports get the new id.
            tracking.setHid(this.sessionId);
            if (TextUtils.isEmpty(this.sessionId)) {
                this.sessionId = getSessionId();
            }
            DebugLog2.logMidSeer("点击：" + tracking.toString());
            TrackerHelper2.trackClick(tracking, option);
            return;
        }
        change.ipc$dispatch("26189", new Object[]{this, tracking, option});
    }
}
