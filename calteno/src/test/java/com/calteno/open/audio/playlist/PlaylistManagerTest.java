package com.calteno.open.audio.playlist;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calteno.open.audio.config.CycleMode;
import com.calteno.open.audio.model.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {

    @Test
    public void nextAndPreviousWrapAroundTheListAndSingleCycleRepeatsUntilTheTrackEnds() {
        PlayItem first = item("1");
        PlayItem second = item("2");
        PlayItem third = item("3");
        PlaylistManager manager = new PlaylistManager();
        manager.updatePlayList(Arrays.asList(first, second, third));
        manager.selectItem(third);

        // All cycle, the default: past the tail comes the head, before the head the tail.
        assertSame(first, manager.getNextItem(false));
        manager.selectItem(first);
        assertSame(third, manager.getPreviousItem());

        // Single cycle: a "next" click keeps the track, its end goes on to the next one.
        manager.audioConfig.cycleMode = CycleMode.SingleCycle;
        assertSame(first, manager.getNextItem(false));
        assertSame(second, manager.getNextItem(true));
    }

    @Test
    public void beforeAnyTrackIsChosenPreviousGivesTheTailAndSingleCycleGivesNone() {
        PlayItem first = item("1");
        PlayItem third = item("3");
        PlaylistManager manager = new PlaylistManager();
        // A list set with no track chosen yet: no current track.
        manager.updatePlayList(Arrays.asList(first, item("2"), third));

        assertSame(third, manager.getPreviousItem());
        manager.audioConfig.cycleMode = CycleMode.SingleCycle;
        assertNull(manager.getNextItem(false));
    }

    private static PlayItem item(String id) {
        PlayItem item = new PlayItem();
        item.itemId = id;
        item.name = "track " + id;
        return item;
    }
}
