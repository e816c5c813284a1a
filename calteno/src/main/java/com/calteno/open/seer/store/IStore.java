package com.calteno.open.seer.store;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.store.interfaces.ILogDbChangeListener;
import com.calteno.open.seer.tracker.EventItem;

import java.util.List;

public interface IStore {
    void postEvent(EventItem eventItem);

    void queryLog(LogCategory category, IQueryCallback callback, int limit);

    void delete(boolean synDb, List<Long> ids);

    void registerLogDbChangeListener(ILogDbChangeListener listener);

    void unregisterLogDbChangeListener(ILogDbChangeListener listener);

    interface IQueryCallback {
        void onCallback(List<EventItem> items);
    }
}
