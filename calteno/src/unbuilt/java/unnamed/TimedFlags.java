/*
 * Holder for an enabled flag, a PlaybackInfo and a list of Long timestamps in public final fields.
 * The constructor stores the list reference as passed, so callers share that list.
 */
package unnamed;

import java.util.LinkedList;

public class TimedFlags {

    public final LinkedList<Long> timestamps;
    public final PlaybackInfo info;
    public final boolean enabled;

    public TimedFlags(boolean enabled, PlaybackInfo info, LinkedList<Long> timestamps) {
        this.enabled = enabled;
        this.info = info;
        this.timestamps = timestamps;
    }

    public LinkedList<Long> getTimestamps() {
        return timestamps;
    }

    public PlaybackInfo getInfo() {
        return info;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
