/*
 * Deletes outdated resource files one at a time and logs each result under the Clean tag; the list
 * form just calls the single-file form for each entry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.theme.IOpResCleanStrategy;

import java.io.File;
import java.util.List;

public class OutdatedResCleaner implements IOpResCleanStrategy {
    private static transient IpChange $ipChange;

    @Override // com.calteno.open.framework.theme.IOpResCleanStrategy
    public void cleanOutDateRes(@NonNull File file) {
        if (AndroidInstantRuntime.support($ipChange, "31237")) {
            $ipChange.ipc$dispatch("31237", new Object[]{this, file});
            return;
        }
        if (FileUtils6.delete(file)) {
            OpResLogger.logDebug("Clean", "Delete " + file + " success.");
            return;
        }
        // On failure the same message is logged as a warning and passed to AssertUtil.failWith, so
        // a failed delete is both logged and reported.
        String str = "Delete " + file + " failed.";
        OpResLogger.logWarning("Clean", str);
        AssertUtil.failWith(str);
    }

    @Override // com.calteno.open.framework.theme.IOpResCleanStrategy
    public void cleanOutDateRes(@NonNull List<File> list) {
        if (AndroidInstantRuntime.support($ipChange, "31256")) {
            $ipChange.ipc$dispatch("31256", new Object[]{this, list});
            return;
        }
        // Files are handled in list order, and an empty list does nothing.
        for (File file : list) {
            cleanOutDateRes(file);
        }
    }
}
