package com.calteno.open.support.plugin.download;

import android.content.Context;

import com.calteno.open.service.hub.ServiceCallback;

import java.util.Map;

/** The download manager that the /internal/download service hands its calls to. */
public interface IDownloadManager {
    void init(Context context);

    void downloadTask(Map map, ServiceCallback callback);

    void cancelTask(Map map, ServiceCallback callback);

    void cancelTaskGroup(Map map, ServiceCallback callback);
}
