package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The anchor room's gift post: a type 3 card with pictures (FeedCardChecks.isType3WithItems, which
 * no other row takes), its text and first pictures.
 */
public class GiftItemBinder extends AnchorImageItemBinder {

    public GiftItemBinder(@Nullable HashMap<String, String> statMap) {
        super(statMap);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType3WithItems((FeedItem2) item);
    }
}
