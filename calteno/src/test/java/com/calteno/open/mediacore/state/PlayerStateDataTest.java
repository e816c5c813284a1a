package com.calteno.open.mediacore.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStateDataTest {
    private static final int PLAY_BUTTON = 1;

    /** A control's look is picked by the play state and the display state together. */
    private PlayerStateData<String> playButton(List<String> shown) {
        PlayerStateData<String> data = new PlayerStateData<>();
        assertTrue(data.setStateClasses(Arrays.asList(PlayStatus.class, DisplayStatus.class)));
        data.setPrimaryKeys(PLAY_BUTTON);
        data.setDimensionConditions(PlayStatus.Playing.value(), 0).fillValues("pause");
        data.setDimensionConditions(PlayStatus.Paused.value() | PlayStatus.Completed.value(), DisplayStatus.FullScreen.value())
                .fillValues("play-full");
        data.setListener((key, value) -> shown.add(value));
        return data;
    }

    @Test
    public void eachDimensionCountsItsOwnStatesAsBits() {
        assertEquals(511, PlayStatus.ALL);
        assertEquals(3, DisplayStatus.ALL);
        assertEquals(2047, PlayerExtendStateData.ExtendStatus.ALL);
        assertEquals(16, PlayStatus.Playing.value());
        assertEquals(2, DisplayStatus.MiniScreen.value());
    }

    @Test
    public void playingThenPausedPicksTheValueOfTheCurrentStates() {
        List<String> shown = new ArrayList<>();
        PlayerStateData<String> data = playButton(shown);
        assertTrue(data.setState(PlayStatus.Playing, DisplayStatus.MiniScreen));
        assertEquals("pause", data.getMultiDimData().getValue(PLAY_BUTTON));

        data.updateState(DisplayStatus.class, DisplayStatus.FullScreen);
        data.updateState(PlayStatus.class, PlayStatus.Paused);
        assertEquals(Arrays.asList("pause", "play-full"), shown);

        data.updateState(DisplayStatus.class, DisplayStatus.MiniScreen);
        assertNull(shown.get(2));
    }

    @Test
    public void unchangedOrUnknownStatesNotifyNothing() {
        List<String> shown = new ArrayList<>();
        PlayerStateData<String> data = playButton(shown);
        data.setState(PlayStatus.Playing, DisplayStatus.FullScreen);
        data.updateState(PlayStatus.class, PlayStatus.Playing);
        data.updateState(PlayerExtendStateData.HoverStatus.class, PlayerExtendStateData.HoverStatus.HoverOn);
        assertTrue(shown.isEmpty());
        assertFalse(data.setState());
    }
}
