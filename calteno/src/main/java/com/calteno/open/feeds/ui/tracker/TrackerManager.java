/*
 * Holds one shared map from a tracker class to the tracker registered for it. registerTracker
 * fills the map and returns this so calls can be chained. getTracker looks up the same class and
 * gives null when nothing was registered for it.
 */
package com.calteno.open.feeds.ui.tracker;

import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsTracker;

import java.util.HashMap;
import java.util.Map;

public class TrackerManager {
    public Map<Class<?>, IFeedsTracker> trackers = new HashMap<>();

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null arguments are skipped, and registering the same class again replaces its earlier
     * tracker.
     */
    public <T extends IFeedsTracker> TrackerManager registerTracker(Class<T> clazz, T tracker) {
        if (clazz != null && tracker != null) {
            trackers.put(clazz, tracker);
        }
        return this;
    }

    public <T extends IFeedsTracker> T getTracker(Class<T> clazz) {
        IFeedsTracker tracker = null;
        try {
            tracker = trackers.get(clazz);
        } catch (Exception ignored) {
        }

        return (T) tracker;
    }

    public interface SingletonHolder {
        TrackerManager INSTANCE = new TrackerManager();
    }
}
