/*
 * Implements the feed statistics interface. Click and exposure calls become ClickEvent and
 * ExposureEvent objects sent to the Seer tracker. Varargs trace descriptions are joined into one
 * debug log line. Remote traces go to a TrackerLogger2 builder chosen by Android log level; the
 * shorter remoteTrace overload feeds the longer one with a null id.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.stastistic.IFeedsStat;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.Map;

public class FeedsTracker implements IFeedsStat {
    @Override
    public void alarmCardAbandon(ArticleBase articleBase){

    }

    @Override
    public void click(@NonNull String module, @NonNull String element, int position, @Nullable Map<String, String> bizArgs) {
        ClickEvent event = new ClickEvent();
        event.setModule(module);
        event.setElement(element);
        // The module position is always "0"; only the element position reflects the caller's
        // position argument.
        event.setModulePosition("0");
        event.setElementPosition(String.valueOf(position));
        // setBizArgs is called only when the map is non-null and has entries.
        if (!CollectionUtils3.isMapEmpty(bizArgs)) {
            event.setBizArgs(bizArgs);
        }
        Seer.getTracker().click(event);
    }

    @Override
    public void exposure(@NonNull String module, @NonNull String element, @Nullable Map<String, String> bizArgs) {
        ExposureEvent event = new ExposureEvent();
        event.setModule(module);
        event.setElement(element);
        if (!CollectionUtils3.isMapEmpty(bizArgs)) {
            event.setBizArgs(bizArgs);
        }
        Seer.getTracker().exposure(event);
    }

    @Override
    public void trace(String tag, String desc) {
        
    }

    @Override
    public void trace(String tag, String key, String value) {

    }

    @Override
    public void trace(String tag, String... description) {
        // A newline follows each description, so ("a", "b") yields "a\nb\n". A null array leaves
        // desc null and a zero-length one leaves it empty, and either way the log shows "NULL".
        String desc = null;
        if (description != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < description.length; i++) {
                sb.append(description[i]);
                sb.append("\n");
            }
            desc = sb.toString();
        }
        AppLogger.debug("FeedsCardItemsTracker", "trace-description:" + (TextUtils.isEmpty(desc) ? "NULL" : desc));
    }

    @Override
    public void remoteTrace(int level, @NonNull String module, @NonNull String page, @NonNull String message) {
        remoteTrace(level, module, page, null, message);
    }

    @Override
    public void remoteTrace(int level, @NonNull String module, @NonNull String page, @Nullable String id, @NonNull String message) {
        // Only VERBOSE, INFO, WARN and ERROR get their own builder. Any other level, DEBUG or
        // ASSERT included, falls through to debug.
        TrackerLogger2.LogBuilder log;
        if (level == Log.VERBOSE) {
            log = TrackerLogger2.verbose(module, page);
        } else if (level == Log.INFO) {
            log = TrackerLogger2.info(module, page);
        } else if (level == Log.WARN) {
            log = TrackerLogger2.warn(module, page);
        } else if (level == Log.ERROR) {
            log = TrackerLogger2.error(module, page);
        } else {
            log = TrackerLogger2.debug(module, page);
        }
        // Both params are added before commit is called on the builder.
        log.addParam("message", message)
                .addParam("id", id).commit();
    }
}
