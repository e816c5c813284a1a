package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ScreenRotateStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.SpeedPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.TVAudioPlayStatus;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendStateManagerTest {
    public static Map<Class<? extends IState>, IState> factoryDefaults() {
        // The state dimensions and defaults the player component factory gives a card's player.
        Map<Class<? extends IState>, IState> states = new HashMap<>();
        states.put(HoverStatus.class, HoverStatus.HoverOff);
        states.put(PlayStatus.class, PlayStatus.Prepare);
        states.put(DisplayStatus.class, DisplayStatus.MiniScreen);
        states.put(LockStatus.class, LockStatus.UnLock);
        states.put(ExtendStatus.class, ExtendStatus.None);
        states.put(PlayExtendStatus.class, PlayExtendStatus.None);
        states.put(MultiScreenConnectStatus.class, MultiScreenConnectStatus.DisConnected);
        states.put(MultiScreenPlayStatus.class, MultiScreenPlayStatus.Destroy);
        states.put(ScreenRotateStatus.class, ScreenRotateStatus.Top);
        states.put(PlayerModelStatus.class, PlayerModelStatus.CommonModel);
        states.put(NetWorkLockStatus.class, NetWorkLockStatus.NetWorkUnLock);
        states.put(FloatingModelStatus.class, FloatingModelStatus.CommonModel);
        states.put(LivePlayerStatus.class, LivePlayerStatus.LIVE);
        states.put(TVAudioPlayStatus.class, TVAudioPlayStatus.Idle);
        states.put(SpeedPlayStatus.class, SpeedPlayStatus.None);
        return states;
    }

    @Test
    public void theLockEventLocksAndUnlocksAndALockedPlayerSwallowsTouches() {
        ExtendStateManager manager = new ExtendStateManager(null, factoryDefaults());
        assertFalse(manager.handleEvent(10032, null, null));

        assertTrue(manager.handleEvent(10019, null, null));
        assertEquals(LockStatus.Locked, manager.getState(LockStatus.class));
        assertTrue(manager.handleEvent(10032, null, null));

        manager.handleEvent(10019, null, null);
        assertEquals(LockStatus.UnLock, manager.getState(LockStatus.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void thePlayerNeedsItsDisplayDimension() {
        Map<Class<? extends IState>, IState> states = factoryDefaults();
        states.remove(DisplayStatus.class);
        new ExtendStateManager(null, states);
    }
}
