/*
 * Exposes download actions to the service hub under the route /internal/download. init sets up the
 * provider from DownloadManagerProvider.getDefault() with the context. Each annotated method
 * checks its map and hands the map and callback to that provider. A null map is answered here with
 * a "failed" result and never reaches the provider.
 */
package com.calteno.open.support.plugin.download;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadManagerProvider;
import unnamed.ObjectHolder;

@Route(group = "plugin", path = "/internal/download")
public class DownloadManager implements IService {
    public static final String TAG = "DownloadManager";

    /**
     * Key of the single entry in the map sent back by serviceCallback.
     */
    private static final String RESULT = "result";

    @Override
    public void init(Context context) {
        DownloadManagerProvider.getDefault().init(context);
    }

    @Method(name = "downloadTask")
    public static void downloadTask(Map map, ServiceCallback callback) {
        String str = "downloadTask map = " + map;
        if (map == null) {
            serviceCallback(callback, false);
            return;
        }
        // The callback goes along with the map, so the provider is the one that answers the caller
        // on this path.
        DownloadManagerProvider.getDefault().downloadTask(map, callback);
    }

    @Method(name = "cancelTask")
    public static void cancelTask(Map map, ServiceCallback callback) {
        if (map == null) {
            serviceCallback(callback, false);
            return;
        }
        DownloadManagerProvider.getDefault().cancelTask(map, callback);
    }

    @Method(name = "cancelTaskGroup")
    public static void cancelTaskGroup(Map map, ServiceCallback callback) {
        if (map == null) {
            serviceCallback(callback, false);
            return;
        }

        DownloadManagerProvider.getDefault().cancelTaskGroup(map, callback);
    }

    /**
     * Replies with a one-entry map, {"result": "success"} or {"result": "failed"}, wrapped by
     * ObjectHolder.of. Failure is still delivered through onSuccess, so callers must read the
     * result value to tell the cases apart. A null callback gets no reply.
     */
    private static void serviceCallback(ServiceCallback callback, boolean success) {
        Map<String, String> map = new HashMap<>();
        map.put(RESULT, success ? "success" : "failed");
        if (callback != null) {
            callback.onSuccess(ObjectHolder.of(map));
        }
    }
}
