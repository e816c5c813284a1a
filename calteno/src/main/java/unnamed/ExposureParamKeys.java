package unnamed;

/** Keys of the values a card or channel exposure event carries in a RecyclableBundle; apart from EventKeys'. */
public final class ExposureParamKeys {
    public static final int CARD = 1001;
    public static final int CARD_VIEW = 1002;
    public static final int CHANNEL_ID = 1003;
    public static final int CHANNEL_ITEM = 1004;
    public static final int DATA = 1005;
    public static final int EXPOSURE_BIZ_ARGS = 1006;
    public static final int EXPOSURE_ELEMENT = 1007;
    public static final int EXPOSURE_MODULE = 1008;
    public static final int INDEX = 1009;
    public static final int ITEM_ID = 1010;
    public static final int KEY_CHANNEL_ID = 1011;
    public static final int PAGE_VIEW = 1012;
    public static final int PARENT_DATA = 1013;
    public static final int POSITION = 1014;

    private ExposureParamKeys() {
    }
}
