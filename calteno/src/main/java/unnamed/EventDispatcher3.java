/*
 * Singleton that sends a list of feed items to one of two listener groups. dispatch puts feedId
 * into a config map under FEED_ID and sets enabled from isFeed. It then calls the inner listener,
 * which picks the feed listeners or the default listeners from strategies and calls each one in
 * turn.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class EventDispatcher3 {
    public boolean enabled;
    public DispatchListener listener;
    public ListenerGroups strategies = new ListenerGroups();

    public void dispatch(List<FeedItemWrapper> data, long feedId, boolean isFeed) {
        HashMap<Integer, Object> config = new HashMap<>();
        config.put(DispatchListener.Keys.FEED_ID, feedId);
        // enabled is shared state that the inner listener reads, so it must be set before
        // onDispatch runs.
        enabled = isFeed;
        listener.onDispatch(data, config);
    }

    public final void initListener() {
        listener = new DispatchListener() {
            @Override
            public void onDispatch(List<FeedItemWrapper> data, HashMap<Integer, Object> config) {
                List<DispatchListener> concreteStrategies = enabled ? strategies.getFeedListeners() : strategies.getDefaultListeners();
                for (DispatchListener strategy : concreteStrategies) {
                    strategy.onDispatch(data, config);
                }
            }
        };
    }

    private EventDispatcher3() {
        initListener();
    }

    /**
     * The nested holder class creates the instance on first use of getInstance.
     */
    public static final class Holder {
        public static final EventDispatcher3 INSTANCE = new EventDispatcher3();

        private Holder() {
        }
    }

    public static EventDispatcher3 getInstance() {
        return Holder.INSTANCE;
    }
}
