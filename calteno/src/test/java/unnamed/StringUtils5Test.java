package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StringUtils5Test {

    @Test
    public void emptyBlankAndValidDifferOnWhitespaceAndTheWordNull() {
        assertTrue(StringUtils5.isEmpty(null));
        assertFalse(StringUtils5.isEmpty(" "));
        assertTrue(StringUtils5.isBlank(" \t"));
        assertFalse(StringUtils5.isValid("null"));
        assertFalse(StringUtils5.isValid("  "));
        assertTrue(StringUtils5.isValid("0"));
    }

    @Test
    public void concatAndJoinPutPartsInOrder() {
        assertEquals("a1null", StringUtils5.concat("a", 1, null));
        assertEquals("x,y,z", StringUtils5.join(Arrays.asList("x", "y", "z"), ","));
        assertEquals("", StringUtils5.join((Iterable<?>) null, ","));
    }

    @Test
    public void numbersThatDoNotParseGiveTheDefault() {
        assertEquals(12, StringUtils5.parseInt(" 12 "));
        assertEquals(-3, StringUtils5.parseInt("x", -3));
        assertEquals(0L, StringUtils5.parseLong(null));
        assertEquals(-1L, StringUtils5.parseIdOrNegative("abc"));
    }

    @Test
    public void timeIsReadAsMillisOrAsDate() {
        assertEquals(1700000000000L, StringUtils5.parseTime("1700000000000"));
        assertEquals(StringUtils5.parseTime("2024-01-02 03:04:05") + 1000,
                StringUtils5.parseTime("2024-01-02 03:04:06"));
        assertEquals(0L, StringUtils5.parseTime("yesterday"));
    }

    @Test
    public void kotlinDefaultArgumentHelpersHonourIgnoreCase() {
        assertTrue(StringUtils2.startsWith("7f010000", "7F", true, 2, null));
        assertFalse(StringUtils2.startsWith("7f010000", "7F", false, 2, null));
        assertFalse(StringUtils2.endsWith("ab", "xab", false, 2, null));
        assertEquals("1024", StringUtils2.replace("#1024#", "#", "", false, 4, null));
    }

    @Test
    public void versionsCompareByNumberNotByText() {
        assertEquals(1, AppVersionUtil.compare("1.10.0", "1.9"));
        assertEquals(0, AppVersionUtil.compare("2.0", "2.0.0"));
        assertEquals(10203L, StringUtils.parseVersion("1.2.3"));
    }
}
