package com.alibaba.android.agua.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gray rules a namespace carries: each rule of an expression must pass for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class GrayFilterRulesTest {

    private static IFilterDataSupport device(final String system, final String version, final long now) {
        final IEnvironmentGetter environment = new IEnvironmentGetter() {
            public long getCurrentTimeStamp() { return now; }
            public String getVersion() { return version; }
            public String getOsVersion() { return "14"; }
            public String getSystem() { return system; }
        };
        return new IFilterDataSupport() {
            public IEnvironmentGetter environmentGetter() { return environment; }
            public IUserInfoGetter userInfoGetter() { return null; }
        };
    }

    private static boolean passes(String expression, long start, long end, IFilterDataSupport device) {
        List<IFilterStrategy> rules = new FilterStrategyFactory().generateStrategy(expression, start, end);
        for (IFilterStrategy rule : rules) {
            if (!rule.filter(device)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void versionAndSystemRulesAllMustPass() {
        String expression = "appVer >= 2.10 && os == android";
        assertEquals(2, new FilterStrategyFactory().generateStrategy(expression, 0, 0).size());
        assertTrue(passes(expression, 0, 0, device("android", "2.10.1", 0)));
        // Versions compare part by part: 2.9 is older than 2.10.
        assertFalse(passes(expression, 0, 0, device("android", "2.9", 0)));
        assertFalse(passes(expression, 0, 0, device("ios", "3.0", 0)));
    }

    @Test
    public void timeWindowAddsRulesOnTheClock() {
        assertTrue(passes("os == android", 100, 200, device("android", "1.0", 150)));
        assertFalse(passes("os == android", 100, 200, device("android", "1.0", 250)));
        assertFalse(passes("os == android", 100, 200, device("android", "1.0", 50)));
    }
}
