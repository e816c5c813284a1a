/*
 * Contract for producing video frame snapshots for a source at a given width and height: starting,
 * creating SnapshotAdapter instances, querying duration, clearing caches for one source or all of
 * them, and batching requests.
 */
package com.uc.flutterllvo.adapter;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISnapshotGeneratorInvokeInterface {
    boolean start(String source, int width, int height);
    SnapshotAdapter newSnapshot(Context context);
    long getVideoDuration(String source, int width, int height);
    boolean clearCache(String source, int width, int height);
    boolean clearCache();
    /**
     * Delivers its outcome through the Flutter MethodChannel.Result rather than a return value.
     */
    void generatePicture(String source, int width, int height, long timeUs, MethodChannel.Result result);
    void batchRequestSnapshot(ArrayList<HashMap> params, int width, int height);
}
