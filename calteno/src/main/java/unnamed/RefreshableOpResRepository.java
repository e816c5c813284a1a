/*
 * Extends the theme resource repository with helpers that skip redundant key switches, peek at or
 * test the loaded entries, cancel downloads and mark entries not ready.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.theme.OpResRepository;

/**
 * 可刷新的资源仓库
 */
public class RefreshableOpResRepository extends OpResRepository {

    public RefreshableOpResRepository(@NonNull String currentKey, @NonNull IRefreshListener refreshListener) {
        super(currentKey, refreshListener);
    }

    /**
     * Keys compare case-insensitively, so switching from "dark" to "Dark" returns early and the
     * parent's setCurrent never runs.
     */
    @Override
    public void setCurrent(@NonNull String next) {
        if (next.equalsIgnoreCase(this.currentKey)) {
            return;
        }
        super.setCurrent(next);
    }

    /**
     * Returns whichever value the entries map's iterator yields first.
     */
    @Nullable
    public ResourceInfo getFirstItem() {
        if (!CollectionUtils3.isMapEmpty(entries)) {
            return entries.entrySet().iterator().next().getValue();
        } else {
            return null;
        }
    }

    public boolean isItemsEmpty() {
        return CollectionUtils3.isMapEmpty(entries);
    }

    public void stopDownload() {
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }

    /**
     * A null entries map is skipped; otherwise both readiness flags are cleared on every entry.
     */
    public void resetItemStates() {
        if (entries != null) {
            for (ResourceInfo info : entries.values()) {
                info.entryMapReady = false;
                info.remoteResReady = false;
            }
        }
    }
}
