/*
 * Holds shared constants for the player. These cover stream URL prefixes, request endpoints,
 * stored-setting and configuration keys, and bitrate labels. They also include numeric codes for
 * content types, player modes, time-shift units, ad slots and errors, plus URL template
 * placeholders, date patterns and display aspect ratios. Every member is a public static final
 * value, so callers compare against these exact strings and numbers, and renaming a value changes
 * what they match.
 */
package cn.ixtato.player.p2p.engine;

public class Const {

	public static final String URLPRE = "cntvmedia";
	public static final int OPEN = 1;
	public static final int CLOSE = 0;
	public static final int BACKLOOK = 103;// 回看视频
	public static final int LIVE = 101;// 直播视频
	public static final int VOD = 100;// 点播视频
	public static final int VODCACHE = 102;// 缓存视频

	/**
	 * Both VDN prefixes end with an ampersand, so query parameters can be appended directly after
	 * them.
	 */
	public static final String PRE_VDN_URL = "http://vdn.live.videoservice.example/api2/live.do?client=androidapp&";
	public static final String PRE_VDN_LOOKBACK_URL = "http://vdn.live.videoservice.example/api2/liveTimeshift.do?client=androidapp&";
	/**
	 * Ends with a question mark rather than an ampersand, so the first appended parameter needs no
	 * separator.
	 */
	public static final String PRE_VOD_URL = "http://vdn.apps.videoservice.example/api/getHttpVideoInfo.do?";
	public static final String PRE_EPG_URL = "http://tv.videoservice.example/api/epg/info2?d=0&";
	public static final String PRE_AD_URL = "http://www.videoservice.example/nettv/adp/online/adlist_android.js";
	public static final String LIVE_POLICY_PATH = "http://player.cdnhost.example/liveconfig/app_000.app";
	/**
	 * Key strings are matched exactly as written, so changing one stops lookups of values stored
	 * under the old text.
	 */
	public static final String SHAR_PREF_KEY_AD = "ad_android_url";
	public static final String SHAR_PREF_KEY_CONFIG = "key_config";
	public static final String SHAR_PREF_KEY_LIVE_POLICY = "key_live_policy";
	public static final String KEY_VLIST_URL = "vlist_url";
	public static final String KEY_CHAN_URL = "zhibo_index";
	public static final String KEY_EPG_URL = "sjepg_url";
	public static final String KEY_VOD_URL = "dianbo_url";
	public static final String KEY_VOD_DETAIL = "vset_url";
	public static final String KEY_VDN_URL = "zbvdn_url";
	public static final String KEY_AD_URL = "adandroid_url";
	public static final String KEY_VOD_CATE = "dianbo_index";
	public static final String KEY_RECOM_URL = "lanmu_url";
	public static final String KEY_AUTOIMG_URL = "autoimg_url";
	public static final String KEY_LIVING_URL = "living_url";

	/**
	 * Five bitrate labels; the PLAYER_MODE values below form a separate integer set that is not
	 * derived from these.
	 */
	public static final String KEY_BITRATE_HD = "HD";
	public static final String KEY_BITRATE_SD = "SD";
	public static final String KEY_BITRATE_AD = "AD";
	public static final String KEY_BITRATE_HSD = "HSD";
	public static final String KEY_BITRATE_PD = "PD";

	/**
	 * Player mode codes are not in ascending order, and no value repeats within the group.
	 */
	public static final int PLAYER_MODE_SD = 450;
	public static final int PLAYER_MODE_LS = 180;
	public static final int PLAYER_MODE_TS = 200;
	public static final int PLAYER_MODE_AUTO = 205;
	public static final int PLAYER_MODE_HD = 850;
	public static final int PLAYER_MODE_PD = 1200;
	public static final int PLAYER_MODE_UHD = 2000;

	public static final String TAG_BEST = "bestSelect";
	public static final String TAG_RECO = "recommend";
	public static final String TAG_EPI = "epiSelect";
	public static final String TAG_CHAN = "channel";
	public static final String TAG_DETA = "detail";
	public static final String TAG_EPG = "epg";
	/**
	 * Any check against this tag must match the stored text exactly, spelling included.
	 */
	public static final String TAG_NULL = "defalut_tag";

	public static final int TIME_SHIFT_FOR_SECOND = 300;
	public static final int TIME_SHIFT_FOR_HOUR = 301;
	public static final int TIME_SHIFT_FOR_DAY = 302;

	public static final int AD_CALL = 500;// 贴ad
	public static final int AD_PAUSE = 501;// 暂停ad
	public static final int AD_AFTER = 502;// 后贴ad
	/**
	 * Ad modes are strings rather than ints, so they cannot collide with the numeric codes around
	 * them.
	 */
	public static final String AD_MODE_POINT = "ad_mode_point";// ad模式--定点播放
	public static final String AD_MODE_OVER = "ad_mode_over";// ad模式--结束后播放

	public static final int ERROR_PATH_NULL = 400;// 路径为空错误
	public static final int ERROR_PLAY = 407; // 播放错误
	/**
	 * AD_PAUSE and AD_AFTER also use 501 and 502, so what a code means depends on which group the
	 * caller checks it against.
	 */
	public static final int ERROR_NET_EXCEPTION = 501;// 网络错误
	public static final int ERROR_TIMEOUT_EXCEPTION = 502;// 网络超时
	public static final int ERROR_PLAY_EXCEPTION = 503;// 播放错误
	public static final int ERROR_INVALID_COPYRIGHT = 504;// 没有版权
	public static final int ERROR_AD_EXCEPTION = 505;// ad加载异常
	/**
	 * The 503x codes take ERROR_PLAY_EXCEPTION's 503 and add one digit for request, response and
	 * data failures.
	 */
	public static final int ERROR_REQUEST_NULL = 5031;// 请求参数为空
	public static final int ERROR_RESPONSE_NULL = 5032;// 返回参数为空
	public static final int ERROR_DATA_EXCEPTION = 5033;// 数据异常

	/**
	 * Tokens wrapped in braces; RANDOM equals the {random} marker inside the ad URL templates
	 * below, so one replace with it fills that slot.
	 */
	public static final String CHANNEL = "{ysxwp1}";
	public static final String COLUMN = "{ysxwp2}";
	public static final String FLAG_COLUMN = "{ysxw_column}";
	public static final String START_TIME = "{startT}";
	public static final String END_TIME = "{endT}";
	public static final String VIDEOID = "{ysxwVideoid}";
	public static final String STUDIOID = "{studioid}";
	public static final String RANDOM = "{random}";
	public static final String LIVE_CHANNEL = "{ysxwChannel}";
	/**
	 * Local database file name, followed by the cache directory names.
	 */
	public static final String DB_NAME = "cntvPlayDb.db";
	public static final String CACHE_VIDEO_PATH_NAME = "cntvvideo";
	public static final String CACHE_PATH_NAME = "cntvplay";

	/**
	 * Patterns in SimpleDateFormat syntax, where MM is the month, mm is minutes and HH is the
	 * 24-hour clock; yyyyMMdd gives an eight-digit string with no separators.
	 */
	public static final String DATE_TYPE_YMD = "yyyyMMdd";
	public static final String DATE_TYPE_Y_M_DHMS = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_TYPE_YMDHMS = "yyyyMMdd HH:mm:ss";
	
	public static final int PLAY_TYPE_PORT = 1;//竖屏播放
	public static final int PLAY_TYPE_LAND = 2;//横屏全屏播放
	public static final int PLAY_TYPE_RBC = 3;//回播
	/**
	 * A complete URL rather than a prefix, with no placeholders inside.
	 */
	public static final String BASE_PATH = "http://serv.videoservice.example/json/qita/yidongzhupeizhi/index.json";
	
	//DRM 播放器 地址前缀和文件的地址前缀
	public final static String P2P_URL_PREFIX     = "pa://cctv_p2p_hd";//普通播放器地址前缀
	/**
	 * The two prefixes differ only in scheme, pa versus pd, so checking the scheme is enough to
	 * tell the two stream kinds apart.
	 */
	public final static String DRM_P2P_URL_PREFIX = "pd://cctv_p2p_hd";//drm播放器地址前缀
	
	/**
	 * AD广告位参数
	 */
	public static final String AD_LAUNCHER_URL = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_QIDONGYE&sz=1x1&c={random}&m=text/plain";
	/**
	 * The live templates leave {project}, {random} and {channel} unresolved; {channel} follows
	 * channelid%3D, a percent-encoded equals sign, so the substituted value ends up inside an
	 * already-encoded t parameter.
	 */
	public static final String AD_LIVE_CALL_URL1 = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_ZHIBO_QIANTIE_1&sz=7x1&c={random}&t=channelid%3D{channel}&m=text/plain";
	public static final String AD_LIVE_CALL_URL2 = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_ZHIBO_QIANTIE_2&sz=7x2&c={random}&t=channelid%3D{channel}&m=text/plain";
	public static final String AD_LIVE_PAUSE_URL = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_ZHIBO_ZANTING&sz=1x1&c={random}&t=channelid%3D{channel}&m=text/plain";
    /**
     * The on-demand templates, like the launcher one, have only {project} and {random} slots and
     * no {channel}.
     */
    public static final String AD_VOD_CALL_URL1 = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_DIANBO_QIANTIE_1&sz=7x1&c={random}&m=text/plain";
    public static final String AD_VOD_CALL_URL2 = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_DIANBO_QIANTIE_2&sz=7x2&c={random}&m=text/plain";
    public static final String AD_VOD_PAUSE_URL = "http://pubads.g.doubleclick.net/gampad/adx?iu=/NETWORK_CODE/{project}/APHONE_DIANBO_ZANTING&sz=1x1&c={random}&m=text/plain";

    // 几家手机APP的ad路径
    public static final String AD_CNTV_YUEDONG = "cntv_yangshiyuedong";
    /**
     * Plain identifier strings for ad paths.
     */
    public static final String AD_CNTV_TIYU = "cntv_yangshitiyu";
    
	// 视频比例
	public static final float ASPECT_RATIO_SMALL = 4 / 3f;
	/**
	 * Width divided by height: 16 / 9f is about 1.778 and 4 / 3f about 1.333; the f suffix forces
	 * float division, since 4 / 3 alone would give the integer 1.
	 */
	public static final float ASPECT_RATIO_LARGE = 16 / 9f;
}
