package com.calteno.open.service.hub.notify;

import androidx.annotation.NonNull;

import unnamed.StyleConfig2;

/**
 * Observers attach either under an intfId or with no id. Each one comes off through the unregister
 * overload of the same shape. notifyEvent itself carries only the StyleConfig2, with no id.
 */
public interface INotifyService {

    /**
     * register intfObserver for the given id
     *
     * @param intfId      intf id
     * @param intfObserver intf callback
     */
    void registerObserver(@NonNull String intfId, @NonNull IEventObserver intfObserver);

    /**
     * register intfObserver
     *
     * @param intfObserver intf callback
     */
    void registerObserver(@NonNull IEventObserver intfObserver);

    /**
     * unregister intfObserver
     *
     * @param intfId      intf id
     * @param intfObserver intf callback
     */
    void unregisterObserver(@NonNull String intfId, @NonNull IEventObserver intfObserver);

    /**
     * unregister intfObserver
     *
     * @param intfObserver intf callback
     */
    void unregisterObserver(@NonNull IEventObserver intfObserver);

    /**
     * notify by register id
     *
     * @param eventStyleConfig2 eventStyleConfig2 info
     */
    void notifyEvent(@NonNull StyleConfig2 eventStyleConfig2);
}
