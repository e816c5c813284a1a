package com.calteno.open.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that watches the players made for it hears each one its activity gets, until the page is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaProviderFactoryTest {

    @Test
    public void aPageHearsThePlayersMadeForItsActivityUntilItIsDestroyed() {
        ActivityController<ComponentActivity> page = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<Activity> heard = new ArrayList<>();
        MediaProviderFactory.registerListener(page.get(), heard::add);

        assertNotNull(MediaProviderFactory.createMediaProvider(page.get()));
        MediaProviderFactory.createMediaProvider(null);
        assertEquals(1, heard.size());
        assertEquals(page.get(), heard.get(0));

        page.pause().stop().destroy();
        MediaProviderFactory.createMediaProvider(page.get());
        assertEquals(1, heard.size());
    }
}
