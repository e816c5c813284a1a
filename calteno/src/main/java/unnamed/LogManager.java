/*
 * Keeps one pending record per key in a process-wide instance reached through a holder class.
 * append and log write or merge records, and takeRecord hands one out and removes it, all under
 * the instance lock.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class LogManager {

    @NonNull
    public final Map<String, LogRecord> records = new HashMap<>();

    public static LogManager getInstance() {
        return LogManagerHolder.getInstance();
    }

    public void log(@NonNull String key, int level) {
        append(key, level, "");
    }

    public void append(@NonNull String key, int level, String message) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        LogRecord record;
        synchronized (this) {
            record = records.get(key);
            if (record == null) {
                record = new LogRecord();
            }
            // The latest level wins while messages accumulate. append("k",1,"a") then
            // append("k",2,"b") leaves level 2 and message "a", a blank line, then "b"; an empty
            // message only updates the level.
            record.level = level;
            if (!TextUtils.isEmpty(message)) {
                record.message = TextUtils.isEmpty(record.message) ? message : record.message + "\n\n" + message;
            }
            records.put(key, record);
        }
    }

    @Nullable
    public LogRecord takeRecord(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (this) {
            // Removing on read means each record is returned once; a second call for the same key
            // yields null until something is appended again.
            return records.remove(key);
        }
    }

    private LogManager() {
    }

    public final static class LogRecord {
        public int level;
        public String message;
    }

    public static final class LogManagerHolder {
        public static final LogManager INSTANCE = new LogManager();

        private LogManagerHolder() {
        }

        public static LogManager getInstance() {
            return INSTANCE;
        }
    }
}
