/*
 * Keeps one TokenInfo2 and hands it out only while its app key and token are non-empty and more
 * than five minutes remain before its expiry by server time.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 授权token缓存
 */
public class VoiceTokenCache {

    @Nullable
    public TokenInfo2 token;

    @Nullable
    public TokenInfo2 getToken() {
        if (token != null) {
            final String mAppKey = token.mAppKey;
            final String mToken = token.mToken;
            if (!StringUtils5.isEmpty(mAppKey) && !StringUtils5.isEmpty(mToken)) {
                if (isTokenValid()) {
                    return token;
                }
            }
            // Logged only when a token is stored but unusable; with no token, null is returned
            // silently.
            Logger4.warn("VoiceTokenCache", "getCachedData:NULL");
        }
        return null;
    }

    public boolean isTokenValid() {
        if (token != null) {
            long expire_time = token.mExpireTime;
            long now = TimeUtils2.getCurrentServerTime() / 1000;
            // Server time is divided by 1000 first. Example: expiry 10000 gives cutoff 9700, so
            // now 9699 is valid and 9700 is not.
            return (expire_time - 5 * 60) > now; // 剩余时间大于5min
        }
        return false;
    }

    public void setToken(@NonNull final TokenInfo2 token) {
        this.token = token;
    }

}
