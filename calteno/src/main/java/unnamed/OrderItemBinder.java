package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The anchor room's post with two pictures. Which card kind the order row takes is given by no
 * file: read as the two-picture card, the one FeedCardChecks names that no other row takes.
 */
public class OrderItemBinder extends AnchorImageItemBinder {

    public OrderItemBinder(@Nullable HashMap<String, String> statMap) {
        super(statMap);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return FeedCardChecks.isFeedCard(item) && FeedCardChecks.isType0WithTwoItems((FeedItem2) item);
    }
}
