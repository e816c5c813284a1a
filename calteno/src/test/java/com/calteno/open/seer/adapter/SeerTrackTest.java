package com.calteno.open.seer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.alibaba.bee.DBManager;
import com.calteno.open.seer.adapter.event.CustomEvent;
import com.calteno.open.seer.adapter.event.EventConstant;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder3;

@RunWith(RobolectricTestRunner.class)
public class SeerTrackTest {

    @Test
    public void trackedEventsReachTheLogDatabaseWhenTheQueueIsFull() throws Exception {
        // As the program's start does: the bee database layer (InitBeeDbTask) before SeerService.
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The store skips writing when the data partition has 5 MB or less free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().setAutoTrackPage(true).build());
        // The real-time queue hands its events to the store when it holds 10.
        for (int i = 0; i < 10; i++) {
            Seer.getTracker().track(new CustomEvent().setLogCategory(LogCategory.RealTime)
                    .setEventArgs(Collections.singletonMap("n", String.valueOf(i))));
        }
        List<EventItem> stored = new ArrayList<>();
        for (int tries = 0; tries < 50 && stored.size() < 10; tries++) {
            Thread.sleep(100);
            CountDownLatch done = new CountDownLatch(1);
            Seer.getSeerModule().getStore().queryLog(LogCategory.RealTime, items -> {
                stored.clear();
                if (items != null) {
                    stored.addAll(items);
                }
                done.countDown();
            }, 20);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
        assertEquals(10, stored.size());
        assertEquals(EventConstant.EventId.CUSTOM, stored.get(0).eventId);
        assertTrue(stored.get(0).log.contains("event_args"));
    }
}
