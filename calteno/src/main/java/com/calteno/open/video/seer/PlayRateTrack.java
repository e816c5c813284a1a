package com.calteno.open.video.seer;

import java.util.Locale;

/**
 * The names under which the play rate controls are tracked.
 */
public final class PlayRateTrack {
    private PlayRateTrack() {
    }

    public enum PlayRateInfo {
        PLAY_SPEED_SELECT_BTN;

        /** The tracked module: the play rate controls. */
        public String getModule() {
            return "play_rate";
        }

        /** The tracked element: the control's name in lower case. */
        public String getElement() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
