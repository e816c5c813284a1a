package com.dalvofen.comm.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad's click-through page: started as the ad views start it, it opens the ad's link under the
 * title; its back button goes back in the page's history first and closes the page after.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void clickThroughOpensTheLinkAndBackLeavesThePageHistoryFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AdActivity.start(app, "广告", "http://127.0.0.1/ad/landing.html");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, started).setup();
        AdActivity page = controller.get();
        assertEquals("http://127.0.0.1/ad/landing.html", shadowOf(page.webView).getLastLoadedUrl());
        ViewGroup bar = (ViewGroup) ((ViewGroup) page.webView.getParent()).getChildAt(0);
        assertEquals("广告", ((TextView) bar.getChildAt(1)).getText().toString());

        // The page followed a link inside the ad.
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1/ad/landing.html");
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1/ad/next.html");
        Button back = (Button) bar.getChildAt(0);
        back.performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
