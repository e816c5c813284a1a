/*
 * Holder for one row that either carries a CityInfo or, when built through create(), carries none
 * and is marked by mode 1.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;

public class CityHolder extends BaseHolder {
    private static transient IpChange $ipChange;

    public int mode = 0;

    @Nullable
    public CityInfo cityInfo;

    private CityHolder() {
        // Field initializers run before this body, so mode ends as 1 here. The public constructor
        // leaves mode at 0 and sets cityInfo.
        this.mode = 1;
    }

    @NonNull
    public static CityHolder create() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33366")) {
            return (CityHolder) change.ipc$dispatch("33366", new Object[0]);
        }
        return new CityHolder();
    }

    public CityHolder(@NonNull CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

}
