/*
 * Stand-in for the LLVO media engine's service interface (com.renvino.media, a native media engine
 * no registry serves): the binder the editor service hands out, reached in the same process.
 */
package com.renvino.media.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaService extends IInterface {
    void finish() throws RemoteException;

    abstract class Stub extends Binder implements IMediaService {
        private static final String DESCRIPTOR = "com.renvino.media.service.IMediaService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaService asInterface(IBinder binder) {
            return binder == null ? null : (IMediaService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
