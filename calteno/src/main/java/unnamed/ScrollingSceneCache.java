package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.live.player.LiveScrollingSceneController;

/**
 * Kept by a live room's view model for its scrolling-scene layer across player switches: whether the
 * scene was shown, and the room and marquee position it was left at.
 */
public class ScrollingSceneCache {
    private boolean shown;
    @Nullable
    private LiveScrollingSceneController.ScrollingSceneCacheEntry entry;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Nullable
    public LiveScrollingSceneController.ScrollingSceneCacheEntry getEntry() {
        return entry;
    }

    public void setEntry(@Nullable LiveScrollingSceneController.ScrollingSceneCacheEntry entry) {
        this.entry = entry;
    }
}
