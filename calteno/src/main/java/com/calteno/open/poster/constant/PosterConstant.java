/*
 * Holds the poster feature's constant keys: the on/off switch key, the config namespace and its
 * watermark key, the pad width and screen-size keys, the QR code target, error codes and the
 * loading delay.
 */
package com.calteno.open.poster.constant;

public interface PosterConstant {

    String BASE_URL_TAG="base_url";

    /**
     * 海报功能开关key
     */
     String KEY_POSTER_ENABLE = "poster_enable";

    /**
     * 海报相关配置命名空间
     */
    interface PosterWmNameSpace {
        /**
         * poster
         */
        String POSTER_CONFIG = "poster_config";

        /**
         * 海报转发水印URL
         */
        String POSTER_SHARE_WM_URL = "poster_share_wm_url";
    }

    /**
     * 二维码的跳转URL
     */
    String HARD_CODE_QRCODE_URL = "https://news.example/index.html#/";

    int DEFAULT_POSTER_PAD_WIDTH = 375; //默认为375

    String KEY_POSTER_PAD_WIDTH = "poster_pad_width";

    String KEY_PAD_MIN_SCREEN_INCHES = "pad_min_screen_inches";


    String KEY_POSTER_OPT_TYPE = "poster_opt_type";

    /**
     * 错误码
     */
    interface ErrorCode{
        /**
         * Codes are strings: "-1" for a general failure, and 4001 to 4008 each for one failing
         * step such as a download, the QR code or the photo save.
         */
        String COMMON_FAIL_CODE = "-1";
        String COVER_DOWNLOAD_FAILED = "4001";
        String TOP_BG_IMG_DOWNLOAD_FAILED = "4002";
        String BOTTOM_BG_IMG_DOWNLOAD_FAILED = "4003";
        String QR_CODE_FAILED = "4004";
        String SAVE_PHOTO_FAILED = "4005";
        String AUTHOR_DOWNLOAD_FAILED = "4006";
        String TOP_LOGO_DOWNLOAD_FAILED = "4007";
        String BOTTOM_LOGO_DOWNLOAD_FAILED = "4008";

    }

    interface UiConstant {


    }

    /**
     * 海报加载状态延迟展示的时间（毫秒）
     */
    long LOADING_SHOW_DELAY_MS = 200;
}
