package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.calteno.open.location.manager.ILocationManager;
import com.calteno.open.location.util.LocationStatUtils;

import java.util.Collections;
import java.util.List;

/**
 * The platform's LocationManager behind ILocationManager: the backend STLocationServiceImpl takes when AMap is off
 * or its client is not ready.
 */
public class SystemLocationManager implements ILocationManager {

    private LocationManager getManager() {
        return (LocationManager) AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int getLocationType() {
        return LocationStatUtils.LocationType.Companion.getSystemType();
    }

    @Override
    public void updateLocationSetting(LocationConfig settings) {
    }

    @Override
    public List<String> getProviders(boolean enabledOnly) {
        LocationManager manager = getManager();
        return manager != null ? manager.getProviders(enabledOnly) : Collections.emptyList();
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        getManager().requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper());
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        getManager().removeUpdates(listener);
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        return getManager().getLastKnownLocation(provider);
    }
}
