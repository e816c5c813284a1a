// Stand-in for the UC web core's engine: the listeners told of the core's start steps. The system WebView core
// that stands in for it starts with the process, so no step is reported.
package com.uc.webview.export.extension;

import android.webkit.ValueCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class U4Engine {
    private static final List<ValueCallback<Integer>> sInitProcessCallbacks = new CopyOnWriteArrayList<>();

    public static void addInitProcessCallback(ValueCallback<Integer> callback) {
        sInitProcessCallbacks.add(callback);
    }
}
