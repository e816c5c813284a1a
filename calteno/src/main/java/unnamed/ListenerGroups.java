package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * EventDispatcher3's listeners: those told of a channel's whole cache, and those told of each new batch.
 */
public class ListenerGroups {

    public final List<DispatchListener> feedListeners = new ArrayList<>();
    public final List<DispatchListener> defaultListeners = new ArrayList<>();

    public List<DispatchListener> getFeedListeners() {
        return feedListeners;
    }

    public List<DispatchListener> getDefaultListeners() {
        return defaultListeners;
    }
}
