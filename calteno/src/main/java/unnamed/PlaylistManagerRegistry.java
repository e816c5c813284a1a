/*
 * Keeps one shared list of PlaylistManager objects, reached through getInstance, which returns the
 * instance built by the nested holder class. addManager appends a manager only if the list does
 * not already contain an equal one, so repeated registration leaves a single entry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.playlist.PlaylistManager;

import java.util.ArrayList;
import java.util.List;

public class PlaylistManagerRegistry {

    private static transient IpChange $ipChange;

    @NonNull
    public final List<PlaylistManager> playlistManagers;

    @NonNull
    public static PlaylistManagerRegistry getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "22412")) {
            return (PlaylistManagerRegistry) $ipChange.ipc$dispatch("22412", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }


    private PlaylistManagerRegistry() {
        playlistManagers = new ArrayList<>();
    }

    public void addManager(PlaylistManager playlistManager) {
        if (AndroidInstantRuntime.support($ipChange, "22373")) {
            $ipChange.ipc$dispatch("22373", new Object[]{this, playlistManager});
        } else if (!playlistManagers.contains(playlistManager)) {
            playlistManagers.add(playlistManager);
        }
    }

    /**
     * The JVM builds instance when this class is first initialized, normally on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final PlaylistManagerRegistry instance = new PlaylistManagerRegistry();

        private SingletonHolder() {
        }

        public static PlaylistManagerRegistry getInstance() {
            return instance;
        }
    }
}
