/*
 * Location listener that takes one fix and then stops. On a location it unregisters itself from
 * the given ILocationManager and passes the location on to an optional delegate. The delegate can
 * be set or replaced through setDelegate at any time. The provider and status callbacks only check
 * their arguments for null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.location.manager.ILocationManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单次定位监听器：收到位置后立即从位置更新中注销，并把位置转发给委托监听器
 */

public class SingleUpdateListener implements LocationListener {

    private static transient IpChange $ipChange;

    /**
     * Manager this listener removes itself from; the constructor rejects null through Intrinsics.
     */
    @NotNull
    public final ILocationManager locationManager;

    /**
     * Receives the forwarded location; while it is null, a fix is consumed and dropped after
     * unregistering.
     */
    @Nullable
    public LocationListener delegate;

    public SingleUpdateListener(@NotNull ILocationManager mLocationManager) {
        Intrinsics.checkNotNullParameter(mLocationManager, "mLocationManager");
        this.locationManager = mLocationManager;
    }

    public final void setDelegate(@Nullable LocationListener listener) {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "10638");
        if (isSupport) {
            ipChange.ipc$dispatch("10638", new Object[]{this, listener});
        } else {
            this.delegate = listener;
        }
    }

    @Override
    public void onLocationChanged(@NotNull Location location) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10455")) {
            ipChange.ipc$dispatch("10455", new Object[]{this, location});
            return;
        }
        Intrinsics.checkNotNullParameter(location, "location");
        // Unregistering comes first, so later updates stop even if the delegate throws.
        locationManager.removeUpdates(this);
        // The field is copied to a local so the null check and the call see the same listener even
        // if setDelegate runs in between.
        LocationListener it = this.delegate;
        if (it != null) {
            Intrinsics.checkNotNull(it);
            it.onLocationChanged(location);
        }
    }

    @Override
    public void onProviderDisabled(@NotNull String provider) {
        // Disabling a provider neither unregisters this listener nor notifies the delegate.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10568")) {
            ipChange.ipc$dispatch("10568", new Object[]{this, provider});
        } else {
            Intrinsics.checkNotNullParameter(provider, "provider");
        }
    }

    @Override
    public void onProviderEnabled(@NotNull String provider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10577")) {
            ipChange.ipc$dispatch("10577", new Object[]{this, provider});
        } else {
            Intrinsics.checkNotNullParameter(provider, "provider");
        }
    }

    @Override
    public void onStatusChanged(@NotNull String provider, int status, @NotNull Bundle extras) {
        // Status changes are ignored apart from the null checks, and the delegate is never told
        // about them.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10582")) {
            ipChange.ipc$dispatch("10582", new Object[]{this, provider, Integer.valueOf(status), extras});
            return;
        }
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(extras, "extras");
    }
}
