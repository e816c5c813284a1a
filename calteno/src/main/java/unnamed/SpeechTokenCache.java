/*
 * Caches a speech token with its app key and expiry in the "SpeechUISP" preferences and tells
 * whether it is still usable. saveToken also stores the server time and device uptime;
 * getCachedToken checks expiry against the wall clock, while isTokenValid advances the saved
 * server time by uptime passed since the save.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpeechTokenCache {

    /**
     * Margin in seconds: a token counts as expired this long before its stored expiry.
     */
    private static final long CRITICAL_TIME = 300;

    /**
     * 获取应用缓存的数据
     */
    @Nullable
    public static TokenInfo2 getCachedToken() {
        String appKey = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getString("appKey", "");
        String speechToken = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getString("speechToken", "");
        //token过期时间
        long speechExpireTime = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getLong("speechExpireTime", 0L);
        //当前系统时间
        long currentTimeMs = System.currentTimeMillis() / 1000L;
        // Missing keys read as empty or 0, so nothing saved yields null; an expiry of 10000 at
        // current time 9700 gives 9700 <= 9700, so also null.
        if (StringUtils5.isEmpty(appKey) || StringUtils5.isEmpty(speechToken) || ((speechExpireTime - CRITICAL_TIME) <= currentTimeMs)) {
            Logger4.log("SpeechUtils", "getCachedData:NULL");
            return null;
        }
        TokenInfo2 tokenInfo = new TokenInfo2();
        tokenInfo.mAppKey = appKey;
        tokenInfo.mToken = speechToken;
        tokenInfo.mExpireTime = speechExpireTime;
        return tokenInfo;
    }

    public static boolean isTokenValid() {
        //token过期时间
        long speechExpireTime = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getLong("speechExpireTime", 0L);
        long lastElapsedRealtime = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getLong("elapsedRealtime", 0L);
        // Seconds of uptime since saveToken; added to the saved server time it estimates current
        // server time without the device clock.
        long currentElapsedRealtime = (SystemClock.elapsedRealtime() - lastElapsedRealtime) / 1000;
        long serverTime = SharedPrefsProvider.getPreferencesByName("SpeechUISP").getLong("serverTime", 0L);

        // With serverTime 9000 and expiry 10000, valid while under 700 s of uptime have passed
        // since the save.
        if (speechExpireTime - CRITICAL_TIME > (currentElapsedRealtime + serverTime)) {
            return true;
        }
        return false;
    }

    /**
     * 保存起来，等待使用
     */
    public static void saveToken(@NonNull TokenInfo2 tokenInfo) {
        SharedPrefsProvider.getPreferencesByName("SpeechUISP").putString("appKey", tokenInfo.mAppKey);
        SharedPrefsProvider.getPreferencesByName("SpeechUISP").putString("speechToken", tokenInfo.mToken);
        SharedPrefsProvider.getPreferencesByName("SpeechUISP").putLong("speechExpireTime", tokenInfo.mExpireTime);
        SharedPrefsProvider.getPreferencesByName("SpeechUISP").putLong("serverTime", tokenInfo.mServerTime);
        SharedPrefsProvider.getPreferencesByName("SpeechUISP").putLong("elapsedRealtime", SystemClock.elapsedRealtime());
    }
}
