/*
 * Tracks the initialization state of the model layer and whether it completed under the common or
 * the user identity. changeState records a new state, takes the initialized type from
 * AguaTokenHolder's login flag and notifies registered listeners. ignoreInit decides whether a new
 * init request can be skipped. If the request arrives during a running init for the other
 * identity, it is stored and AguaEntry.init is run with it once the type shows initialized.
 * needForceUpdate reports a new or replacing install at most once per identity until reset.
 */
package com.alibaba.android.agua.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.adapter.IInstallInfo;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AguaStateMachine {

    /**
     * Values are ordered UNINITIALIZED < COMMON < USER < INITIALIZED: isInitialized and
     * isCommonInitialized test for above UNINITIALIZED, and isUserInitialized tests for above
     * COMMON.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InitializedType {
        int UNINITIALIZED = -1;
        int COMMON = 0;
        int USER = 1;
        int INITIALIZED = 2;
    }

    private static final String TAG = "AguaInit";

    private volatile ModelInitState mInitState;
    private volatile AguaConfig mPendingAguaConfig;
    private List<IAguaInitStateChangeListener> mInitStateChangeListeners;
    private volatile int mInitializedType = InitializedType.UNINITIALIZED;
    /**
     * Set once needForceUpdate has answered while not logged in.
     */
    private volatile boolean mCommonUpdateInstallTag;
    /**
     * Per user id, whether needForceUpdate has already answered for that user.
     */
    private Map<String, Boolean> mUserUpdateInstallTag;


    public AguaStateMachine() {
        reset();
    }

    /**
     * Runs under the lock and calls the listeners while still holding it. INITIALIZED gives type
     * INITIALIZED when logged in and COMMON otherwise. UNINITIALIZED resets the type, and
     * INITIALIZING leaves the previous type in place.
     */
    public synchronized void changeState(@NonNull ModelInitState state) {
        mInitState = state;

        if (mInitState == ModelInitState.INITIALIZED) {
            if (AguaTokenHolder.getInstance().isLogin()) {
                mInitializedType = InitializedType.INITIALIZED;
            } else {
                mInitializedType = InitializedType.COMMON;
            }
        } else if (mInitState == ModelInitState.UNINITIALIZED) {
            mInitializedType = InitializedType.UNINITIALIZED;
        }

        for (IAguaInitStateChangeListener listener : mInitStateChangeListeners) {
            listener.onInitStateChange(mInitState);
        }
    }

    public boolean completedAtLeastOnce(@NonNull AguaUpdateInfo.Status status) {
        return AguaTokenHolder.getInstance().isLogin() && status == AguaUpdateInfo.Status.INITIALIZED;
    }

    public ModelInitState getInitState() {
        return mInitState;
    }

    /**
     * Returns true when the config should not start an init; tokenValid tells whether the identity
     * it asks for matches the current token. During an init every request is skipped, but one for
     * the other identity is remembered for later. Once initialized, only a matching identity is
     * skipped; when uninitialized, nothing is.
     */
    public synchronized boolean ignoreInit(@NonNull AguaConfig aguaConfig) {
        boolean tokenValid = AguaTokenHolder.IdentityToken.isTokenValid(aguaConfig.isTokenValid()) == AguaTokenHolder.getInstance().token();

        if (inState(ModelInitState.INITIALIZING)) {
            Log.i(TAG, "agua initializing");
            if (AguaTokenHolder.getInstance().token()
                    != AguaTokenHolder.IdentityToken.isTokenValid(aguaConfig.isTokenValid())) {
                Log.i(TAG, "agua this init should after the running init finish");

                mPendingAguaConfig = aguaConfig;
                // Removing first keeps the list from holding the listener twice when several
                // requests arrive during one init; a later request replaces the pending config.
                unRegisterInitStateChangeListener(mInitAfterInitialized);
                registerInitStateChangeListener(mInitAfterInitialized);
            }
            return true;
        } else if (inState(ModelInitState.INITIALIZED)) {
            Log.i(TAG, "agua initialized，ignore:" + tokenValid);
            return tokenValid;
        } else {
            return false;
        }
    }

    /**
     * Reacts to any state change. When the type shows initialized and the pending config's
     * identity (user id present or not) differs from the current token, init runs again with it
     * and the pending config is cleared; the listener stays registered afterwards.
     */
    private IAguaInitStateChangeListener mInitAfterInitialized = new IAguaInitStateChangeListener() {

        @Override
        public void onInitStateChange(ModelInitState state) {
            Log.i(TAG, "onInitStateChange:" + state.name());

            if (isInitialized()) {
                if (mPendingAguaConfig != null) {
                    AguaTokenHolder.IdentityToken pendingToken = TextUtils.isEmpty(mPendingAguaConfig.getUserId())
                            ? AguaTokenHolder.IdentityToken.COMMON : AguaTokenHolder.IdentityToken.USER;
                    if (AguaTokenHolder.getInstance().token() != pendingToken) {
                        Log.i(TAG, "agua re-init");
                        AguaEntry.getInstance().init(AguaEnv.getInstance().getContext(), mPendingAguaConfig);
                        mPendingAguaConfig = null;
                    }
                }
            }
        }
    };

    public boolean inState(ModelInitState state) {
        return mInitState.equals(state);
    }

    public boolean isCommonInitialized() {
        return mInitializedType > InitializedType.UNINITIALIZED;
    }

    public boolean isInitialized() {
        return mInitializedType > InitializedType.UNINITIALIZED;
    }

    public boolean isUserInitialized() {
        return mInitializedType > InitializedType.COMMON;
    }

    /**
     * Returns the install flag only on the first call per identity: keyed by the config's user id
     * when logged in, otherwise by the common flag. E.g. after a new install, user "a" gets true
     * once, then false, and user "b" still gets true once.
     */
    public boolean needForceUpdate() {
        synchronized (this) {
            boolean isNeedForceUpdate = ServiceManager.getService(IInstallInfo.class).isReplaceInstall()
                    || ServiceManager.getService(IInstallInfo.class).isNewInstall();

            if (AguaTokenHolder.getInstance().isLogin()) {
                String userId = AguaEnv.getInstance().getAguaConfig().getUserId();
                Boolean tag = mUserUpdateInstallTag.get(userId);
                if (tag == null || !tag) {
                    mUserUpdateInstallTag.put(userId, true);
                    return isNeedForceUpdate;
                } else {
                    return false;
                }
            } else if (!mCommonUpdateInstallTag) {
                mCommonUpdateInstallTag = true;
                return isNeedForceUpdate;
            } else {
                return false;
            }
        }
    }

    public synchronized void registerInitStateChangeListener(IAguaInitStateChangeListener initStateChangeListener) {
        mInitStateChangeListeners.add(initStateChangeListener);
    }

    /**
     * Clears the state, pending config, listeners and force-update records; the constructor relies
     * on this to set them up.
     */
    public synchronized void reset() {
        mInitState = ModelInitState.UNINITIALIZED;
        mPendingAguaConfig = null;
        mInitStateChangeListeners = new CopyOnWriteArrayList<>();
        mUserUpdateInstallTag = new ConcurrentHashMap<>();
        mCommonUpdateInstallTag = false;
    }

    public synchronized void unRegisterInitStateChangeListener(IAguaInitStateChangeListener initStateChangeListener) {
        mInitStateChangeListeners.remove(initStateChangeListener);
    }

    public interface IAguaInitStateChangeListener {

        void onInitStateChange(ModelInitState state);
    }

    public enum ModelInitState {
        UNINITIALIZED, INITIALIZING, INITIALIZED
    }
}
