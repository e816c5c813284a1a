/*
 * Keeps a process-wide registry of Flutter view containers, reached through a holder-class
 * singleton. It keeps two structures apart. containerMap indexes containers by a string key and is
 * filled only through putContainer. activeContainers is an ordered list where pushContainer moves
 * a container to the end, so the last element is the most recently pushed. removeContainer is the
 * only method that updates both. Neither structure is synchronized.
 */
package unnamed;

import android.app.Activity;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FlutterContainerManager {

    //key为url，value为container实例
    public final Map<String, FlutterViewContainer> containerMap = new HashMap<>();

    //只记录活跃的container
    public final LinkedList<FlutterViewContainer> activeContainers = new LinkedList<>();

    public static FlutterContainerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FlutterContainerManager() {

    }

    /**
     * Pushing a container that is already active first removes its old position, so each container
     * appears at most once and the order reflects the latest push. The url is only null-checked,
     * never stored.
     */
    public void pushContainer(String url, FlutterViewContainer container) {
        if (url == null || container == null) {
            return;
        }

        if (activeContainers.contains(container)) {
            activeContainers.remove(container);
        }

        activeContainers.add(container);
    }

    public void putContainer(String url, FlutterViewContainer container) {
        containerMap.put(url, container);
    }

    /**
     * Returns null when uid is absent, and also when uid is present but mapped to null.
     */
    public FlutterViewContainer getContainer(String uid) {
        if (containerMap.containsKey(uid)) {
            return containerMap.get(uid);
        }
        return null;
    }

    public int getContainerCount() {
        return containerMap.size();
    }

    /**
     * Walks from newest to oldest and returns the first container that is also an Activity,
     * skipping the others. An empty list or a list with no Activity gives null.
     */
    public FlutterViewContainer getTopActivityContainer() {
        int count = activeContainers.size();

        if (count == 0) {
            return null;
        }
        for (int i = count - 1; i >= 0; i--) {
            FlutterViewContainer container = activeContainers.get(i);
            if (container instanceof Activity) {
                return container;
            }
        }
        return null;
    }

    public FlutterViewContainer getTopContainer() {
        return activeContainers.size() > 0 ? activeContainers.getLast() : null;
    }

    public boolean isActive(FlutterViewContainer container) {
        return activeContainers.contains(container);
    }

    /**
     * An unknown uid makes the map return null, and removing null from the list changes nothing
     * because pushContainer never adds null.
     */
    public void removeContainer(String uid) {
        if (uid == null) {
            return;
        }

        FlutterViewContainer container = containerMap.remove(uid);
        activeContainers.remove(container);
    }

    public static class InstanceHolder {
        public static final FlutterContainerManager INSTANCE = new FlutterContainerManager();

        private InstanceHolder() {
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("activeContainers=" + activeContainers.size() + ", [");
        activeContainers.forEach(c -> s.append(c.getUrl() + ","));
        s.append("]");
        return s.toString();
    }
}
