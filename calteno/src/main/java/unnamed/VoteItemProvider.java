package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The two sides the VS vote views of commonui.vote start with, before any vote info arrives (as VoteUtils gives
 * them to feedsimpl's twins as CacheEntry2).
 */
public class VoteItemProvider {
    public static List<ScoreItem> getDefaultItems() {
        List<ScoreItem> items = new ArrayList<>(2);
        items.add(ScoreItem.newBuilder().build());
        items.add(ScoreItem.newBuilder().build());
        return items;
    }
}
