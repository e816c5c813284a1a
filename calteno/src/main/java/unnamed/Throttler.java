/*
 * Forwards calls to onThrottled at most once per second of elapsed realtime and silently drops
 * calls that arrive sooner.
 */
package unnamed;

import android.os.SystemClock;

public abstract class Throttler {

  public abstract void onThrottled(String offset);

  public long lastCallTime;

  public void throttle(String offset) {
    long current = SystemClock.elapsedRealtime();
    if (current - lastCallTime >= 1000) {
      lastCallTime = current;
      onThrottled(offset);
    }
  }
}
