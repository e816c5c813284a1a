/*
 * Base for handlers of nullable CacheEntry2 lists: subclasses must implement processList, while
 * handleList is an optional hook that does nothing unless overridden.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class AbstractListHandler {

    public void handleList(@Nullable List<CacheEntry2> entryList) {
        // Default implementation does nothing.
    }

    public abstract void processList(@Nullable List<CacheEntry2> entryList);
}
