/*
 * Keeps the immersive mute-playback setting in step with the system media volume. When the stored
 * flag is on, it listens for top-activity and foreground changes, and while a TinyVideoActivity is
 * on top it polls the STREAM_MUSIC volume with a delayed task. A volume change lifts the mute for
 * now and stops the watching. It then posts an ImmersiveMuteStateChangedEvent on the EventBus and
 * calls every registered SystemVolumeChangeListener. Settings-flag events from the EventBus reset
 * this state and turn the listeners on or off.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.tinyvideo.TinyVideoActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppContextHolder;
import unnamed.FlagStore;
import unnamed.ResHelper;
import unnamed.SearchEvent;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ThreadManager;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger;

public class ImmersiveMuteSetting {
    /**
     * Baseline STREAM_MUSIC volume; each poll compares its reading to this value and stores the
     * reading whenever it differs.
     */
    private int mCurrentVolume;
    @Nullable
    private Runnable mGetVolumeRunnable;
    /**
     * Becomes true once mute is lifted by setMuteState(false); resetMuteStateRecord or
     * setMuteState(true) clears it.
     */
    private boolean mTempCancelMute = false;

    /**
     * Called after a volume change has lifted mute.
     */
    public interface SystemVolumeChangeListener {
        public void onSystemVolumeChanged();
    }

    /**
     * Runs once, when InstanceHolder is first initialised through instance(). It subscribes to the
     * EventBus for settings-flag events and starts the listeners only if the mute setting is on.
     */
    private ImmersiveMuteSetting() {
        EventBus.getDefault().register(this);
        if (isUserPlaySettingMute()) {
            registerActivityListener();
            if (currentActivityIsImmersive()) {
                startWatchVolume();
            }
        }
    }

    private int getCurrentVolume() {
        AudioManager am = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static class InstanceHolder {
        @NonNull
        private static ImmersiveMuteSetting INSTANCE = new ImmersiveMuteSetting();

        private InstanceHolder() {
        }
    }

    @NonNull
    public static ImmersiveMuteSetting instance() {
        return ImmersiveMuteSetting.InstanceHolder.INSTANCE;
    }

    /**
     * Runs as the task posted through ThreadManager with id 2. setMuteState(false) marks mute as
     * lifted, which also removes the activity listeners and stops polling, before the listeners
     * are told.
     */
    private void onVolumeChanged() {
        TrackerLogger.debug("immersive", "mute").message("沉浸页监听到音量变化恢复有声播放").print();
        setMuteState(false);
        for (SystemVolumeChangeListener volumeChangeListener : mVolumeChangedListener) {
            volumeChangeListener.onSystemVolumeChanged();
        }
    }

    /**
     * The null checks keep each listener registered at most once, so repeated calls add nothing.
     */
    private void registerActivityListener() {
        if (mTopActivityListener == null) {
            TrackerLogger.debug("immersive", "mute").message("监听Activity和前后台切换").print();
            mTopActivityListener = new TopActivityChangedListener() {
                @Override
                public void onTopActivityChanged(@Nullable Activity prevTopActivity, @Nullable Activity topActivity) {
                    // Polling runs only while a TinyVideoActivity is on top; any other activity,
                    // or null, stops it.
                    if (topActivity instanceof TinyVideoActivity) {
                        startWatchVolume();
                    } else {
                        stopWatchVolume();
                    }
                }
            };
            TopActivityTracker.addTopActivityListener(mTopActivityListener);
        }

        if (mAppStateListener == null) {
            mAppStateListener = new AppStateListener() {
                @Override
                public void onEnterBackground() {
                    stopWatchVolume();
                }

                @Override
                public void onEnterForeground() {
                    // Returning to the foreground restarts polling only if the setting is on, mute
                    // was not lifted and the immersive page is on top.
                    if (ImmersiveMuteSetting.this.isUserPlaySettingMute() && !ImmersiveMuteSetting.this.isTempCancelMute()
                            && ImmersiveMuteSetting.this.currentActivityIsImmersive()) {
                        startWatchVolume();
                    }
                }
            };
            TopActivityTracker.addAppStateListener(mAppStateListener);
        }
    }

    @Nullable
    private TopActivityChangedListener mTopActivityListener;
    @Nullable
    private AppStateListener mAppStateListener;

    /**
     * Reuses the existing task if there is one. The baseline is read right after scheduling, and
     * the first comparison happens one checkVolumeInterval later.
     */
    private void startWatchVolume() {
        if (mGetVolumeRunnable == null) {
            mGetVolumeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Polling requires at least one registered SystemVolumeChangeListener.
                    AssertUtil.check(!mVolumeChangedListener.isEmpty(), "没有listeners不允许空转");
                    int volume = getCurrentVolume();
                    // Example: the baseline is 5 and the reading is 6. If the app is in the
                    // foreground on the immersive page with no live floating window playing,
                    // onVolumeChanged is posted and polling ends. Otherwise 6 becomes the baseline
                    // and polling continues without unmuting.
                    if (mCurrentVolume != volume) {
                        mCurrentVolume = volume;
                        if (TopActivityTracker.isInForeground() && currentActivityIsImmersive()
                                && !isLiveFloatingPlaying()) {
                            ThreadManager.postTo(2, new Runnable() {
                                @Override
                                public void run() {
                                    onVolumeChanged();
                                }
                            });
                            // Clearing the field instead of rescheduling ends the poll loop.
                            mGetVolumeRunnable = null;
                            return;
                        }
                    }
                    // Checked again because stopWatchVolume may have cleared the field; a null
                    // here ends polling.
                    if (mGetVolumeRunnable != null) {
                        ThreadManager.postToDelayed(0, mGetVolumeRunnable, TinyVideoAguaManager.getInstance().checkVolumeInterval());
                    }
                }
            };
        }
        ThreadManager.postToDelayed(0, mGetVolumeRunnable, TinyVideoAguaManager.getInstance().checkVolumeInterval());
        mCurrentVolume = getCurrentVolume();
        TrackerLogger.debug("immersive", "mute").message("监听音量变化," + "当前音量" + mCurrentVolume).print();
    }

    /**
     * Cancels any pending run and clears the field, so a run that is already executing will not
     * reschedule.
     */
    private void stopWatchVolume() {
        if (mGetVolumeRunnable != null) {
            TrackerLogger.debug("immersive", "mute").message("停止监听音量变化").print();
            ThreadManager.cancelTask(mGetVolumeRunnable);
            mGetVolumeRunnable = null;
        }
    }

    private void unregisterActivityListener() {
        if (mTopActivityListener != null) {
            TrackerLogger.debug("immersive", "mute").message("取消监听Activity和前后台切换").print();
            TopActivityTracker.removeTopActivityListener(mTopActivityListener);
            mTopActivityListener = null;
        }
        if (mAppStateListener != null) {
            TopActivityTracker.removeAppStateListener(mAppStateListener);
            mAppStateListener = null;
        }
    }

    public boolean currentActivityIsImmersive() {
        final Activity topActivity = TopActivityTracker.getCurrentActivity();
        return topActivity instanceof TinyVideoActivity;
    }

    public boolean isLiveFloatingPlaying() {
        ILiveFloatingService service = ServiceManager.INSTANCE.getService(ILiveFloatingService.class);
        // False when the service is unavailable.
        return service != null && service.isShown() && service.isPlaying();
    }

    public boolean isTempCancelMute() {
        return mTempCancelMute;
    }

    /**
     * Persisted user setting, off by default.
     */
    public boolean isUserPlaySettingMute() {
        return FlagStore.getBoolean("immersive_playing_mute", false);
    }

    /**
     * True only when the setting is on and mute has not been lifted.
     */
    public boolean needShowCancelMuteEntry() {
        return isUserPlaySettingMute() && !mTempCancelMute;
    }

    @Subscribe
    public void onSettingFlagUpdated(@NonNull SearchEvent event) {
        // Any change to the mute setting first clears the lifted-mute and toast records. Enabling
        // registers the listeners and starts polling on the immersive page; disabling removes the
        // listeners.
        if (StringUtils.matchesKey("immersive_playing_mute", event.key)) {
            TrackerLogger.debug("immersive", "mute").message("设置页更改静音播放设置为" + event.isEnabled() + "，重置状态").print();
            resetMuteStateRecord();
            if (event.isEnabled()) {
                registerActivityListener();
                if (currentActivityIsImmersive()) {
                    startWatchVolume();
                }
            } else {
                unregisterActivityListener();
            }
        }
    }

    @NonNull
    private final List<SystemVolumeChangeListener> mVolumeChangedListener = new CopyOnWriteArrayList<>();

    /**
     * The contains check skips duplicates. CopyOnWriteArrayList lets onVolumeChanged iterate over
     * a snapshot while listeners are added or removed.
     */
    public void registerSystemVolumeChangedListener(@NonNull SystemVolumeChangeListener listener) {
        if (!mVolumeChangedListener.contains(listener)) {
            mVolumeChangedListener.add(listener);
        }
    }

    public void resetMuteStateRecord() {
        mTempCancelMute = false;
        mMutePlayingToastShown = false;
    }

    /**
     * Acts only when the request differs from the current state, which is the case when
     * mTempCancelMute equals muted. Example: with mTempCancelMute false, setMuteState(false) sets
     * it true, removes the activity listeners, stops polling and posts an event with mute false. A
     * second setMuteState(false) does nothing. setMuteState(true) clears the flag and posts an
     * event but does not register the listeners again.
     */
    public void setMuteState(boolean muted) {
        if (mTempCancelMute == muted) {
            mTempCancelMute = !muted;
            if (mTempCancelMute) {
                unregisterActivityListener();
                stopWatchVolume();
            }
            EventBus.getDefault().post(new ImmersiveMuteStateChangedEvent(muted));
        }
    }

    /**
     * Limits the mute toast to one showing until resetMuteStateRecord runs.
     */
    private boolean mMutePlayingToastShown = false;

    // 静音播放toast
    public boolean showMutePlayingToastIfNeeded() {
        // Returns true only when this call showed the toast.
        if (isUserPlaySettingMute() && !mMutePlayingToastShown) {
            mMutePlayingToastShown = true;
            ToastManager.getInstance().showText(ResHelper.getString(StringResources.immersive_mute_playing), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public void unregisterSystemVolumeChangedListener(@NonNull SystemVolumeChangeListener listener) {
        mVolumeChangedListener.remove(listener);
    }
}
