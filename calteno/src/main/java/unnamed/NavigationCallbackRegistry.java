/*
 * Keeps one wrapper callback per postcard; each wrapper forwards any of the four navigation events
 * to the registered callback and then removes its own registry entry, so getCallback finds it only
 * until the first event arrives.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.Map;

public class NavigationCallbackRegistry {

    public static class SingletonHolder {

        public static final NavigationCallbackRegistry INSTANCE =
                new NavigationCallbackRegistry();

        private SingletonHolder() {
        }

        public static NavigationCallbackRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static NavigationCallbackRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    //postcard: navigationcallback
    public Map<Postcard, NavigationCallback> callbacks = new HashMap<>();

    private NavigationCallbackRegistry() {
    }

    public void register(@NonNull final Postcard postcard,
                         @Nullable final NavigationCallback callback) {
        // A null callback registers nothing, so getCallback returns null for this postcard unless
        // an earlier registration exists.
        if (callback == null) return;
        // Forwards each event to the callback, then drops the registration for this postcard
        NavigationCallback wrapper = new NavigationCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                callback.onArrival(postcard);
                // Removal happens after forwarding, so if the callback throws, the entry stays
                // registered.
                removeFromRegistry();
            }

            // Uses the postcard given to register, not the event's argument, which shadows it
            // inside each event method.
            public void removeFromRegistry() {
                NavigationCallbackRegistry.this.removeCallback(postcard);
            }

            @Override
            public void onFound(Postcard postcard) {
                callback.onFound(postcard);
                removeFromRegistry();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                callback.onInterrupt(postcard);
                removeFromRegistry();
            }

            @Override
            public void onLost(Postcard postcard) {
                callback.onLost(postcard);
                removeFromRegistry();
            }
        };
        // A postcard already registered keeps its first wrapper; the new one is not stored and
        // AssertUtil.failWith reports the reuse.
        if (this.callbacks.containsKey(postcard)) {
            AssertUtil.failWith("建议不要重复使用postcard!!!");
        } else {
            this.callbacks.put(postcard, wrapper);
        }
    }

    @Nullable
    public NavigationCallback getCallback(@Nullable Postcard postcard) {
        // A null postcard returns null without touching the map.
        return postcard == null ? null : callbacks.get(postcard);
    }

    @Nullable
    public NavigationCallback removeCallback(@Nullable Postcard postcard) {
        return postcard == null ? null : callbacks.remove(postcard);
    }
}
