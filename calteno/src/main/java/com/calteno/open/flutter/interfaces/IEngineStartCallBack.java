/*
 * Callback that receives the started FlutterEngine, which is never null.
 */
package com.calteno.open.flutter.interfaces;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public interface IEngineStartCallBack {
    /**
     * FlutterEngine启动后回调
     */
    void onStart(@NonNull FlutterEngine flutterEngine);
}
