package com.calteno.open.seer.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void parsesDecimalAndLowercaseHexElseDefault() {
        assertEquals(31, StringUtil.parseInt("0x1F", 7));
        assertEquals(-1, StringUtil.parseInt("0xFFFFFFFF", 7));
        assertEquals(7, StringUtil.parseInt("0X1F", 7));
        assertEquals(12, StringUtil.parseInt("12"));
    }

    @Test
    public void nullGivesEmptyString() throws Exception {
        assertEquals("", StringUtil.getNotNullString((JSONObject) null));
        assertEquals("{\"a\":1}", StringUtil.getNotNullString(new JSONObject().put("a", 1)));
    }
}
