/*
 * Mutable holder for a labelled region's bounds, URL, visibility and start/end times.
 */
package unnamed;

import android.graphics.RectF;

public final class DisplayRegionInfo {
    public RectF bounds;
    public long endTime;
    public String label;
    public long startTime;
    public String url;
    public boolean visible;
}
