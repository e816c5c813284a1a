package com.calteno.open.video.multiscreen.track;

import java.util.Locale;

/**
 * The names under which casting to a screen is tracked: the buttons clicked, and a connection's
 * state and result.
 */
public final class MultiScreenTrack {
    private MultiScreenTrack() {
    }

    public enum TrackInfo {
        SHADOW_CHANGE_PLAY_BTN,
        SHADOW_CLOSE_SIDEBAR_BTN,
        SHADOW_FULLSCREEN_CLOSE_BTN,
        SHADOW_FULLSCREEN_START_BTN,
        SHADOW_MENU_CLOSE_BTN,
        SHADOW_MINI_CHANGE_BTN,
        SHADOW_MINI_CLOSE_BTN,
        SHADOW_OPEN_MINI_BTN,
        SHADOW_RESTART_SEARCH_BTN,
        SHADOW_SIDEBAR_DEVICE_BTN,
        SHADOW_SIDEBAR_RESEARCH_BTN,
        SHADOW_TIPS_BTN;

        /** The tracked element: the button's name in lower case. */
        public String getElement() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum ConnectStateType {
        MULTI_SCREEN_CONNECTED,
        MULTI_SCREEN_DISCONNECTED
    }

    public enum ResultType {
        MULTI_SCREEN_RESULT_TYPE_CONNECTED,
        MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_COMPLETE,
        MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_KICK_OUT,
        MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_MANUAL,
        MULTI_SCREEN_RESULT_TYPE_DISCONNECTED_OTHERS
    }
}
