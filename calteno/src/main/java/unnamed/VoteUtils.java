/*
 * Supplies two vote helpers: a default list of options, and a check that combines a status with a
 * tab style. Both defer to ipc$dispatch when AndroidInstantRuntime.support accepts their key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import java.util.ArrayList;
import java.util.List;

public class VoteUtils {
    private static transient IpChange $ipChange;

    public static List<CacheEntry2> getDefaultVoteOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50675")) {
            return (List<CacheEntry2>) ipChange.ipc$dispatch("50675", new Object[0]);
        }
        // Two entries, each from a fresh builder with no fields set, in a list sized for them.
        List<CacheEntry2> entries = new ArrayList<>(2);
        entries.add(CacheEntry2.createBuilder().build());
        entries.add(CacheEntry2.createBuilder().build());
        return entries;
    }

    public static boolean isVoteAvailable(@NonNull TabStyle tabStyle, @VoteStatus int status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50677")) {
            return (boolean) ipChange.ipc$dispatch("50677", new Object[]{tabStyle, status});
        }
        // Status 2 returns true without calling isVoteRevocable; any other status depends on that
        // call, given whether the tab style is animated.
        return 2 == status || ViewStyleUtils.isVoteRevocable(tabStyle.isAnimated(), status);
    }
}
