/*
 * Holds a static registerReplayListener with an empty body, so the listener is neither stored nor
 * called.
 */
package unnamed;

import com.calteno.open.video.PlayerCallBack;

public final class PlayerReplayHelper {

  public static void registerReplayListener(PlayerCallBack.PlayerReplayListener l) {
  }

}
