package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A definition is an HDR video by the HDR type its player stores in it (through setDuration) or by code 16; while
 * the HDR check is switched off (the config's default) every definition counts as playable.
 */
@RunWith(RobolectricTestRunner.class)
public class HdrUtilsTest {

    private static Definition definition(int code, int hdrType) {
        Definition definition = new Definition();
        definition.setCode(code);
        definition.setDuration(hdrType);
        return definition;
    }

    @Test
    public void aDefinitionIsHdrByItsStoredTypeOrCode16AndPlayableWhileTheCheckIsOff() {
        assertTrue(HdrUtils.isHdrVideo(definition(4, 1)));
        assertTrue(HdrUtils.isHdrVideo(definition(4, 2)));
        assertTrue(HdrUtils.isHdrVideo(definition(16, 0)));
        assertFalse(HdrUtils.isHdrVideo(definition(4, 0)));
        assertFalse(HdrUtils.isHdrVideo(null));
        assertTrue(HdrUtils.isHdrSupported(definition(4, 1)));
        assertTrue(HdrUtils.isHdrSupported(null));
    }
}
