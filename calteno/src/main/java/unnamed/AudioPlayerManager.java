/*
 * Keeps at most one audio player wrapper per PlayType, creating each lazily through
 * AudioPlayerFactory and stopping then releasing wrappers when they are dropped one at a time or
 * all together. Each method first offers the call to the IpChange hook, and when the hook reports
 * support its result replaces the body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.model.PlayType;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayerManager {
    private static transient IpChange $ipChange;
    public Map<PlayType, IAudioPlayerWrapper> wrappers = new HashMap<>();

    public IAudioPlayerWrapper getOrCreateWrapper(PlayType playType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7203")) {
            return (IAudioPlayerWrapper) change.ipc$dispatch("7203", new Object[]{this, playType});
        }
        // The first request for a type builds and caches the wrapper, and later requests return
        // that same instance until it is released.
        IAudioPlayerWrapper wrapper = wrappers.get(playType);
        if (wrapper == null) {
            wrapper = AudioPlayerFactory.create(playType);
            wrappers.put(playType, wrapper);
        }
        return wrapper;
    }

    public void releaseAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7281")) {
            change.ipc$dispatch("7281", new Object[]{this});
            return;
        }
        for (IAudioPlayerWrapper wrapper : wrappers.values()) {
            wrapper.stop();
            wrapper.release();
        }
        // The map is cleared only after the loop, so the next getOrCreateWrapper for any type
        // builds a fresh wrapper.
        wrappers.clear();
    }

    public void releaseWrapper(IAudioPlayerWrapper y) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7291")) {
            change.ipc$dispatch("7291", new Object[]{this, y});
            return;
        }
        for (Map.Entry<PlayType, IAudioPlayerWrapper> entry : wrappers.entrySet()) {
            // Matches by identity, not equals, and a wrapper that is not in the map is neither
            // stopped nor released.
            if (entry.getValue() == y) {
                wrappers.remove(entry.getKey());
                y.stop();
                y.release();
                // Leaving the loop right after remove keeps the HashMap iterator from stepping
                // over a changed map, which would throw ConcurrentModificationException. It also
                // means only the first key holding this wrapper is removed.
                break;
            }
        }
    }
}
