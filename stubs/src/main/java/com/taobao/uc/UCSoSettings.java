// Stand-in for the settings that tell the UC web core where to download its core and its player (per ABI and
// build type). The system WebView needs no download: the URLs are only held.
package com.taobao.uc;

public class UCSoSettings {
    private static final UCSoSettings INSTANCE = new UCSoSettings();

    public String UC_CORE_URL_DEBUG_32;
    public String UC_CORE_URL_DEBUG_64;
    public String UC_CORE_URL_RELEASE_32;
    public String UC_CORE_URL_RELEASE_64;
    public String UC_PLAYER_URL;

    public static UCSoSettings getInstance() {
        return INSTANCE;
    }

    public UCSoSettings setUCCoreDebug32(String url) {
        UC_CORE_URL_DEBUG_32 = url;
        return this;
    }

    public UCSoSettings setUCCoreDebug64(String url) {
        UC_CORE_URL_DEBUG_64 = url;
        return this;
    }

    public UCSoSettings setUCCoreRelease32(String url) {
        UC_CORE_URL_RELEASE_32 = url;
        return this;
    }

    public UCSoSettings setUCCoreRelease64(String url) {
        UC_CORE_URL_RELEASE_64 = url;
        return this;
    }

    public UCSoSettings setUCPlayerUrl(String url) {
        UC_PLAYER_URL = url;
        return this;
    }
}
