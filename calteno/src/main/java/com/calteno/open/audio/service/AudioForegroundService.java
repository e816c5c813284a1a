/*
 * Hosts an AudioServiceManager for the lifetime of an Android Service. onCreate builds the
 * manager, onBind hands clients the binder that the manager creates, onUnbind releases the
 * manager, and onDestroy drops the reference to it. Clients reach playback only through that
 * binder, and onStartCommand does nothing beyond logging. Each lifecycle method first checks
 * $ipChange: when AndroidInstantRuntime.support accepts the method's string, ipc$dispatch receives
 * the receiver and arguments, and the local body is skipped.
 */
package com.calteno.open.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Logger;
import unnamed.AudioServiceManager;

public class AudioForegroundService extends Service {
    public static final String TAG = AudioForegroundService.class.getSimpleName();
    /**
     * Null before onCreate and after onDestroy. onBind and onUnbind dereference it, so they depend
     * on the platform calling onCreate before either of them.
     */
    public AudioServiceManager audioPlayer;
    private static transient IpChange $ipChange;

    public AudioForegroundService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23549")) {
            return (IBinder)change.ipc$dispatch("23549", new Object[]{this, intent});
        } else {
            Logger.i(TAG, "onBind");
            // A new binder is requested from the manager on each onBind call, not cached in this
            // service.
            return this.audioPlayer.createBinder();
        }
    }

    @Override
    public void onCreate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23569")) {
            change.ipc$dispatch("23569", new Object[]{this});
        } else {
            super.onCreate();
            Logger.i(TAG, "onCreate");
            // Created once per service instance, with this service passed to the manager's
            // constructor.
            this.audioPlayer = new AudioServiceManager(this);
        }
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23621")) {
            change.ipc$dispatch("23621", new Object[]{this});
        } else {
            super.onDestroy();
            // Only the field is cleared here. Releasing the manager happens in onUnbind.
            this.audioPlayer = null;
            Logger.i(TAG, "onDestroy");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23639")) {
            return (Integer)change.ipc$dispatch("23639", new Object[]{this, intent, flags, startId});
        } else {
            Logger.i(TAG, "onStartCommand");
            // If the process is killed, the system does not recreate the service until it is
            // explicitly started again.
            return START_NOT_STICKY;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23695")) {
            return (Boolean)change.ipc$dispatch("23695", new Object[]{this, intent});
        } else {
            Logger.i(TAG, "onUnbind");
            // The field keeps the released manager until onDestroy. The super call returns the
            // platform default, false, so onRebind is not requested for later binds.
            this.audioPlayer.release();
            return super.onUnbind(intent);
        }
    }
}
