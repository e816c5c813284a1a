package unnamed;

/**
 * Keys of the values that the web-style detail pages' commands carry in a RecyclableBundle (see
 * CommandIds). A sender and its receiver often name one key differently; those names share a value.
 */
public final class CommandKeys {
    public static final int TITLE = 1;
    public static final int KEY_TITLE = TITLE;
    public static final int INTERACTION_SWITCH = 2;
    public static final int KEY_INTERACTION_SWITCH = INTERACTION_SWITCH;
    public static final int CLOSE_BUTTON_ENABLED = 3;
    public static final int SUPPORT_CLOSE = CLOSE_BUTTON_ENABLED;
    public static final int CLOSE_VISIBLE = CLOSE_BUTTON_ENABLED;
    public static final int HEADER_UI = 4;
    public static final int VOICE_PLAYING = 5;
    public static final int IS_VOICE_PLAYING = VOICE_PLAYING;
    public static final int VOICE_ON = VOICE_PLAYING;
    public static final int FAVORITE = 6;
    public static final int FAVORITE_STATE = FAVORITE;
    public static final int KEY_FAVORITE_STATE = FAVORITE;
    public static final int IS_FAVORITE = FAVORITE;
    public static final int KEY_IS_FAVORITE = FAVORITE;
    public static final int FAVORITE_DATA = 7;
    public static final int KEY_FAVORITE_DATA = FAVORITE_DATA;
    public static final int COMMENT_STATUS = 8;
    public static final int COMMENT_STATE = COMMENT_STATUS;
    public static final int KEY_COMMENT_STATE = COMMENT_STATUS;
    public static final int INTERACTION_UI_STATE = 9;
    public static final int INTERACTION_STATE = INTERACTION_UI_STATE;
    public static final int ITEM_ID = 10;
    public static final int ARTICLE_ID = ITEM_ID;
    public static final int ITEM_TYPE = 11;
    public static final int CATEGORY_ID = 12;
    public static final int STAT = 13;
    public static final int STATS = STAT;
    public static final int FEEDS_DETAIL_STAT = STAT;
    public static final int DATA = 14;
    public static final int FEEDS_DETAIL = DATA;
    public static final int ENABLE_WRITE_COMMENT = 15;
    public static final int COMMENT_INDEX = 16;
    public static final int COMMENT_COUNT = 17;
    public static final int HEIGHT = 18;
    public static final int HTML_HEIGHT = HEIGHT;
    public static final int WEB_VIEW_HEIGHT = HEIGHT;
    public static final int VIDEO_INFO = 19;
    public static final int SYNC_ARTICLE_ITEM = 20;
    public static final int AUTO_PLAY = 21;
    public static final int KEY_DISPLAY_STATUS = 22;
    public static final int CAN_GO_BACK = 23;

    private CommandKeys() {
    }
}
