package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateManagerImplTest {
    private final List<String> changes = new ArrayList<>();

    private StateManagerImpl manager() {
        Map<Class<? extends IState>, IState> defaults = new HashMap<>();
        defaults.put(PlayStatus.class, PlayStatus.Idle);
        defaults.put(PlayExtendStatus.class, PlayExtendStatus.None);
        StateManagerImpl manager = new StateManagerImpl((cmd, data, extra) -> false, defaults);
        manager.registerListener(PlayStatus.class, (type, from, to) -> changes.add(from + ">" + to));
        return manager;
    }

    @Test
    public void videoGoesToPlayingAndPauseAndListenersHearEachChange() {
        StateManagerImpl manager = manager();
        manager.switchState(PlayStatus.Playing);
        manager.switchState(PlayStatus.Playing);
        manager.switchState(PlayStatus.Paused);
        assertEquals(PlayStatus.Paused, manager.getState(PlayStatus.class));
        assertEquals(List.of("Idle>Playing", "Playing>Paused"), changes);
    }

    @Test
    public void stoppedVideoCannotPlayWithoutStartingAgain() {
        StateManagerImpl manager = manager();
        manager.switchState(PlayStatus.Stopped);
        manager.switchState(PlayStatus.Playing);
        assertEquals(PlayStatus.Stopped, manager.getState(PlayStatus.class));

        manager.reset();
        assertEquals(PlayStatus.Idle, manager.getState(PlayStatus.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void defaultsMustNameThePlayStates() {
        new StateManagerImpl((cmd, data, extra) -> false, new HashMap<>());
    }

    @Test
    public void unregisteredListenerHearsNothingMore() {
        StateManagerImpl manager = manager();
        manager.unregisterListenerForAllState(manager.getCurListeners().get(PlayStatus.class).get(0));
        manager.switchState(PlayStatus.Playing);
        assertTrue(changes.isEmpty());
    }
}
