/*
 * Abstract receiver for a possibly null ScoreItem list; notifyItems does nothing unless
 * overridden.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class ItemListCallback {
    public abstract void onItemsUpdated(@Nullable List<ScoreItem> items);

    public void notifyItems(@Nullable List<ScoreItem> items) {
    }
}
