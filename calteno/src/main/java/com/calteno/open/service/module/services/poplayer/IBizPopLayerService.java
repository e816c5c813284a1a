/*
 * Defines the pop layer: it is initialised on a worker thread, then inserts records keyed by
 * BizType, id and Source, decides whether a pop view should show, and reports the home page's
 * current tab and channel ids.
 */
package com.calteno.open.service.module.services.poplayer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.DialogFragment;

import com.calteno.open.base.service.popup.PopupStateListener;

import java.util.Map;

public interface IBizPopLayerService {

    /**
     * Annotated for a worker thread, so init must be called away from the main thread.
     */
    @WorkerThread
    void init();

    boolean interceptByIme(@NonNull View view);

    @NonNull
    Map<String, Object> getViewFactoryEntities();

    void insertRecordIntoDatabase(@NonNull @BizType String bizType, @NonNull String id, @Source int source);

    boolean shouldShow(View popView);

    long getHomePageCurrentTabId();

    long getHomePageCurrentChannelId();

    /**
     * Takes an array, whose element the caller can still set after this call.
     */
    PopupStateListener createPopupStateListener4DialogShowAndHide(@NonNull final DialogFragment[] dialogRef);
}
