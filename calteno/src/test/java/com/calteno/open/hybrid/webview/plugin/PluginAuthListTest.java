package com.calteno.open.hybrid.webview.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsonUtils;
import unnamed.PluginAuthChecker;

/** The JS API auth config, read as JsApiAuthManager reads it, then gating bridge calls by page host. */
@RunWith(RobolectricTestRunner.class)
public class PluginAuthListTest {

    @Test
    public void authJsonGatesBridgeCallsByLevelAndHost() {
        String json = "{\"enable\":true,"
                + "\"js_api_list\":{\"user\":{\"getToken\":{\"level\":\"private\"},\"toast\":{\"level\":\"public\"}}},"
                + "\"domain_white_list\":{\"private\":[\"calteno.com\"]},"
                + "\"domain_block_list\":{\"public\":[\"bad.example\"]}}";
        PluginAuthList list = JsonUtils.fromJson(json, PluginAuthList.class);
        assertEquals(JSAPILevel.PRIVATE, list.getLevel("user", "getToken"));

        PluginAuthChecker checker = new PluginAuthChecker();
        checker.setAuthList(list);
        assertTrue(checker.isAuthorized("user.getToken", "user", "getToken", "https://m.calteno.com/a"));
        assertFalse(checker.isAuthorized("user.getToken", "user", "getToken", "https://other.example/a"));
        assertTrue(checker.isAuthorized("user.toast", "user", "toast", "https://other.example/a"));
        assertFalse(checker.isAuthorized("user.toast", "user", "toast", "https://bad.example/a"));
    }
}
