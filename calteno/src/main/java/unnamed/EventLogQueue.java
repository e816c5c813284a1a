/*
 * Abstract base queue that fixes BaseLogQueue's element type to EventItem and passes the limit
 * listener to its parent.
 */
package unnamed;

import com.calteno.open.seer.base.queue.BaseLogQueue;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.tracker.EventItem;

public abstract class EventLogQueue extends BaseLogQueue<EventItem> {

    public EventLogQueue(IQueueLimitedListener<EventItem> listener) {
        super(listener);
    }
}
