package com.calteno.open.imageknife.interfaces;

import com.bumptech.glide.load.DataSource;

import java.util.Map;

import unnamed.ViewItemInfo;

/**
 * Receives what ImageLoadReporter reports of each load: its end, big images and named states.
 */
public interface ImageKnifeMonitor {
    void onLoadBigImage(String loaderName, String url, int type, int width, int height, int size);

    void onLoadFinish(int code, String url, String message, ViewItemInfo info);

    void onState(String name, String state, Map<String, String> args);

    class DataSourceConverter {
        /** The name a load's data source is reported under. */
        public static String toName(DataSource dataSource) {
            return dataSource == null ? "unknown" : dataSource.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
