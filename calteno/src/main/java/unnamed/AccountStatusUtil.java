/*
 * Reads a cached JSON array of account status entries and reports whether one is still in force.
 * parseCacheList turns the string into StatusItem objects, findValidCache scans them in array
 * order for the first live one, and hasValidCache and getCacheMessage both reduce to that lookup.
 * Each call parses the string again, and no state is kept between calls.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AccountStatusUtil {
    /**
     * Patch hook: when AndroidInstantRuntime.support reports a handler for a method's id, the
     * method hands its arguments to that handler and returns its result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;

    public static boolean hasValidCache(@Nullable String str) {
        if (AndroidInstantRuntime.support($ipChange, "29155")) {
            return ((Boolean) $ipChange.ipc$dispatch("29155", new Object[]{str})).booleanValue();
        }
        return findValidCache(str) != null;
    }

    @Nullable
    public static String getCacheMessage(@Nullable String str) {
        if (AndroidInstantRuntime.support($ipChange, "29183")) {
            return (String) $ipChange.ipc$dispatch("29183", new Object[]{str});
        }
        UserProfileInfo.StatusItem findValidCache = findValidCache(str);
        // With no valid entry the result is an empty string; a found entry's msg is returned as
        // is, so it can still be null.
        return findValidCache != null ? findValidCache.msg : "";
    }

    @Nullable
    public static UserProfileInfo.StatusItem findValidCache(@Nullable String str) {
        if (AndroidInstantRuntime.support($ipChange, "29194")) {
            return (UserProfileInfo.StatusItem) $ipChange.ipc$dispatch("29194", new Object[]{str});
        }
        List<UserProfileInfo.StatusItem> parseCacheList = parseCacheList(str);
        if (parseCacheList == null) {
            return null;
        }
        for (int i = 0; i < parseCacheList.size(); i++) {
            UserProfileInfo.StatusItem statusItem = parseCacheList.get(i);
            if (statusItem != null) {
                // Only status codes 2, 4 and 5 qualify, and the end time is inclusive in epoch
                // milliseconds: with now at 1000, an end time of 1000 still matches while 999 does
                // not.
                if ((statusItem.status == 2 || statusItem.status == 4 || statusItem.status == 5) && System.currentTimeMillis() <= statusItem.durationEndTime) {
                    return statusItem;
                }
            }
        }
        return null;
    }

    @Nullable
    public static List<UserProfileInfo.StatusItem> parseCacheList(@Nullable String str) {
        if (AndroidInstantRuntime.support($ipChange, "29218")) {
            return (List) $ipChange.ipc$dispatch("29218", new Object[]{str});
        } else if (StringUtils5.isEmpty(str)) {
            return null;
        } else {
            JSONArray parseJsonArray = JsonUtils2.parseJsonArray(str);
            if (parseJsonArray == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            // Each element is read with optString, so empty elements and ones JsonUtils.fromJson
            // cannot turn into an item are skipped rather than failing the list; an array with
            // none usable gives an empty list, not null.
            for (int i = 0; i < parseJsonArray.length(); i++) {
                String optString = parseJsonArray.optString(i);
                if (StringUtils5.isNotEmpty(optString)) {
                    UserProfileInfo.StatusItem statusItem = JsonUtils.fromJson(optString, UserProfileInfo.StatusItem.class);
                    if (statusItem != null) {
                        arrayList.add(statusItem);
                    }
                }
            }
            return arrayList;
        }
    }
}
