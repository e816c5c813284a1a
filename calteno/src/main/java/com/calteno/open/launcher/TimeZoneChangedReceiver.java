/*
 * Handles time-zone change broadcasts on the main thread. It logs the new zone and clears
 * DateFormatCache, so cached formatters built for the old zone are dropped.
 */
package com.calteno.open.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.DateFormatCache;
import unnamed.Logger4;
import unnamed.ThreadManager;
import unnamed.TrackerLogger2;

public class TimeZoneChangedReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // Asserts that the broadcast arrives on the main thread.
    AssertUtil.assertTrue(ThreadManager.isMainThread());
    if (intent != null) {
      // Logging failures are caught, so the cache clear below still runs.
      try {
        String tz = intent.getStringExtra("time-zone");
        TrackerLogger2.info("system", "time_zone").message("changed to:" + tz).commit();
      } catch (Throwable e) {
        TrackerLogger2.error("system", "time_zone").message(Logger4.getStackTraceString(e)).commit();
      }
      // The cache is cleared only for a non-null intent.
      DateFormatCache.clearCache();
    }
  }
}
