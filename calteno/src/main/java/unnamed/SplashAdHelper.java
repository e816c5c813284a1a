/*
 * Helpers for the splash ad. They pick the image whose aspect ratio best fits the screen, keep ad
 * data and the last show time in the "splash_screen" preferences, and read remote settings from
 * the "yxw_splash" dictionary of AguaManagerImpl. shouldShowSplash works with
 * saveLastShowSplashTime: it compares the current server time against the stored stamp. The stamp
 * therefore has to be saved with server time each time an ad is shown, or the interval has no
 * effect.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.ad.splash.SplashAd;
import com.calteno.open.ad.splash.SplashAdInfo;

import java.util.Collections;

public class SplashAdHelper {
    private static transient IpChange $ipChange;

    /**
     * 选出宽高比最接近可用屏幕区域的图片
     */
    @Nullable
    public static SplashAd.Image getBestMatchImage(@Nullable SplashAd splashAd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21516")) {
            return (SplashAd.Image) change.ipc$dispatch("21516", new Object[]{splashAd});
        }
        if (splashAd != null && !CollectionUtils.isEmpty(splashAd.imageList)) {
            // Sorting in place reorders the SplashAd's own imageList by ascending ratio. The scan
            // below keeps the first strict minimum, so when two images are equally close, the one
            // with the smaller ratio wins.
            Collections.sort(splashAd.imageList, (first, second) -> {
                IpChange lambdaChange = $ipChange;
                if (AndroidInstantRuntime.support(lambdaChange, "21595")) {
                    return (Integer) lambdaChange.ipc$dispatch("21595", new Object[]{first, second});
                }
                return Float.compare(first.getRatio(), second.getRatio());
            });
            int sloganHeight = ResourceUtils.getDimensionPixelSizeInt(R.dimen.splash_ad_slogan_height);
            int screenHeight = ScreenUtils.getScreenHeight(AppContextHolder2.getAppContext(), true);
            // 非全屏广告底部留出 slogan 区域
            int availableHeight = !splashAd.isFullScreen() ? screenHeight - sloganHeight : screenHeight;
            // The target ratio is width over available height. For example, 1080 px wide with 2340
            // − 140 = 2200 px available gives about 0.49.
            float targetRatio = ScreenUtils.getScreenWidth() * 1.0F / availableHeight;
            // Seeds the running minimum with the first image in sorted order, which has the
            // smallest ratio.
            SplashAd.Image bestImage = splashAd.imageList.get(0);
            float minDiff = Math.abs(bestImage.getRatio() - targetRatio);
            for (SplashAd.Image image : splashAd.imageList) {
                // Strict less-than keeps the earlier image when differences are equal; null
                // entries are skipped.
                if (image != null && Math.abs(image.getRatio() - targetRatio) < minDiff) {
                    minDiff = Math.abs(image.getRatio() - targetRatio);
                    bestImage = image;
                }
            }
            return bestImage;
        }
        return null;
    }

    public static boolean hasSplashAd(@Nullable SplashAd splashAd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21572")) {
            return (Boolean) change.ipc$dispatch("21572", new Object[]{splashAd});
        }
        // Only a null check, so an ad with an empty image list still counts as present.
        return splashAd != null;
    }
    
    @Nullable
    public static String getSplashAdData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21541")) {
            return (String) change.ipc$dispatch("21541", new Object[0]);
        }
        // Gives null when nothing has been saved under "key_splash_ad_data".
        return SharedPrefsProvider.getPreferencesByName("splash_screen")
                                  .getString("key_splash_ad_data", null);
    }
    
    /**
     * 距上次展示超过间隔（秒）时才展示开屏广告
     */
    public static boolean shouldShowSplash(@Nullable SplashAdInfo.SplashAdConfig splashAdConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21625")) {
            return (Boolean) change.ipc$dispatch("21625", new Object[]{splashAdConfig});
        }
        if (splashAdConfig == null) {
            return false;
        }
        // A zero or negative interval turns throttling off.
        if (splashAdConfig.getInterval() <= 0L) {
            return true;
        }
        long lastShowSplash = SharedPrefsProvider.getPreferencesByName("splash_screen")
                                                 .getLong("key_last_show_splash_ad", 0L);
        // A stamp of 0, the default when no show has been recorded, means the ad is shown.
        if (lastShowSplash == 0L) {
            return true;
        }
        // The interval is in seconds and the stamp in milliseconds. For example, an interval of
        // 3600 allows a new show only after more than 3,600,000 ms since the stored time.
        return TimeUtils.getCurrentServerTime() - lastShowSplash > splashAdConfig.getInterval() * 1000;
    }
    
    public static long getReadAguaSplashTimeoutMs() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21684")) {
            return (Long) change.ipc$dispatch("21684", new Object[0]);
        }
        // 200 ms is the default passed to getDictValue for this key.
        return AguaManagerImpl.getInstance().getDictValue(
                "yxw_splash", "read_agua_splash_timeout_ms", 200L);
    }

    public static void saveLastShowSplashTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21692")) {
            change.ipc$dispatch("21692", new Object[0]);
            return;
        }
        // Stores server time, the same clock shouldShowSplash compares against.
        SharedPrefsProvider.getPreferencesByName("splash_screen")
                           .putLong("key_last_show_splash_ad", TimeUtils.getCurrentServerTime());
    }
    
    public static void saveSplashAdData(@Nullable String splashAdData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21701")) {
            change.ipc$dispatch("21701", new Object[]{splashAdData});
            return;
        }
        SharedPrefsProvider.getPreferencesByName("splash_screen")
                           .putString("key_splash_ad_data", splashAdData);
    }
    
    public static boolean isSplashDowngraded() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21560")) {
            return (Boolean) change.ipc$dispatch("21560", new Object[0]);
        }
        Integer splashDowngrade = AguaManagerImpl.getInstance().getDictValue(
                "yxw_splash", "splash_downgrade", 0);
        // Only an exact value of 1 turns downgrade on; null or any other value leaves it off.
        // Comparing with equals avoids unboxing a null.
        return Integer.valueOf(1).equals(splashDowngrade);
    }
    
    /**
     * 开屏广告加载图片超时，默认2000ms
     */
    public static long getLoadImageUrlTimeout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21564")) {
            return (Long) change.ipc$dispatch("21564", new Object[0]);
        }
        Long timeout = AguaManagerImpl.getInstance().getDictValue(
                "yxw_splash", "load_image_url_timeout", 2000L);
        // A null result also maps to the 2000 ms default.
        return timeout == null ? 2000L : timeout;
    }
}
