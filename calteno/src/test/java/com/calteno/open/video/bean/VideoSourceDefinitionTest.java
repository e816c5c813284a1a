package com.calteno.open.video.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.video.util.DefinitionUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import unnamed.Definition;

/**
 * A video card's play source picks its definition when it is built: the one the user chose for this session, else the
 * first playable one; the list shown keeps one entry a definition, RTS first.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSourceDefinitionTest {

    private static Definition definition(int code, boolean enabled, String streamType) {
        Definition definition = new Definition();
        definition.setCode(code);
        definition.setEnabled(enabled);
        definition.setStreamType(streamType);
        return definition;
    }

    @After
    public void forgetTheUsersChoice() {
        DefinitionUtil.vodDefinition = DefinitionUtil.VideoDefinitionType.VIDEO_DEFINITION_UNKNOWN;
    }

    @Test
    public void aCardsSourcePlaysTheChosenDefinitionOrElseTheFirstPlayableOne() {
        List<Definition> definitions = Arrays.asList(definition(2, false, "HLS"), definition(3, true, "HLS"),
                definition(6, true, "HLS"));

        VideoSource firstPlay = new VideoSource.VideoSourceBuilder().withDefinitions(definitions).build();
        DefinitionUtil.setDefinition(firstPlay, 6);
        VideoSource afterChoice = new VideoSource.VideoSourceBuilder().withDefinitions(definitions).build();

        assertEquals(3, firstPlay.getSelectedDefinition().getCode());
        assertFalse(firstPlay.isCached());
        assertEquals(6, afterChoice.getSelectedDefinition().getCode());
        // A VOD 4K definition can be switched up to.
        assertTrue(afterChoice.isCached());
    }

    @Test
    public void theDefinitionListKeepsOneEntryACodeTakingTheRtsStreamFirst() {
        Definition rts = definition(4, true, "RTS");

        List<Definition> shown = DefinitionUtil.filterDefinitions(Arrays.asList(definition(4, true, "HLS"),
                definition(3, true, "HLS"), rts));

        assertEquals(2, shown.size());
        assertEquals(rts, shown.get(0));
        assertEquals(3, shown.get(1).getCode());
        assertEquals(2, DefinitionUtil.indexOfDefinition(Arrays.asList(definition(4, true, "HLS"),
                definition(3, true, "HLS"), rts), 4));
    }
}
