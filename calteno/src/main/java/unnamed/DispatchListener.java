package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Hears each batch of feed items that a channel's cache takes in, with its config keyed by Keys.
 */
public interface DispatchListener {

    void onDispatch(List<FeedItemWrapper> data, HashMap<Integer, Object> config);

    final class Keys {
        public static final int FEED_ID = 1;

        private Keys() {
        }
    }
}
