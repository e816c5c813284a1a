package com.calteno.open.location.manager

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Location listener whose provider and status callbacks default to no-ops.
 */
interface BaseLocationListener : LocationListener {

  /**
   * This is the only callback without a default, so implementers need to supply just this one.
   */
  override fun onLocationChanged(location: Location)

  override fun onProviderDisabled(provider: String) {
  }

  override fun onProviderEnabled(provider: String) {
  }

  override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
  }
}
