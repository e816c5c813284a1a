package com.calteno.open.location.manager

import android.location.Location
import android.location.LocationListener
import com.calteno.open.location.util.LocationStatUtils
import unnamed.LocationConfig

/**
 * Common surface over a location backend, so callers and monitoring reports need not know which
 * backend answers.
 */
interface ILocationManager {

  /**
   * Returns a LocationStatUtils.LocationType value: systemType 0 or amapType 1. reportNoProvider
   * sends it, as a string, as the report type.
   */
  @LocationStatUtils.LocationType
  fun getLocationType(): Int

  fun updateLocationSetting(settings: LocationConfig)

  /**
   * Returns a list of the names of all known [LocationProvider][android.location.LocationProvider]s.
   *
   * @param enabledOnly  if true then only the providers which are currently enabled are returned.
   *
   * @return list of Strings containing names of the [LocationProvider][android.location.LocationProvider]s
   */
  fun getProviders(enabledOnly: Boolean): List<String>

  /**
   * Register for location updates from the named provider.
   *
   * @param provider the name of the provider with which to register
   * @param minTime the minimum time interval for notifications, in milliseconds.
   * @param minDistance the minimum distance interval for notifications, in meters
   * @param listener a [LocationListener] whose onLocationChanged(Location) method will be called for each update.
   *
   */
  fun requestLocationUpdates(
      provider: String,
      minTime: Long,
      minDistance: Float,
      listener: LocationListener
  )

  /**
   * Removes all location updates for the specified LocationListener.
   *
   * @param listener Listener object that no longer needs location updates
   */
  fun removeUpdates(listener: LocationListener)

  /**
   * Returns a [Location] indicating the data from
   * the last known location fix obtained from the given provider.
   *
   * @param provider the name of the provider
   *
   * @return the last known location for the provider, or null
   *
   */
  fun getLastKnownLocation(provider: String): Location?
}
