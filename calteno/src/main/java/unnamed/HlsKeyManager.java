/*
 * Acts as one process-wide dispatcher for HLS key requests from the Aliyun player. Constructing
 * the singleton installs keyGenListener on HlsKeyGenerator, and each callback is forwarded to the
 * listener registered under the bizId that arrives as the request's user data. Registration,
 * removal and both callbacks assert the main thread, which confines all map access to that thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.aliyun.player.HlsKeyGenerator;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.Map;

public class HlsKeyManager {
    @NonNull
    public final Map<String, HlsKeyGenerator.OnKeyGenerateListener> listeners = new HashMap<>();

    @NonNull
    public static HlsKeyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addListener(@NonNull String bizId, @NonNull HlsKeyGenerator.OnKeyGenerateListener listener) {
        AssertUtil.assertMainThread();
        listeners.put(bizId, listener);
    }

    public void removeListener(String bizId) {
        AssertUtil.assertMainThread();
        listeners.remove(bizId);
    }

    public final HlsKeyGenerator.OnKeyGenerateListener keyGenListener = new HlsKeyGenerator.OnKeyGenerateListener() {
        @Override
        public byte[] getHlsKey(String keyGenUrl, String bizId) {
            // Only the URL's hash is logged, not the URL itself.
            Logger4.log("PlayerHlsKeyManager", "getHlsKey, keyGenUrl = " + keyGenUrl.hashCode() + " -- userData = " + bizId);
            AssertUtil.assertMainThread();
            HlsKeyGenerator.OnKeyGenerateListener listener = listeners.get(bizId);
            if (listener != null) {
                return listener.getHlsKey(keyGenUrl, bizId);
            }
            // A request for an unregistered bizId gets an empty key array rather than null.
            return new byte[0];
        }

        @Override
        public void onHlsKeyInfoInit(String keyGenUrl, int urlCount, String bizId) {
            Logger4.log("PlayerHlsKeyManager", "onHlsKeyInfoInit, keyGenUrl = " + keyGenUrl.hashCode() + " time = " + urlCount + " -- userData = " + bizId);
            AssertUtil.assertMainThread();
            HlsKeyGenerator.OnKeyGenerateListener listener = listeners.get(bizId);
            if (listener != null) {
                listener.onHlsKeyInfoInit(keyGenUrl, urlCount, bizId);
            }
        }
    };

    private HlsKeyManager() {
        HlsKeyGenerator.getInstance().setOnKeyGenerateListener(keyGenListener);
    }

    /**
     * INSTANCE is built on first access, which is also when the key listener gets installed on the
     * generator.
     */
    public static class SingletonHolder {
        public static final HlsKeyManager INSTANCE = new HlsKeyManager();

        private SingletonHolder() {}

        public static HlsKeyManager getInstance() {
            return INSTANCE;
        }
    }
}
