package com.alibaba.android.split.core.splitinstall;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;

import com.alibaba.android.split.api.ISplitInstallService;
import com.alibaba.android.split.api.ISplitInstallServiceCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the install service that downloads split APKs from the app's server (the server is not
 * rebuilt). Bound through BIND_SPLIT_INSTALL_SERVICE; a module is downloadable when its APK lies in the
 * service's store, files/split_store/{module}.apk. A session goes pending, downloading, downloaded (its
 * split_file_intents point at the APKs), each state broadcast to the listener registry, which verifies and
 * installs the splits; a pending or downloading session can be cancelled.
 */
public class SplitInstallServiceImpl extends Service {
    static final String UPDATE_ACTION = "com.alibaba.android.split.core.splitinstall.receiver.SplitInstallUpdateIntentService";
    static final int ERROR_INVALID_REQUEST = -3;
    static final int ERROR_MODULE_UNAVAILABLE = -2;
    static final int ERROR_SESSION_NOT_FOUND = -4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Bundle> sessions = new TreeMap<>();
    private int lastSessionId;

    private final Binder binder = new Installer();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static Bundle error(int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        return bundle;
    }

    private synchronized void publish(String packageName, int sessionId, int status, long bytesDownloaded) {
        Bundle state = sessions.get(sessionId);
        if (state.getInt("status") == 7) {
            return;
        }
        state.putInt("status", status);
        state.putLong("bytes_downloaded", bytesDownloaded);
        sendBroadcast(new Intent(UPDATE_ACTION).setPackage(packageName).putExtra("session_state", new Bundle(state)));
    }

    private final class Installer extends Binder implements ISplitInstallService {
        Installer() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void startInstall(final String packageName, List<Bundle> modules, Bundle options,
                                 ISplitInstallServiceCallback callback) throws RemoteException {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<Parcelable> intents = new ArrayList<>();
            long total = 0;
            for (Bundle module : modules) {
                String name = module.getString("module_name");
                File apk = new File(new File(getFilesDir(), "split_store"), name + ".apk");
                if (!apk.isFile()) {
                    callback.onError(error(ERROR_MODULE_UNAVAILABLE));
                    return;
                }
                names.add(name);
                intents.add(new Intent().setData(Uri.fromFile(apk)).putExtra("split_id", name));
                total += apk.length();
            }
            if (names.isEmpty()) {
                callback.onError(error(ERROR_INVALID_REQUEST));
                return;
            }
            final int sessionId;
            final long totalBytes = total;
            synchronized (SplitInstallServiceImpl.this) {
                sessionId = ++lastSessionId;
                Bundle state = new Bundle();
                state.putInt("session_id", sessionId);
                state.putInt("status", 1);
                state.putLong("total_bytes_to_download", totalBytes);
                state.putStringArrayList("module_names", names);
                state.putStringArrayList("languages", new ArrayList<>());
                state.putParcelableArrayList("split_file_intents", new ArrayList<>());
                sessions.put(sessionId, state);
            }
            callback.onStartInstall(sessionId, new Bundle());
            handler.post(() -> publish(packageName, sessionId, 1, 0));
            handler.post(() -> publish(packageName, sessionId, 2, 0));
            handler.post(() -> {
                synchronized (SplitInstallServiceImpl.this) {
                    sessions.get(sessionId).putParcelableArrayList("split_file_intents", intents);
                }
                publish(packageName, sessionId, 3, totalBytes);
            });
        }

        @Override
        public void cancelInstall(String packageName, int sessionId, Bundle options,
                                  ISplitInstallServiceCallback callback) throws RemoteException {
            synchronized (SplitInstallServiceImpl.this) {
                Bundle state = sessions.get(sessionId);
                if (state == null) {
                    callback.onError(error(ERROR_SESSION_NOT_FOUND));
                    return;
                }
                int status = state.getInt("status");
                if (status != 1 && status != 2) {
                    callback.onError(error(ERROR_INVALID_REQUEST));
                    return;
                }
                state.putInt("status", 7);
                sendBroadcast(new Intent(UPDATE_ACTION).setPackage(packageName).putExtra("session_state", new Bundle(state)));
            }
            callback.onCancelInstall(sessionId, new Bundle());
        }

        @Override
        public void getSessionState(String packageName, int sessionId, ISplitInstallServiceCallback callback) throws RemoteException {
            Bundle state;
            synchronized (SplitInstallServiceImpl.this) {
                state = sessions.get(sessionId);
                state = state == null ? null : new Bundle(state);
            }
            if (state == null) {
                callback.onError(error(ERROR_SESSION_NOT_FOUND));
            } else {
                callback.onGetSession(sessionId, state);
            }
        }

        @Override
        public void getSessionStates(String packageName, ISplitInstallServiceCallback callback) throws RemoteException {
            List<Bundle> states = new ArrayList<>();
            synchronized (SplitInstallServiceImpl.this) {
                for (Bundle state : sessions.values()) {
                    states.add(new Bundle(state));
                }
            }
            callback.onGetSessionStates(states);
        }

        @Override
        public void deferredInstall(String packageName, List<Bundle> modules, Bundle options,
                                    ISplitInstallServiceCallback callback) throws RemoteException {
            callback.onDeferredInstall(new Bundle());
        }

        @Override
        public void deferredUninstall(String packageName, List<Bundle> modules, Bundle options,
                                      ISplitInstallServiceCallback callback) throws RemoteException {
            callback.onDeferredUninstall(new Bundle());
        }
    }
}
