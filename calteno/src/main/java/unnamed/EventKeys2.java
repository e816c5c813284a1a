package unnamed;

/**
 * Keys of the values that the player's events and commands carry in a RecyclableBundle. Names that
 * stand for the same value (SPEED and KEY_SPEED, DEVICE and keyDevice ...) share one key.
 */
public final class EventKeys2 {
    public static final int SPEED = 20001;
    public static final int KEY_SPEED = SPEED;
    public static final int SEEK_FORWARD = 20002;
    public static final int KEY_SEEK_FORWARD = SEEK_FORWARD;
    public static final int SEEK_PERCENT = 20003;
    public static final int KEY_SEEK_PERCENT = SEEK_PERCENT;
    public static final int SEEK_POSITION = 20004;
    public static final int ACCURATE_SEEK = 20005;
    public static final int KEY_ACCURATE_SEEK = ACCURATE_SEEK;
    public static final int KEY_SEEK_BY_RATIO = 20006;
    public static final int KEY_SEEK_RATIO = 20007;
    public static final int DEFINITION = 20008;
    public static final int KEY_DEFINITION = DEFINITION;
    public static final int MEDIA_ITEM = DEFINITION;
    public static final int VIDEO_LINE = 20009;
    public static final int KEY_VIDEO_LINE = VIDEO_LINE;
    public static final int ITEM_INFO = VIDEO_LINE;
    public static final int KEY_ITEM_INFO = ITEM_INFO;
    public static final int KEY_VIDEO_LINE_INFO = ITEM_INFO;
    public static final int DEVICE = 20011;
    public static final int DEVICE_ITEM = DEVICE;
    public static final int KEY_DEVICE_ITEM = DEVICE;
    public static final int keyDevice = DEVICE;
    public static final int keyDeviceList = 20012;
    public static final int keyFlag = 20013;
    public static final int keyProgress = 20014;
    public static final int keyVolume = 20015;
    public static final int VIEW_MODEL = 20016;
    public static final int KEY_DETAIL_VIEW_MODEL = VIEW_MODEL;
    public static final int LIVE_ROOM_KEY = VIEW_MODEL;
    public static final int FLOATING_MODEL = 20017;
    public static final int PROPORTION = 20018;
    public static final int PROPORTION_TAG = 20019;
    public static final int VIDEO_MARK = 20020;
    public static final int TIPS_TYPE = 20021;
    public static final int TIPS_ANYWAY_SHOW = 20022;
    public static final int KEY_SPEED_FLAG = 20023;
    public static final int KEY_DISPLAY_REGION = 20024;
    public static final int PROGRESS_START = 20025;
    public static final int PROGRESS_END = 20026;
    public static final int PROGRESS_CURRENT = 20027;
    public static final int PROGRESS_OUT_OF_RANGE = 20028;
    public static final int DRAG_PROGRESS = 20029;
    public static final int FINGER_UP = 20030;
    public static final int AUTO_SWITCH = 20031;
}
