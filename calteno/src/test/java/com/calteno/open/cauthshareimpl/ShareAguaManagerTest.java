package com.calteno.open.cauthshareimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share rule that adds share parameters only to links whose host is on the share config's white list. */
@RunWith(RobolectricTestRunner.class)
public class ShareAguaManagerTest {

    @Test
    public void shareParamsGoOnlyToWhitelistedHosts() {
        assertTrue(ShareAguaManager.enableAddShareParams("https://news.portal.example/item/1"));
        assertFalse(ShareAguaManager.enableAddShareParams("https://elsewhere.example/item/1"));
    }
}
