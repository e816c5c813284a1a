package unnamed;

import com.calteno.open.feeds.model.api.card.ICardTypeDef;

/**
 * The feed's card types. A card's index is its type; a numbered type is the style number the
 * server sends, the others are the client's own. Extensions take further types from nextId().
 */
public class CardType implements ICardTypeDef {
    public static final int ACE_SHOW_CONTENT_107 = 107;
    public static final int ACE_SHOW_SLIDE_111 = 111;
    public static final int BELT_CAROUSEL_72 = 72;
    public static final int CARD_1 = 1;
    public static final int CARD_10002 = 10002;
    public static final int CARD_10003 = 10003;
    public static final int CARD_102 = 102;
    public static final int CARD_103 = 103;
    public static final int CARD_104 = 104;
    public static final int CARD_106 = 106;
    public static final int CARD_107 = 107;
    public static final int CARD_108 = 108;
    public static final int CARD_109 = 109;
    public static final int CARD_110 = 110;
    public static final int CARD_111 = 111;
    public static final int CARD_113 = 113;
    public static final int CARD_114 = 114;
    public static final int CARD_12 = 12;
    public static final int CARD_121 = 121;
    public static final int CARD_122 = 122;
    public static final int CARD_128 = 128;
    public static final int CARD_129 = 129;
    public static final int CARD_138 = 138;
    public static final int CARD_139 = 139;
    public static final int CARD_140 = 140;
    public static final int CARD_142 = 142;
    public static final int CARD_143 = 143;
    public static final int CARD_145 = 145;
    public static final int CARD_146 = 146;
    public static final int CARD_151 = 151;
    public static final int CARD_152 = 152;
    public static final int CARD_16 = 16;
    public static final int CARD_2 = 2;
    public static final int CARD_20 = 20;
    public static final int CARD_28 = 28;
    public static final int CARD_29 = 29;
    public static final int CARD_3 = 3;
    public static final int CARD_38 = 38;
    public static final int CARD_4 = 4;
    public static final int CARD_49 = 49;
    public static final int CARD_5 = 5;
    public static final int CARD_50 = 50;
    public static final int CARD_51 = 51;
    public static final int CARD_52 = 52;
    public static final int CARD_53 = 53;
    public static final int CARD_54 = 54;
    public static final int CARD_55 = 55;
    public static final int CARD_56 = 56;
    public static final int CARD_57 = 57;
    public static final int CARD_58 = 58;
    public static final int CARD_59 = 59;
    public static final int CARD_60 = 60;
    public static final int CARD_61 = 61;
    public static final int CARD_72 = 72;
    public static final int CARD_76 = 76;
    public static final int CARD_77 = 77;
    public static final int CARD_83 = 83;
    public static final int CARD_TYPE_108 = 108;
    public static final int CARD_TYPE_109 = 109;
    public static final int CAROUSEL = 20001;
    public static final int CONFIG_REQUEST = 20003;
    public static final int CURRENT_POLITICAL_TOP_106 = 106;
    public static final int C_MODULE_FOOT = 20004;
    public static final int C_MODULE_FOOT_WITH_MORE = 20005;
    public static final int C_MODULE_HEAD = 20006;
    public static final int EMPTY = 20007;
    public static final int EMPTY_LTR = 20008;
    public static final int EVENT_LINE_LEFT_TEXT_RIGHT_IMAGE_122 = 122;
    public static final int EVENT_LINE_TEXT_16 = 16;
    public static final int FULL_WIDTH_CAROUSEL_38 = 38;
    public static final int FULL_WIDTH_VIDEO_51 = 51;
    public static final int HEADER_CAROUSEL_109 = 109;
    public static final int HEADER_IMAGE_108 = 108;
    public static final int IMAGE_3 = 3;
    public static final int IMAGE_CARD_3 = 3;
    public static final int KINGKONG_114 = 114;
    public static final int LEFT_IMAGE_RIGHT_TEXT_121 = 121;
    public static final int LEFT_IMAGE_RIGHT_TEXT_138 = 138;
    public static final int LEFT_IMAGE_RIGHT_TEXT_2 = 2;
    public static final int LEFT_IMAGE_RIGHT_TEXT_CARD_121 = 121;
    public static final int LEFT_IMAGE_RIGHT_TEXT_CARD_138 = 138;
    public static final int LEFT_IMAGE_RIGHT_TEXT_CARD_2 = 2;
    public static final int LEFT_IMAGE_RIGHT_TEXT_EMPTY = 20009;
    public static final int LEFT_TEXT_RIGHT_IMAGE_1 = 1;
    public static final int LIANBO_DATE_CAROUSEL_142 = 142;
    public static final int LIANBO_DATE_CAROUSE_142 = 142;
    public static final int LIANBO_TOP_145 = 145;
    public static final int LIANBO_TOP_EMPTY = 20010;
    public static final int LOCAL_CHANNEL_WEATHER_151 = 151;
    public static final int LONG_VIDEO_10002 = 10002;
    public static final int MULTI_IMAGE_ONE_LINE_5 = 5;
    public static final int MULTI_IMAGE_TWO_LINES_12 = 12;
    public static final int MULTI_VOTE_140 = 140;
    public static final int NEWS_LETTER_113 = 113;
    public static final int RADIO_62 = 62;
    public static final int RADIO_STYLE_62 = 62;
    public static final int RATIO_34_VIDEO_50 = 50;
    public static final int SEPARATOR = 20011;
    public static final int SINGLE_TITLE_110 = 110;
    public static final int SMALL_VIDEO_28 = 28;
    public static final int SMALL_VIDEO_SLIDE_29 = 29;
    public static final int SPACED = 20012;
    public static final int SPECIAL_SUBJECT_143 = 143;
    public static final int SPECIAL_SUBJECT_CARD_143 = 143;
    public static final int ST_DATA_INFO_129 = 129;
    public static final int ST_IMAGE_10 = 10;
    public static final int ST_LIST_128 = 128;
    public static final int ST_LIST_CARD_128 = 128;
    public static final int ST_SUPER_BANNER_TEXT = 20013;
    public static final int TEXT_4 = 4;
    public static final int TIMELINE_EMPTY = 20014;
    public static final int TIMELINE_LAST_READ_146 = 146;
    public static final int TIMELINE_NORMAL_DATE = 20015;
    public static final int TIMELINE_TOP_DATE = 20016;
    public static final int TOP_IMG_BOTTOM_TEXT_SLIDE_61 = 61;
    public static final int TRUMP_CAROUSEL = 20017;
    public static final int TRUMP_CHANNEL_ANNOUNCEMENT_56 = 56;
    public static final int TRUMP_CHANNEL_COMPOSITE_55 = 55;
    public static final int TRUMP_CHANNEL_EPISODES_57 = 57;
    public static final int TRUMP_CHANNEL_INTRODUCTION_58 = 58;
    public static final int TRUMP_CHANNEL_NAV_SLIDE_54 = 54;
    public static final int TRUMP_RECOMMEND_CAROUSEL_53 = 53;
    public static final int UNLIMIT_HEIGHT_FULL_59 = 59;
    public static final int UNLIMIT_HEIGHT_PADDING_60 = 60;
    public static final int VIDEO_20 = 20;
    public static final int VIDEO_ABREAST_10003 = 10003;
    public static final int VIDEO_TEXT_76 = 76;
    public static final int VIDEO_TEXT_PIC_83 = 83;
    public static final int VS_VOTE_139 = 139;
    public static final int WEMEDIA_COLD_START_RECOMMEND_103 = 103;
    public static final int WEMEDIA_GUESS_YOU_LIKE_52 = 52;
    public static final int WEMEDIA_MY_SUBSCRIBED_AUTHOR_102 = 102;
    public static final int WEMEDIA_RECOMMEND_AUTHOR_SLIDE_152 = 152;
    public static final int WEMEDIA_SUBSCRIBE_102 = 102;
    public static final int WEMEDIA_SUBSCRIBE_GUIDE_104 = 104;
    public static final int BELT_CAROUSEL = BELT_CAROUSEL_72;
    // The 24-hour list's loading item (DefaultChannelList), which TimelineEmptyCard draws.
    public static final int CHANNEL_LIST = TIMELINE_EMPTY;
    public static final int CURRENT_POLITICAL_TOP = CURRENT_POLITICAL_TOP_106;
    public static final int D = TRUMP_RECOMMEND_CAROUSEL_53;
    public static final int DATA_INFO = ST_DATA_INFO_129;
    public static final int EVENT_LINE_LEFT_TEXT_RIGHT_IMAGE_CARD = EVENT_LINE_LEFT_TEXT_RIGHT_IMAGE_122;
    public static final int EVENT_LINE_TEXT_CARD = EVENT_LINE_TEXT_16;
    public static final int FULL_WIDTH_CAROUSEL = FULL_WIDTH_CAROUSEL_38;
    public static final int HEADER_CAROUSEL = HEADER_CAROUSEL_109;
    public static final int KINGKONG = KINGKONG_114;
    public static final int LEFT_TEXT_RIGHT_IMAGE = LEFT_TEXT_RIGHT_IMAGE_1;
    public static final int LIANBO_DATE_CAROUSEL = LIANBO_DATE_CAROUSEL_142;
    public static final int LIANBO_TOP = LIANBO_TOP_145;
    public static final int LOCAL_CHANNEL_WEATHER = LOCAL_CHANNEL_WEATHER_151;
    public static final int MULTI_IMAGE = MULTI_IMAGE_ONE_LINE_5;
    public static final int N = BELT_CAROUSEL_72;
    public static final int TEXT = TEXT_4;
    public static final int TIMELINE_LAST_READ = TIMELINE_LAST_READ_146;
    public static final int TOP_IMG_BOTTOM_TEXT_SLIDE = TOP_IMG_BOTTOM_TEXT_SLIDE_61;
    public static final int TRUMP_CHANNEL_ANNOUNCEMENT = TRUMP_CHANNEL_ANNOUNCEMENT_56;
    public static final int TRUMP_CHANNEL_NAV_SLIDE = TRUMP_CHANNEL_NAV_SLIDE_54;
    public static final int UNLIMIT_HEIGHT_FULL = UNLIMIT_HEIGHT_FULL_59;
    public static final int UNLIMIT_HEIGHT_PADDING = UNLIMIT_HEIGHT_PADDING_60;
    public static final int VIDEO = VIDEO_20;
    public static final int VIDEO_ABREAST = VIDEO_ABREAST_10003;
    public static final int VIDEO_TEXT = VIDEO_TEXT_76;
    public static final int VS_VOTE = VS_VOTE_139;
    public static final int WEMEDIA_RECOMMEND_AUTHOR_SLIDE = WEMEDIA_RECOMMEND_AUTHOR_SLIDE_152;
    public static final int WE_MEDIA_COLD_START_RECOMMEND = WEMEDIA_COLD_START_RECOMMEND_103;
    public static final int WE_MEDIA_GUESS_YOU_LIKE = WEMEDIA_GUESS_YOU_LIKE_52;

    private static int sNextId = 20018;

    public static synchronized int nextId() {
        return sNextId++;
    }

    public int cardTypeCount() {
        return sNextId;
    }

    public int emptyType() { return EMPTY; }

    public int emptyTypeLTR() { return EMPTY_LTR; }

    public int emptyTypeLeftImageRightText() { return LEFT_IMAGE_RIGHT_TEXT_EMPTY; }

    public int footerType() { return C_MODULE_FOOT; }

    public int footerTypeWithMore() { return C_MODULE_FOOT_WITH_MORE; }

    public int headerType() { return C_MODULE_HEAD; }

    public int separatorType() { return SEPARATOR; }
}
