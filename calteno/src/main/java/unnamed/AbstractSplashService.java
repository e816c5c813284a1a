/*
 * Base for blocking splash services: subclasses supply the ad, its resources, splash type, an
 * enabled check and setup, the blocking time comes from BlockingSplashHelper given this instance,
 * and an atomic flag lets at most one caller claim the first call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.ad.splash.SplashAd;
import com.calteno.open.ad.splash.SplashAdInfo;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractSplashService implements IBlockingSplashService {
    private static transient IpChange $ipChange;
    @NonNull
    public final AtomicBoolean pendingFlag = new AtomicBoolean(true);
    @Nullable
    public abstract SplashAd getSplashAd();

    @Nullable
    public abstract ArrayList<SplashAdInfo.CmgAdResource> getAdResources();

    public abstract int getSplashType();

    @Override
    public long getBlockingTime() {
        return BlockingSplashHelper.getDelay(this);
    }

    public abstract boolean isSplashEnabled();

    public abstract void initialize();

    public boolean consumeFirstCall() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15858")) {
            return (boolean)change.ipc$dispatch("15858", new Object[]{this});
        }
        // Compare-and-set means only the first caller, across threads, gets true; every later call
        // gets false.
        return pendingFlag.compareAndSet(true, false);
    }


}
