/*
 * Gson-mapped font settings: the download URLs for regular, bold and medium weights, a switch for
 * font caching, and three memory limits. Gson uses the no-arg constructor, so any key missing from
 * the JSON keeps the default set here.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FontConfig {
    @SerializedName("regular_font_url")
    public String mRegularFontUrl = "https://fonts.media-app.example/font/BrandSerif-Regular.ttf";

    @SerializedName("bold_font_url")
    public String mBoldFontUrl = "https://fonts.media-app.example/font/BrandSerif-Bold.ttf";

    @SerializedName("medium_font_url")
    public String mMediumFontUrl = "https://fonts.media-app.example/font/BrandSerif-Medium.ttf";

    /**
     * Font caching is off unless the config turns it on.
     */
    @SerializedName("enable_font_cache")
    public boolean mEnable = false;

    /**
     * 可以允许缓存字体内存的总值
     */
    @SerializedName("enable_cache_font_memory_size")
    public int mMemorySizeThatCanCacheFont = 2;

    /**
     * 可以允许缓存中等字重字体内存的总值
     */
    @SerializedName("enable_cache_medium_memory_size")
    public int mMemorySizeThatCanCacheMediumFont = 5;

    /**
     * 可以允许预加载字体缓存内存的总值
     */
    @SerializedName("enable_preload_memory_size")
    public int mMemorySizeThatCanPreloadFontCache = 7;

    @SerializedName("enable_repair_cache")
    public final boolean mEnableRepairCache;

    public FontConfig() {
        mEnableRepairCache = false;
    }
}
