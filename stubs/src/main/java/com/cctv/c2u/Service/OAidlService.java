/*
 * Stand-in for the C2U push client's OAidlService (com.cctv.c2u, not served by any registry here): the push
 * service is not rebuilt; binding does nothing, no client id is ever given and no message is waiting.
 */
package com.cctv.c2u.Service;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class OAidlService {
    private static final OAidlService INSTANCE = new OAidlService();

    public static OAidlService getInstance() {
        return INSTANCE;
    }

    public void bindAidlService(Context context, ServiceConnection connection) {
    }

    public String getClientId(Context context) throws RemoteException {
        return null;
    }

    public List<byte[]> getMessage(Context context) throws RemoteException {
        return new ArrayList<byte[]>();
    }
}
