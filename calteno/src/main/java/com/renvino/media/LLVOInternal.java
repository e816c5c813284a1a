/*
 * Process-wide static holder for the application context, the bound IMediaService proxy and the
 * filter generator. bindService binds the given Service and records stat stages 1, 2 and 3 for the
 * bind request, connect and disconnect. It keeps the proxy in MediaService while the service is
 * connected, and finish forwards to that proxy when one exists.
 */
package com.renvino.media;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.renvino.media.service.IMediaService;
import com.renvino.media.service.LLVOIMediaConnectListener;
import com.renvino.media.stat.LLVOStatHelper;

public class LLVOInternal {
    public static Context AppContext;
    public static IMediaService MediaService;
    private static LLVOFilterGenerateAdapter mFilterGenerator;

    public static void bindService(Context context, Class<? extends Service> service, LLVOIMediaConnectListener listener) {
        ServiceConnection serviceConnection = new ServiceConnection() {

            // Publishes the proxy before notifying the listener, so the listener can already use
            // MediaService.
            public void onServiceConnected(ComponentName className, IBinder iBinder) {
                LLVOInternal.MediaService = IMediaService.Stub.asInterface(iBinder);
                LLVOStatHelper.statStartProcessStage(2);
                String str = "LLVOInternal onServiceConnected listener : " + listener;
                LLVOIMediaConnectListener connectListener = listener;
                if (connectListener != null) {
                    connectListener.onServiceConnected();
                }
            }

            // The listener runs before MediaService is cleared, so it still sees the old proxy.
            public void onServiceDisconnected(ComponentName className) {
                String str = "LLVOInternal onServiceDisconnected listener : " + listener;
                LLVOStatHelper.statStartProcessStage(3);
                LLVOIMediaConnectListener connectListener = listener;
                if (connectListener != null) {
                    connectListener.onServiceDisconnected();
                }
                LLVOInternal.MediaService = null;
            }
        };
        Intent intent = new Intent();
        intent.setClass(context, service);
        // Flag 1 is Context.BIND_AUTO_CREATE. Stage 1 is recorded right after the request, before
        // any connection callback.
        context.bindService(intent, serviceConnection, 1);
        LLVOStatHelper.statStartProcessStage(1);
    }

    /**
     * Does nothing when no service is connected, and a RemoteException from the remote side is
     * ignored.
     */
    public static void finish() {
        IMediaService iMediaService = MediaService;
        if (iMediaService != null) {
            try {
                iMediaService.finish();
            } catch (RemoteException e) {
            }
        }
    }

    public static LLVOFilterGenerateAdapter getFilterGenerator() {
        return mFilterGenerator;
    }

    public static void setAppContext(Context appContext) {
        AppContext = appContext;
    }

    public static void setFilterGenerator(LLVOFilterGenerateAdapter generator) {
        mFilterGenerator = generator;
    }
}
