/*
 * Stand-in for Vitamio (io.vov.vitamio, not served by any registry here): the player's native decoders are not
 * rebuilt, so there is nothing to unpack; the stand-in player plays through the platform player.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }

    public static boolean initialize(Context context) {
        return true;
    }
}
