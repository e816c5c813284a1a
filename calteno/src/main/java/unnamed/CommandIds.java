package unnamed;

/**
 * Ids of the commands and events of the web-style detail pages: the view model sends commands to
 * the layout provider's bars and layers (processCommand), and they send click events back to it
 * (handleEvent). A sender and its receiver often name one id differently; those names share a value.
 * KEY_VIEW and its twins are the bundle key of the clicked view.
 */
public final class CommandIds {
    public static final int KEY_VIEW = 1;
    public static final int KEY_CLICK_VIEW = KEY_VIEW;
    public static final int CLICKED_VIEW = KEY_VIEW;
    public static final int CLOSE_VIEW = KEY_VIEW;

    // Click events, bar to view model.
    public static final int CLICK_BACK = 101;
    public static final int BACK_CLICK = CLICK_BACK;
    public static final int ON_BACK_CLICK = CLICK_BACK;
    public static final int CLICK_CLOSE = 102;
    public static final int CLOSE_CLICK = CLICK_CLOSE;
    public static final int CLOSE_EVENT = CLICK_CLOSE;
    public static final int CLOSE = CLICK_CLOSE;
    public static final int CLICK_MORE = 103;
    public static final int MORE_CLICK = CLICK_MORE;
    public static final int CLICK_SHARE = 104;
    public static final int SHARE_CLICK = CLICK_SHARE;
    public static final int SHARE = CLICK_SHARE;
    public static final int CMD_VIDEO_SHARE_CLICK = CLICK_SHARE;
    public static final int CLICK_VOICE = 105;
    public static final int TOGGLE_VOICE = CLICK_VOICE;
    public static final int VOICE_CLICK = CLICK_VOICE;
    public static final int CLICK_ADD_COMMENT = 106;
    public static final int COMMENT_INPUT_CLICK = CLICK_ADD_COMMENT;
    public static final int ADD_COMMENT_CLICK = CLICK_ADD_COMMENT;
    public static final int SHOW_INPUT_COMMENT = CLICK_ADD_COMMENT;
    public static final int CLICK_READ_COMMENT = 107;
    public static final int ACTION_REQUEST = CLICK_READ_COMMENT;
    public static final int READ_COMMENT_CLICK = CLICK_READ_COMMENT;
    public static final int ACTION_TRIGGER = CLICK_READ_COMMENT;
    public static final int CLICK_FAVORITE = 108;
    public static final int FAVORITE = CLICK_FAVORITE;
    public static final int FAV_CLICK = CLICK_FAVORITE;
    public static final int FAVORITE_CLICK = CLICK_FAVORITE;
    public static final int CMD_VIDEO_FAVORITE_CHANGED = 109;
    public static final int UPDATE_FAVORITE_UI = CMD_VIDEO_FAVORITE_CHANGED;
    public static final int FAVORITE_STATE_CHANGED = CMD_VIDEO_FAVORITE_CHANGED;
    public static final int EVENT_ID = 110;

    // Commands, view model to the bars and layers.
    public static final int UPDATE_TITLE = 201;
    public static final int SET_TITLE = UPDATE_TITLE;
    public static final int UPDATE_INTERACTION_SWITCH = 202;
    public static final int INTERACTION_SWITCH = UPDATE_INTERACTION_SWITCH;
    public static final int SET_INTERACTION_SWITCH = UPDATE_INTERACTION_SWITCH;
    public static final int ON_INTERACTION_SWITCH = UPDATE_INTERACTION_SWITCH;
    public static final int UPDATE_CLOSE_BUTTON_STATE = 203;
    public static final int SHOW_CLOSE = UPDATE_CLOSE_BUTTON_STATE;
    public static final int SET_CLOSE_VISIBLE = UPDATE_CLOSE_BUTTON_STATE;
    public static final int SET_HEADER_UI = 204;
    public static final int UPDATE_HEADER_UI = SET_HEADER_UI;
    public static final int SET_STATUS_BAR_OVERLAY = 205;
    public static final int ADD_STATUS_BAR_PADDING = SET_STATUS_BAR_OVERLAY;
    public static final int UPDATE_STATUS_BAR = SET_STATUS_BAR_OVERLAY;
    public static final int VOICE_STATE_CHANGED = 206;
    public static final int UPDATE_VOICE_STATE = VOICE_STATE_CHANGED;
    public static final int UPDATE_VOICE = VOICE_STATE_CHANGED;
    public static final int RENDER_SUCCESS = 207;
    public static final int UPDATE_ITEM_VISIBILITY = RENDER_SUCCESS;
    public static final int SHOW_TOOLBAR = RENDER_SUCCESS;
    public static final int HIDE_TOOLBAR = 208;
    public static final int UPDATE_FAVORITE_STATE = 209;
    public static final int ON_FAVORITE_STATE_CHANGED = UPDATE_FAVORITE_STATE;
    public static final int BOTTOM_FAVORITE_UI = UPDATE_FAVORITE_STATE;
    public static final int UPDATE_PLAYER_FAVORITE = 210;
    public static final int PLAYER_FAVORITE = UPDATE_PLAYER_FAVORITE;
    public static final int ON_FAVORITE_CHANGED = UPDATE_PLAYER_FAVORITE;
    public static final int UPDATE_COMMENT_STATE = 211;
    public static final int ON_COMMENT_STATE = UPDATE_COMMENT_STATE;
    public static final int COMMENT_STATE = UPDATE_COMMENT_STATE;
    public static final int UPDATE_INTERACTION_VISIBILITY = 212;
    public static final int INTERACTION_STATE_CHANGED = UPDATE_INTERACTION_VISIBILITY;
    public static final int INTERACTION_VISIBILITY = UPDATE_INTERACTION_VISIBILITY;
    public static final int ON_INTERACTION_UI_STATE = UPDATE_INTERACTION_VISIBILITY;
    public static final int UPDATE_COMMENT = 213;
    public static final int UPDATE_COMMENT_FRAGMENT = UPDATE_COMMENT;
    public static final int ADD_NATIVE_COMMENT = UPDATE_COMMENT;
    public static final int ON_ADD_NATIVE_COMMENT = UPDATE_COMMENT;
    public static final int ADD_COMMENT = 214;
    public static final int ADD_COMMENT_COMPONENT = ADD_COMMENT;
    public static final int COMMENT_ADDED = 215;
    public static final int PERFORM_ACTION = 216;
    public static final int ACTION = PERFORM_ACTION;
    public static final int SCROLL_TO_COMMENT = PERFORM_ACTION;
    public static final int ON_SCROLL_TO_COMMENT = PERFORM_ACTION;
    public static final int CHANGE_HTML_HEIGHT = 217;
    public static final int CHANGE_WEB_VIEW_HEIGHT = CHANGE_HTML_HEIGHT;
    public static final int CHANGE_WEB_VIEW_HEIGHT_EVENT = CHANGE_HTML_HEIGHT;
    public static final int PLAY_VIDEO = 218;
    public static final int ON_PLAY_VIDEO = PLAY_VIDEO;
    public static final int SET_SYNC_ARTICLE = 219;
    public static final int ON_SYNC_ARTICLE = SET_SYNC_ARTICLE;
    public static final int SYNC_ARTICLE_ITEM = SET_SYNC_ARTICLE;
    public static final int SHOW_UNAVAILABLE = 220;
    public static final int ON_CONTENT_OFFLINE = SHOW_UNAVAILABLE;
    public static final int SHOW_CONTENT_OFFLINE = SHOW_UNAVAILABLE;
    public static final int ON_AUTO_PLAY_CHANGED = 221;
    public static final int UPDATE_COMMENT_LIST_BG_COLOR = 222;
    public static final int ON_UPDATE_BG_COLOR = UPDATE_COMMENT_LIST_BG_COLOR;
    public static final int WEB_CAN_GO_BACK = 223;

    private CommandIds() {
    }
}
