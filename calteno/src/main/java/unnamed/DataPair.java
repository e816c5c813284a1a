/*
 * Holds one HotWordRepository and one HotSearchResource together as a pair. Both fields are public
 * and non-final, so callers can read or replace them directly as well as through the getters,
 * which return the current field values unless a registered $ipChange handler answers instead.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DataPair {
    private static transient IpChange $ipChange;
    @NonNull
    public HotWordRepository first;
    @NonNull
    public HotSearchResource second;

    public DataPair(@NonNull HotWordRepository hotWordRepository, @NonNull HotSearchResource hotSearchResource) {
        this.first = hotWordRepository;
        this.second = hotSearchResource;
    }

    @NonNull
    public HotWordRepository getFirst() {
        if (AndroidInstantRuntime.support($ipChange, "9339")) {
            return (HotWordRepository) $ipChange.ipc$dispatch("9339", new Object[]{this});
        }
        return this.first;
    }

    public HotSearchResource getSecond() {
        if (AndroidInstantRuntime.support($ipChange, "9367")) {
            return (HotSearchResource) $ipChange.ipc$dispatch("9367", new Object[]{this});
        }
        return this.second;
    }
}
