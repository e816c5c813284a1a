/*
 * Exposes an AudioServiceManager through the IAudioService interface as a Binder, which the
 * service can return from onBind. Each method reads the manager from a WeakReference and delegates
 * to it. Once the manager has been collected, getters return 0, 0L or null, and commands are
 * dropped without any signal to the caller. The binder therefore never keeps the manager alive by
 * itself. Every method first checks $ipChange and forwards to ipc$dispatch when
 * AndroidInstantRuntime.support accepts its string. onTransact also logs any exception from the
 * default Binder dispatch before rethrowing it.
 */
package com.calteno.open.audio.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.interfaces.IAudioInfoCallback;
import com.calteno.open.audio.interfaces.IAudioService;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.playlist.PlaylistManager;

import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.AudioServiceManager;

public class AudioServiceBinderImpl extends Binder implements IAudioService {
    private static final String TAG = AudioServiceBinderImpl.class.getSimpleName();
    /**
     * Held weakly, so this binder does not keep the manager reachable. get() can return null at
     * any call, and every method below checks for that.
     */
    private WeakReference<AudioServiceManager> mWeakReference;
    private static transient IpChange $ipChange;

    public AudioServiceBinderImpl(AudioServiceManager audioServiceManager) {
        // Built with the raw WeakReference constructor. A null manager gives a reference whose
        // get() is always null, which turns every call on this binder into a no-op.
        this.mWeakReference = new WeakReference(audioServiceManager);
    }

    @Override
    public long getCurrentLiveTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23731")) {
            return (Long)change.ipc$dispatch("23731", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // 0L doubles as the no-manager value, so a caller cannot tell it apart from a real
            // live time of zero.
            return manager != null ? manager.getCurrentLiveTime() : 0L;
        }
    }

    @Override
    public long getCurrentPosition() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23745")) {
            return (Long)change.ipc$dispatch("23745", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // As with the live time, position 0 may mean the manager is gone rather than playback
            // being at the start.
            return manager != null ? manager.getCurrentPosition() : 0L;
        }
    }

    @Override
    public long getDuration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23774")) {
            return (Long)change.ipc$dispatch("23774", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            return manager != null ? manager.getDuration() : 0L;
        }
    }

    @Override
    public PlaylistManager getPlayerInnerPlaylistManager() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23808")) {
            return (PlaylistManager)change.ipc$dispatch("23808", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // Returns the manager's own PlaylistManager, or null once the manager is gone, so
            // callers must check for null.
            return manager != null ? manager.getPlayerInnerPlaylistManager() : null;
        }
    }

    @Override
    public String getSdkName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23836")) {
            return (String)change.ipc$dispatch("23836", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // Null when the manager has been collected.
            return manager != null ? manager.getSdkName() : null;
        }
    }

    @Override
    public String getSdkVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23853")) {
            return (String)change.ipc$dispatch("23853", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // Null when the manager has been collected, the same as getSdkName.
            return manager != null ? manager.getSdkVersion() : null;
        }
    }

    @Override
    public int getState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23883")) {
            return (Integer)change.ipc$dispatch("23883", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // Falls back to 0, which shares its value with whatever state the manager itself
            // reports as 0.
            return manager != null ? manager.getState() : 0;
        }
    }

    @Override
    public boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags) throws RemoteException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23895")) {
            return (Boolean)change.ipc$dispatch("23895", new Object[]{this, code, data, reply, flags});
        } else {
            // Default Binder dispatch. Any exception is logged at debug level with a marker string
            // and its stack trace, then rethrown unchanged, so the failure still reaches the
            // caller.
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (Exception e) {
                Logger.d(TAG, "<--------------------前方高能------------------->", e);
                throw e;
            }
        }
    }

    @Override
    public void pause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23938")) {
            change.ipc$dispatch("23938", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            // The reference is read fresh on every call because it can be cleared between calls.
            // Caching the manager would defeat the weak reference.
            if (manager != null) {
                manager.pause();
            }

        }
    }

    @Override
    public void play(PlayItemWrapper playItemWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23964")) {
            change.ipc$dispatch("23964", new Object[]{this, playItemWrapper});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                // The wrapper is forwarded as is, and any null handling is left to the manager.
                manager.play(playItemWrapper);
            }

        }
    }

    @Override
    public void release() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23996")) {
            change.ipc$dispatch("23996", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                // Releases the manager but keeps the reference, so later calls still reach it for
                // as long as it stays reachable.
                manager.release();
            }

        }
    }

    @Override
    public void seekTo(long pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24050")) {
            change.ipc$dispatch("24050", new Object[]{this, pos});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                // pos is forwarded without any range check.
                manager.seekTo(pos);
            }

        }
    }

    @Override
    public void setOnInfoListener(IAudioInfoCallback infoCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24085")) {
            change.ipc$dispatch("24085", new Object[]{this, infoCallback});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                // When the manager is gone the listener is not registered, and the caller gets no
                // signal.
                manager.setOnInfoListener(infoCallback);
            }

        }
    }

    @Override
    public void start() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24107")) {
            change.ipc$dispatch("24107", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                manager.start();
            }

        }
    }

    @Override
    public void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24158")) {
            change.ipc$dispatch("24158", new Object[]{this});
        } else {
            AudioServiceManager manager = (AudioServiceManager)this.mWeakReference.get();
            if (manager != null) {
                manager.stop();
            }

        }
    }
}
