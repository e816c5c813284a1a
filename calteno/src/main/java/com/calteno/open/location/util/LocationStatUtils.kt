/*
 * Reports location attempts to the Seer monitor tracker, one event per outcome, tagged with the
 * location type, a LocationState code, a success flag and the location permissions currently held.
 * Timing uses one shared field: markLocateStart stamps the start, and each result report derives
 * the duration from it and then resets it to 0. A report with no prior start, or a second report
 * for the same start, therefore records a duration of 0.
 */
package com.calteno.open.location.util

import android.Manifest
import android.location.Location
import android.os.SystemClock
import com.amap.api.location.AMapLocation
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.location.manager.ILocationManager
import com.calteno.open.seer.adapter.Seer
import pub.devrel.easypermissions.EasyPermissions
import unnamed.AppContextHolder
import unnamed.MonitorEvents

object LocationStatUtils {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LocationType {

        companion object {
            val systemType = 0

            val amapType = 1
        }
    }

    /**
     * Uptime in milliseconds when the current attempt began, or 0 when no attempt is running. For
     * example, a start at 5000 and a report at 5300 give a duration of 300.
     */
    @JvmField
    var locateStartTime: Long = 0

    @JvmStatic
    fun reportNoProvider(locationManager: ILocationManager) {
        // This event has no duration or provider, only the NO_PROVIDER code 1000 and the flag "0".
        Seer.getMonitorTracker().monitor(MonitorEvents.Builder.create().type(locationManager.getLocationType().toString())
            .code(LocationState.NO_PROVIDER.code.toString()).message(LocationState.NO_PROVIDER.message).successFlag("0")
            .permissions(getLocationPermissions()).build())
    }

    /**
     * Builds a string with one "NAME;" entry for each granted permission, so both granted gives
     * "ACCESS_FINE_LOCATION;ACCESS_COARSE_LOCATION;".
     */
    fun getLocationPermissions(): String {
        var permissions = ""
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions += "ACCESS_FINE_LOCATION;"
        }
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions += "ACCESS_COARSE_LOCATION;"
        }
        return permissions
    }

    fun hasPermission(permission: String): Boolean {
        var result = false
        try {
            result = EasyPermissions.hasPermissions(AppContextHolder.getContext(), permission)
        } catch (e: Exception) {
            // A failed check is reported as fatal and counts as not granted.
            AssertUtil.reportFatal(e)
        }

        return result
    }

    /**
     * The flag is "1" only for code 0; any other code, and null, give "0".
     */
    fun getSuccessFlag(code: Int?): String {
        return if (code == LocationState.SUCCESS.code) {
            "1"
        } else {
            "0"
        }
    }

    fun reportAmapResult(location: AMapLocation?) {
        // A null location still produces an event, with the code "null" and the flag "0".
        Seer.getMonitorTracker().monitor(MonitorEvents.Builder.create().type(LocationType.amapType.toString())
            .code(location?.errorCode.toString()).message(location?.errorInfo)
            .successFlag(getSuccessFlag(location?.errorCode)).permissions(getLocationPermissions()).
                duration(if (locateStartTime > 0) SystemClock.uptimeMillis() - locateStartTime else 0).provider(location?.provider)
            .build())
        locateStartTime = 0
    }

    fun reportSystemResult(location: Location?) {
        var state = LocationState.SUCCESS
        // Any latitude or longitude at or below 0 is reported as INVALID_LOCATION (1001), as is a
        // null location.
        if (location == null || location.latitude <= 0 || location.longitude <= 0) {
            state = LocationState.INVALID_LOCATION
        }
        Seer.getMonitorTracker().monitor(MonitorEvents.Builder.create().type(LocationType.systemType.toString())
            .code(state.code.toString()).message(state.message)
            .successFlag(getSuccessFlag(state.code)).duration(if (locateStartTime > 0) SystemClock.uptimeMillis() - locateStartTime else 0).
                provider(location?.provider).permissions(getLocationPermissions()).build())
        locateStartTime = 0
    }

    fun markLocateStart() {
        locateStartTime = SystemClock.uptimeMillis()
    }
}
