package cn.ixtato.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseDataUtilTest {
    @Test
    public void parsesNumbersAndGivesZeroForEmptyOrBadInput() {
        assertEquals(42, ParseDataUtil.parseInt("42"));
        assertEquals(0, ParseDataUtil.parseInt("3000000000"));
        assertEquals(Long.valueOf(0L), ParseDataUtil.parseLong(""));
        assertEquals(0.0, ParseDataUtil.parseDouble("x1"), 0.0);
    }
}
