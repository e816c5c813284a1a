/*
 * Passes each database change event on to every registered listener, in the order they registered.
 * StoreRepository calls it from tasks on its executor, so the listeners run on that thread rather
 * than on the caller's.
 */
package com.calteno.open.seer.store.interfaces;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

import java.util.ArrayList;
import java.util.List;

public class LogDbChangeHandler implements ILogDbChangeListener {

    public List<ILogDbChangeListener> listeners = new ArrayList<>();

    @Override
    public void onLogCountChanged(LogCategory category, int rowChanged) {
        for (ILogDbChangeListener listener : listeners) {
            listener.onLogCountChanged(category, rowChanged);
        }

    }

    @Override
    public void onLogSaveFailed(LogTriggerInfo logTriggerInfo) {
        for (ILogDbChangeListener listener : listeners) {
            listener.onLogSaveFailed(logTriggerInfo);
        }
    }

    public void registerLogObserver(ILogDbChangeListener listener) {
        // Registration goes by equals, so a listener added twice is still called only once per
        // event and is gone after a single unregister.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLogObserver(ILogDbChangeListener listener) {
        listeners.remove(listener);
    }
}
