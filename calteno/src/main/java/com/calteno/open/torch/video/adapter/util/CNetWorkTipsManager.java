/*
 * Process-wide singleton holding two flags about playing over a mobile network, plus weakly held
 * listeners. Only allowPlayInMobileNetwork notifies listeners; dismissTip just sets its flag. Both
 * flags start false and nothing here resets them.
 */
package com.calteno.open.torch.video.adapter.util;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CNetWorkTipsManager {
    @NonNull
    public final List<WeakReference<CNetWorkTipsListener>> listeners = new ArrayList<>();
    public boolean mobileNetworkAllowed = false;
    public boolean tipDismissed = false;

    @NonNull
    public static CNetWorkTipsManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isMobileNetworkAllowed() {
        return mobileNetworkAllowed;
    }

    public boolean isTipDismissed() {
        return tipDismissed;
    }

    public void dismissTip() {
        tipDismissed = true;
    }

    /**
     * The flag is set before notifying, so a listener that calls isMobileNetworkAllowed from its
     * callback already sees true.
     */
    public void allowPlayInMobileNetwork() {
        mobileNetworkAllowed = true;
        for (final WeakReference<CNetWorkTipsListener> listenerRef : listeners) {
            if (listenerRef != null) {
                final CNetWorkTipsListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onPlayInMobileNetworkAllowed();
                }
            }
        }
    }

    public void addListener(CNetWorkTipsListener l) {
        listeners.add(new WeakReference<>(l));
    }

    /**
     * Matches by identity on the referent and removes only the first match, breaking at once so
     * iteration never continues over the changed list; a listener added twice needs two calls.
     */
    public void removeListener(CNetWorkTipsListener l) {
        for (final WeakReference<CNetWorkTipsListener> listenerRef : listeners) {
            if (listenerRef != null && listenerRef.get() == l) {
                listeners.remove(listenerRef);
                break;
            }
        }
    }

    public interface CNetWorkTipsListener {
        void onPlayInMobileNetworkAllowed();
    }

    public static class SingletonHolder {
        public static final CNetWorkTipsManager INSTANCE = new CNetWorkTipsManager();

        private SingletonHolder() {
        }

        public static CNetWorkTipsManager getInstance() {
            return INSTANCE;
        }
    }
}
