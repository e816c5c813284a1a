/*
 * Looks up a state of the requested class through a player environment's state manager, returning
 * null when either is absent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;

public class StateFinder {
    private static transient IpChange $ipChange;

    @Nullable
    public static IState findState(IPlayerEnv mPlayerEnv, Class<? extends IState> cls) {
        IpChange change = $ipChange;
        // Hot-patch dispatch: an installed patch replaces this method's body
        if (AndroidInstantRuntime.support(change, "39816")) {
            return (IState) change.ipc$dispatch("39816", new Object[]{mPlayerEnv, cls});
        }
        // Both null checks run before the lookup, so a missing environment or manager yields null
        // instead of a NullPointerException.
        if (mPlayerEnv == null || mPlayerEnv.getStateManager() == null) {
            return null;
        }
        return mPlayerEnv.getStateManager().getState(cls);
    }
}
