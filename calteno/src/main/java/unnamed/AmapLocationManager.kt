/*
 * Adapts the AMap location SDK to the ILocationManager interface. The constructor stores the
 * LocationConfig and builds a single AMapLocationClient. Each requestLocationUpdates call
 * registers its listener, rebuilds the client option from the requested provider and current
 * settings, and starts a one-shot fix. The SDK answers through amapListener, which reports errors
 * and statistics and then forwards the result to every registered listener until removeUpdates
 * drops it. If client creation failed, client stays null and requests are answered at once with an
 * empty Location instead of reaching the SDK. Every method first hands the call to an installed
 * IpChange patch when the runtime supports one.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.foundation.utils.app.AppUtils
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.location.manager.ILocationManager
import com.calteno.open.location.util.LocationStatUtils
import com.calteno.open.location.util.LocationState

import java.util.concurrent.CopyOnWriteArrayList

class AmapLocationManager(settings: LocationConfig) : ILocationManager {
    companion object {
        /**
         * Patch handle read at the start of each method; the method's own body runs only when
         * AndroidInstantRuntime.support rejects it for that method's key.
         */
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * Stays null when initClient fails; isClientReady, getLastKnownLocation and
     * requestLocationUpdates branch on this.
     */
    private var client: AMapLocationClient? = null
    private lateinit var settings: LocationConfig
    /**
     * Copy-on-write list, so the dispatch loop iterates over a snapshot and removeUpdates may run
     * during a callback; the same listener added twice is kept twice and notified twice.
     */
    private val listeners = CopyOnWriteArrayList<LocationListener>()
    private val amapListener = object : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            val instantPatch: IpChange? = `$ipChange`
            if (AndroidInstantRuntime.support(instantPatch, "9090")) {
                instantPatch!!.`ipc$dispatch`("9090", arrayOf<Any?>(this, aMapLocation))
                return
            }
            // Client-init and key-auth failures are reported, but listeners are still notified
            // afterwards, with an empty Location when the SDK gives null.
            if (aMapLocation == null || aMapLocation.getErrorCode() == LocationState.CLIENT_INIT_FAILED.code || aMapLocation.getErrorCode() == LocationState.KEY_AUTH_FAILED.code) {
                AssertUtil.failWith("amap error code: " + (if (aMapLocation != null) aMapLocation.getErrorCode() else null) + ", please check the code or compilation")
            }
            LogUtil.info("amap", "amap-code: " + (if (aMapLocation != null) aMapLocation.getErrorCode() else null) + ", info: " + (if (aMapLocation != null) aMapLocation.getErrorInfo() else null) + ", location: [lat:" + (if (aMapLocation != null) aMapLocation.getLatitude() else null) + " lon:" + (if (aMapLocation != null) aMapLocation.getLongitude() else null) + " adcode:" + (if (aMapLocation != null) aMapLocation.getAdCode() as Any? else null) + "]")
            // Statistics get the raw SDK result, including null.
            LocationStatUtils.reportAmapResult(aMapLocation)
            for (listener in listeners) {
                // AMapLocation is a subclass of android.location.Location, so the SDK result is
                // passed on unchanged; listeners stay registered after a one-shot fix and are
                // called again by the next request's fix.
                listener.onLocationChanged(aMapLocation ?: Location(""))
            }
        }
    }

    /**
     * updateLocationSetting runs before initClient because settings is lateinit and createOption
     * reads it later; the constructor parameter, not the property, is passed in.
     */
    init {
        updateLocationSetting(settings)
        initClient()
    }

    private fun createOption(
        provider: String
    ): AMapLocationClientOption {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9311")) {
            return instantPatch!!.`ipc$dispatch`(
                "9311",
                arrayOf<Any>(this, provider)
            ) as AMapLocationClientOption
        }
        // One fix per startLocation, preferring the most recent result; mock locations are allowed
        // only as AppContextHolder reports.
        return AMapLocationClientOption().apply {
            setOnceLocationLatest(true)
            setOnceLocation(true)
            setLocationMode(toLocationMode(provider))
            setMockEnable(AppContextHolder.isMockEnable())
        }
    }

    private fun toLocationMode(
        provider: String
    ): AMapLocationClientOption.AMapLocationMode {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9381")) {
            return instantPatch!!.`ipc$dispatch`(
                "9381",
                arrayOf<Any>(this, provider)
            ) as AMapLocationClientOption.AMapLocationMode
        }
        // useFinestLocation overrides the provider, e.g. a GPS request with this flag set gets
        // Hight_Accuracy rather than Device_Sensors.
        if (settings.useFinestLocation) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
        // Any other provider name, such as LocationManager.PASSIVE_PROVIDER, falls back to
        // Hight_Accuracy.
        return when (provider) {
            LocationManager.GPS_PROVIDER -> AMapLocationClientOption.AMapLocationMode.Device_Sensors
            LocationManager.NETWORK_PROVIDER -> AMapLocationClientOption.AMapLocationMode.Battery_Saving
            else -> AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
    }

    private fun initClient() {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9728")) {
            instantPatch!!.`ipc$dispatch`("9728", arrayOf<Any>(this))
            return
        }
        try {
            // The API key comes from the manifest meta-data entry amap_api, and the privacy flags
            // are set on the SDK before the client is constructed.
            AMapLocationClient.setApiKey(AppUtils.getMetaData(AppContextHolder.getContext(), "amap_api"))
            AMapLocationClient.updatePrivacyAgree(AppContextHolder.getContext(), true)
            AMapLocationClient.updatePrivacyShow(AppContextHolder.getContext(), true, true)
            client = AMapLocationClient(AppContextHolder.getContext()).apply {
                setLocationListener(amapListener)
            }
        } catch (e: Exception) {
            LogUtil.error("amap", "init error: " + e)
            AssertUtil.reportFatal(e)
        }
    }

    fun isClientReady(): Boolean {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9749")) {
            return instantPatch!!.`ipc$dispatch`("9749", arrayOf<Any>(this)) as Boolean
        }
        return client != null
    }

    override fun getLastKnownLocation(
        provider: String
    ): Location? {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9448")) {
            return instantPatch!!.`ipc$dispatch`(
                "9448",
                arrayOf<Any>(this, provider)
            ) as Location?
        }
        if (client == null) {
            LogUtil.info("amap", "getLastKnownLocation AMapLocationClient is null")
        }
        // provider is ignored; the SDK's cached result is returned, or null when there is no
        // client.
        return client?.lastKnownLocation
    }

    override fun getLocationType(
    ): Int {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9460")) {
            return instantPatch!!.`ipc$dispatch`("9460", arrayOf<Any>(this)) as Int
        }
        return LocationStatUtils.LocationType.amapType
    }

    override fun getProviders(
        enabledOnly: Boolean
    ): List<String> {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9510")) {
            return instantPatch!!.`ipc$dispatch`(
                "9510",
                arrayOf<Any?>(this, enabledOnly)
            ) as List<String>
        }
        // Provider names come from the platform LocationManager, not from AMap; a missing system
        // service yields an empty list.
        return (AppContextHolder.getContext().getSystemService("location") as LocationManager?)?.let {
            it.getProviders(enabledOnly)
        } ?: ListUtils.emptyList()
    }

    override fun removeUpdates(
        listener: LocationListener
    ) {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9783")) {
            instantPatch!!.`ipc$dispatch`("9783", arrayOf<Any>(this, listener))
            return
        }
        listeners.remove(listener)
    }

    override fun requestLocationUpdates(
        provider: String,
        minTime: Long,
        minDistance: Float,
        listener: LocationListener
    ) {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9790")) {
            instantPatch!!.`ipc$dispatch`(
                "9790",
                arrayOf<Any>(this, provider, minTime, minDistance, listener)
            )
            return
        }
        // Without a client the listener is answered at once with a Location carrying only the
        // provider name, and it is not registered.
        if (client == null) {
            listener.onLocationChanged(Location(provider))
            LogUtil.info("amap", "requestLocationUpdates AMapLocationClient is null")
            return
        }
        LocationStatUtils.markLocateStart()
        listeners.add(listener)
        client!!.let {
            // The option is rebuilt on every request so the latest settings and this call's
            // provider apply; because the client is shared, a later request replaces the option
            // set by an earlier one.
            it.setLocationOption(createOption(provider))
            it.startLocation()
        }
    }

    override fun updateLocationSetting(
        settings: LocationConfig
    ) {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "9918")) {
            instantPatch!!.`ipc$dispatch`("9918", arrayOf<Any>(this, settings))
            return
        }
        // New settings only affect options built by later requestLocationUpdates calls, not a fix
        // already in progress.
        this.settings = settings
    }
}
