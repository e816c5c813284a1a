/*
 * Holds one process-wide instance, replaced by reset(), that reads and writes fetch bookkeeping:
 * the valid version, the last update time and the update interval. Values live in the
 * shared-preferences proxy of an identity token chosen by chooseToken or chooseConfigType; the
 * same TokenFileManager is returned each time, so each getter or setter uses the token chosen last
 * by any caller. Writes made under the USER token are also written to COMMON, and every getter
 * falls back to an empty string or zero when no token or proxy is set.
 */
package com.alibaba.android.agua.model;

import android.annotation.SuppressLint;

public class AguaFileCacheManager {
    public static class Holder {
        public static AguaFileCacheManager sInstance = new AguaFileCacheManager();

        private Holder() {}

        public static void reset() {
            sInstance = new AguaFileCacheManager();
        }
    }

    public static AguaFileCacheManager getInstance() {
        return Holder.sInstance;
    }

    public static void reset() {
        Holder.reset();
    }

    public static class TokenFileManager {

        private volatile AguaTokenHolder.IdentityToken mToken;

        /**
         * True only when a token is chosen and its proxy exists; otherwise reads return defaults
         * and writes do nothing.
         */
        private boolean checkSafe() {
            return mToken != null && mToken.sharePreferencesProxy() != null;
        }

        public TokenFileManager chooseToken(AguaTokenHolder.IdentityToken token) {
            mToken = token;
            return this;
        }

        public String getCurrentValidVersion() {
            return checkSafe() ? mToken.sharePreferencesProxy().getString("113B5220856514B3505AD7B0CF3B62AE", "") : "";
        }

        public long getLastUpdatedTime() {
            return checkSafe() ? mToken.sharePreferencesProxy().getLong("6962F9423984D8D814A1AED1A709F829", 0) : 0;
        }

        public long getUpdateIntervalMillion() {
            long second = checkSafe() ? mToken.sharePreferencesProxy().getLong("E969D0BF51EF2C5355B495C1B9AFF62E", 0) : 0;
            // The stored interval in seconds is clamped to 60 through 86400 and turned into
            // millis: 30 gives 60000, 3600 gives 3600000, 100000 gives 86400000, and an unset
            // value gives 60000.
            long maxSecond = Math.min(24 * 60 * 60, second);
            return Math.max(60, maxSecond) * 1000;
        }

        public void setCurrentValidVersion(String newSign) {
            if (checkSafe()) {
                mToken.sharePreferencesProxy().setString("113B5220856514B3505AD7B0CF3B62AE", newSign);
                // Under USER the value is also mirrored to COMMON, so COMMON holds the newest
                // value written under either token.
                if (mToken == AguaTokenHolder.IdentityToken.USER) {
                    AguaTokenHolder.IdentityToken.COMMON.sharePreferencesProxy().setString("113B5220856514B3505AD7B0CF3B62AE", newSign);
                }
            }
        }

        public void setLastUpdatedTime(long timeMillion) {
            if (checkSafe()) {
                mToken.sharePreferencesProxy().setLong("6962F9423984D8D814A1AED1A709F829", timeMillion);
                if (mToken == AguaTokenHolder.IdentityToken.USER) {
                    AguaTokenHolder.IdentityToken.COMMON.sharePreferencesProxy().setLong("6962F9423984D8D814A1AED1A709F829", timeMillion);
                }
            }
        }

        public void setUpdateInterval(long updateIntervalSecond) {
            if (checkSafe()) {
                mToken.sharePreferencesProxy().setLong("E969D0BF51EF2C5355B495C1B9AFF62E", updateIntervalSecond);
                if (mToken == AguaTokenHolder.IdentityToken.USER) {
                    AguaTokenHolder.IdentityToken.COMMON.sharePreferencesProxy().setLong("E969D0BF51EF2C5355B495C1B9AFF62E", updateIntervalSecond);
                }
            }
        }

        public void updateSp(String key, String value) {
            if (checkSafe()) {
                // Writes to the token's config preferences, not the bookkeeping ones used by the
                // other methods.
                mToken.configSharePreferencesProxy().setString(key, value);
            }
        }
    }

    private TokenFileManager mTokenFileManager = new TokenFileManager();

    public TokenFileManager chooseConfigType(int configType) {
        return chooseToken(AguaTokenHolder.IdentityToken.valueOfConfigType(configType));
    }
    public TokenFileManager chooseToken(AguaTokenHolder.IdentityToken configType) {
        return mTokenFileManager.chooseToken(configType);
    }

    @SuppressLint("ApplySharedPref")
    public void clearConfigSp() {
        if (AguaTokenHolder.IdentityToken.COMMON.configSharePreferencesProxy() != null) {
            // 清除config sp的所有数据
            AguaTokenHolder.IdentityToken.COMMON.configSharePreferencesProxy().edit().clear().commit();
        }
        clearUserConfigSp();
    }

    public void clearUserConfigSp() {
        if (AguaTokenHolder.IdentityToken.USER.configSharePreferencesProxy() != null) {
            // 清除userConfig sp的所有数据
            AguaTokenHolder.IdentityToken.USER.configSharePreferencesProxy().edit().clear().apply();
        }
    }

    public String getCurrentValidVersion() {
        // Reads under the config type AguaTokenHolder currently reports, and switches the shared
        // TokenFileManager to that token.
        return chooseConfigType(AguaTokenHolder.getInstance().configType()).getCurrentValidVersion();
    }
}
