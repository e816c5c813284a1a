/*
 * Turns an item of type T into a BrowseHistory record through the subclass's createBrowseHistory
 * and passes it to the shared BrowseHistoryRecorder2 instance for saving. addHistory is the entry
 * point and only forwards to saveHistory. Both methods are final, so a subclass controls only the
 * conversion.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.BrowseHistory;

public abstract class BrowseHistoryRecorder<T> {
    public static final String TAG = "fj3";
    private static transient IpChange $ipChange;

    public final void addHistory(T t) {
        IpChange ipChange = $ipChange;
        // If the instant runtime reports a handler for this key, the call goes to that handler and
        // the local body is skipped; every method below opens with the same guard.
        if (AndroidInstantRuntime.support(ipChange, "21672")) {
            ipChange.ipc$dispatch("21672", new Object[]{this, t});
            return;
        }
        saveHistory(t);
    }

    public abstract BrowseHistory createBrowseHistory(@NonNull T t);

    public final void saveHistory(T t) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21681")) {
            ipChange.ipc$dispatch("21681", new Object[]{this, t});
        } else if (t == null) {
            Logger4.log(TAG, "data is null,cannot add history");
        } else {
            BrowseHistory browseHistory = createBrowseHistory(t);
            if (browseHistory != null) {
                BrowseHistoryRecorder2.getInstance().saveBrowseHistory(browseHistory);
            } else {
                Logger4.log(TAG, "browseHistory is null,cannot add history");
            }
        }
    }
}
