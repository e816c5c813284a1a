/*
 * Implements IOpResCleanStrategy with two cleanOutDateRes overloads, one taking a skin directory
 * and one taking a list of skins to keep. Neither deletes anything; each only forwards the call
 * through $ipChange when AndroidInstantRuntime.support accepts that method's key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.theme.IOpResCleanStrategy;

import java.io.File;
import java.util.List;

/**
 * 过时资源的清理
 */
public class OutDateResCleaner implements IOpResCleanStrategy {
    private static transient IpChange $ipChange;

    @Override
    public void cleanOutDateRes(@NonNull File skinDir) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31302")) {
            ipChange.ipc$dispatch("31302", new Object[]{this, skinDir});
            return;
        }

        //to do nothing
    }

    @Override
    public void cleanOutDateRes(@NonNull List<File> keepSkins) {
        IpChange ipChange = $ipChange;
        // Unlike the File overload, no return follows the dispatch, because nothing runs after it.
        if (AndroidInstantRuntime.support(ipChange, "31310")) {
            ipChange.ipc$dispatch("31310", new Object[]{this, keepSkins});
        }
    }


}
