/*
 * Static tracing front end: callers get a LogBuilder from a level-named factory, fill its
 * ApiResult2 detail with chained setters, and commit once, which forwards level, tag, message and
 * detail to the installed adapter and watcher. Both sinks are static and optional, and a trace
 * with neither set does nothing. setAdapter must run before traces reach the adapter, and it also
 * notifies AppContextHolder3. The builder's many short-named methods delegate to a few core
 * setters, so changing a core setter changes all of its aliases.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.log.ITOCTrackerAdapter;
import com.calteno.open.framework.log.TOCTrackerWatcher;

import java.util.HashMap;
import java.util.Map;

public class TrackerLogger2 {

    /**
     * Null until setAdapter runs; trace and upload skip it while null.
     */
    public static ITOCTrackerAdapter adapter;
    /**
     * Receives only tag, message and the detail's bizType, not the full detail.
     */
    public static TOCTrackerWatcher watcher;

    /**
     * Same as trace, with type passed as the level.
     */
    public static void log(final int type,
                           final String tag,
                           final String msg,
                           final ApiResult2 detail) {
        trace(type, tag, msg, detail);
    }

    /**
     * Each factory fixes an android.util.Log level; nothing is sent until the builder's commit.
     */
    public static LogBuilder debug(@NonNull String tag,
                                   @NonNull String msg) {
        return new LogBuilder(Log.DEBUG, tag, msg);
    }

    public static LogBuilder error(@NonNull String tag, @NonNull String msg) {
        return new LogBuilder(Log.ERROR, tag, msg);
    }

    public static LogBuilder info(@NonNull String tag, @NonNull String msg) {
        return new LogBuilder(Log.INFO, tag, msg);
    }

    /**
     * The three event-style aliases log at INFO and errorEvent logs at ERROR.
     */
    public static LogBuilder infoEvent(@NonNull String tag, @NonNull String msg) { return info(tag, msg); }
    public static LogBuilder start(@NonNull String tag, @NonNull String msg) { return info(tag, msg); }
    public static LogBuilder create(@NonNull String tag, @NonNull String msg) { return info(tag, msg); }
    public static LogBuilder errorEvent(@NonNull String tag, @NonNull String msg) { return error(tag, msg); }

    /**
     * The adapter is assigned before AppContextHolder3 is notified, so code running from that call
     * already finds it.
     */
    public static void setAdapter(@NonNull ITOCTrackerAdapter adapter) {
        TrackerLogger2.adapter = adapter;
        AppContextHolder3.onAdapterReady();
    }

    /**
     * 过程跟踪
     *
     * @param level  打印日志等级
     * @param tag    标签
     * @param msg    通用的文本描述
     * @param detail 业务的详细信息
     */
    public static void trace(final int level,
                             @NonNull final String tag,
                             @NonNull final String msg,
                             @NonNull final ApiResult2 detail) {
        // The adapter receives the detail in its string form, built by concatenating with an empty
        // string.
        if (adapter != null) {
            adapter.doTrace(level, tag, msg, detail + "");
        }
        if (watcher != null) {
            watcher.recordTrace(tag, msg, detail.bizType);
        }
    }

    public static void upload(
            @NonNull final String fileFullPath, @Nullable final String bizType) {
        // Without an adapter the upload request is dropped.
        if (adapter != null) {
            adapter.doUpload(fileFullPath, bizType);
        }
    }

    public static LogBuilder verbose(@NonNull String tag, @NonNull String msg) {
        return new LogBuilder(Log.VERBOSE, tag, msg);
    }

    public static LogBuilder warn(@NonNull String tag, @NonNull String msg) {
        return new LogBuilder(Log.WARN, tag, msg);
    }

    /**
     * Mutable builder around one ApiResult2 from the pool; it is single use, since commit recycles
     * the detail.
     */
    public static final class LogBuilder {

        /**
         * An android.util.Log level constant.
         */
        public int type;

        /**
         * Sent as the tag argument of trace.
         */
        @NonNull
        public String eventName;
        /**
         * Sent as the msg argument of trace.
         */
        @NonNull
        public String eventId;

        @NonNull
        public ApiResult2 detail;
        /**
         * Set by the first commit; any later commit goes to AssertUtil instead of logging.
         */
        public boolean committed;

        public LogBuilder(final int type, @NonNull final String eventName, @NonNull final String eventId) {
            this.type = type;
            this.eventName = eventName;
            this.eventId = eventId;
            // args and ext are checked for null before use; ensureDetail and ensureParams create
            // them on demand.
            this.detail = ApiResult2.obtain();
        }

        public LogBuilder addParam(@NonNull String key, @Nullable String value) {
            ensureParams();
            // A repeated key overwrites the earlier value.
            detail.ext.put(key, value);
            return this;
        }

        public void commit() {
            if (!committed) {
                // The flag is set before logging, so any later commit call takes the assert
                // branch.
                committed = true;
                TrackerLogger2.log(type, eventName, eventId, detail);
                // Recycling happens after log returns, so the sinks must be done with the detail
                // by then.
                detail.recycle();
            } else {
                AssertUtil.fail("请勿多次调用commit");
            }
        }

        public final void ensureDetail() {
            if (detail.args == null) {
                detail.args = new ApiResult2.RequestTrace();
            }
        }

        public final void ensureParams() {
            if (detail.ext == null) {
                // Created only when the first parameter is added, with a small initial capacity.
                detail.ext = new HashMap<>(3);
            }
        }

        public LogBuilder setDetails(@NonNull Map<String, String> details) {
            ensureDetail();
            // args.request, args.response and args.url are the three slots that setDetails,
            // setExtras and setDetailValue fill.
            detail.args.request = details;
            return this;
        }

        public LogBuilder setExtras(@NonNull Map<String, String> extras) {
            ensureDetail();
            detail.args.response = extras;
            return this;
        }

        public LogBuilder setDetailValue(@Nullable String detailValue) {
            ensureDetail();
            detail.args.url = detailValue;
            return this;
        }

        public LogBuilder setCategory(@Nullable String category) {
            // bizType is also the value the watcher records.
            detail.bizType = category;
            return this;
        }

        public LogBuilder setIdFromInt(int id) {
            // Example: 404 becomes the string "404" in detail.code.
            detail.code = String.valueOf(id);
            return this;
        }

        public LogBuilder setId(@Nullable String id) {
            detail.code = id;
            return this;
        }

        public LogBuilder setParams(@NonNull Map<String, String> params) {
            // Replaces any map built by addParam; later addParam calls write into this map, so it
            // must accept puts.
            detail.ext = params;
            return this;
        }

        @NonNull
        public LogBuilder setTag(@Nullable String tag) {
            // Writes detail.msg, the message text carried in the detail.
            detail.msg = tag;
            return this;
        }

        /** The callers' names for the setters above and for commit. */
        public LogBuilder message(@Nullable String message) { return setTag(message); }
        /**
         * These message aliases all write detail.msg through setTag.
         */
        public LogBuilder setMessage(@Nullable String message) { return setTag(message); }
        public LogBuilder msg(@Nullable String message) { return setTag(message); }
        public LogBuilder withMessage(@Nullable String message) { return setTag(message); }
        public LogBuilder content(@Nullable String message) { return setTag(message); }
        public LogBuilder setContent(@Nullable String message) { return setTag(message); }
        /**
         * Code aliases write detail.code; the int forms go through setIdFromInt.
         */
        public LogBuilder code(@Nullable String code) { return setId(code); }
        public LogBuilder setCode(@Nullable String code) { return setId(code); }
        public LogBuilder errorCode(@Nullable String code) { return setId(code); }
        public LogBuilder setErrorCode(@Nullable String code) { return setId(code); }
        public LogBuilder setErrorCode(int code) { return setIdFromInt(code); }
        public LogBuilder setResultCode(int code) { return setIdFromInt(code); }
        public LogBuilder category(@Nullable String category) { return setCategory(category); }
        public LogBuilder setBizType(@Nullable String bizType) { return setCategory(bizType); }
        public LogBuilder params(@NonNull Map<String, String> params) { return setParams(params); }
        public LogBuilder extras(@NonNull Map<String, String> extras) { return setExtras(extras); }
        public LogBuilder param(@NonNull String key, @Nullable String value) { return addParam(key, value); }
        /**
         * Unlike setTag, this adds a "tag" entry to ext rather than setting detail.msg.
         */
        public LogBuilder tag(@Nullable String value) { return addParam("tag", value); }
        public LogBuilder action(@Nullable String value) { return addParam("action", value); }
        public LogBuilder setAction(@Nullable String value) { return addParam("action", value); }
        public LogBuilder step(@Nullable String value) { return addParam("step", value); }
        public LogBuilder point(@Nullable String value) { return addParam("point", value); }
        public LogBuilder verbose(@Nullable String value) { return addParam("verbose", value); }
        public LogBuilder setFunction(@Nullable String value) { return addParam("function", value); }
        public LogBuilder setModuleId(@Nullable String value) { return addParam("module_id", value); }
        public LogBuilder event(@Nullable String value) { return addParam("event", value); }
        public LogBuilder setEvent(@Nullable String value) { return addParam("event", value); }
        public LogBuilder setElement(@Nullable String value) { return addParam("element", value); }
        public LogBuilder setItemId(@Nullable String value) { return addParam("item_id", value); }
        public LogBuilder status(@Nullable String value) { return addParam("status", value); }
        public LogBuilder extra(@Nullable String value) { return addParam("extra", value); }
        public LogBuilder addExtra(@NonNull String key, @Nullable String value) { return addParam(key, value); }
        public LogBuilder url(@Nullable String url) { return setDetailValue(url); }
        /**
         * Concatenates onto the current message: msg "load" plus "ed" gives "loaded"; a null msg
         * takes the text as it is.
         */
        public LogBuilder append(@Nullable String text) { return setTag(detail.msg == null ? text : detail.msg + text); }
        /**
         * Only sets the message; it does not call TrackerLogger2.upload.
         */
        public LogBuilder upload(@Nullable String message) { return setTag(message); }
        /**
         * Each terminal name is commit, so only one of them may be called per builder.
         */
        public void submit() { commit(); }
        public void log() { commit(); }
        public void print() { commit(); }
        public void report() { commit(); }
        public void track() { commit(); }
        public void send() { commit(); }
    }
}
