package com.calteno.open.seer.base.queue;

import com.calteno.open.seer.port.config.LogCategory;

import java.util.List;

/**
 * Told when a queue has reached its limit (or its timer fired), with the items taken out of it.
 */
public interface IQueueLimitedListener<E> {
    void onLimited(LogCategory category, int count, List<E> items);
}
