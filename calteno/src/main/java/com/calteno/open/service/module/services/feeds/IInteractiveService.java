/*
 * Contract for an interactive panel's extra view: it returns a never-null view from a context,
 * optional string map and optional callback, and exposes init, data readiness, a logo string and a
 * retry hook.
 */
package com.calteno.open.service.module.services.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IInteractiveService {

    @NonNull
    View getInteractivePanelExtraView(@NonNull Context context, @Nullable Map<String, String> scMap,
                                      @Nullable OnPanelExtraViewCallback callback);

    boolean isPanelExtraDataReady();

    String getPanelExtraViewLogo();

    void onRetryLoading();

    void init();

    /**
     * Reports through onActiveStateChanged whether the panel is empty, and signals through
     * onNavigated when a navigation happened.
     */
    interface OnPanelExtraViewCallback {

        void onActiveStateChanged(boolean isEmpty);

        void onNavigated();
    }
}
