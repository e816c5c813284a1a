package com.calteno.open.seerbizimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.bee.DBManager;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.CustomEvent;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder3;

@RunWith(RobolectricTestRunner.class)
public class SeerUploadTest {

    @Test
    public void aBatchThatTheNetworkLayerFailsToSendStaysInTheLogDatabase() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        List<String> remoteErrors = new CopyOnWriteArrayList<>();
        RemoteLogger.setLogger(new RemoteLogger.ILogger() {
            @Override
            public void log(int priority, String event, String action, String message) {
                if (priority == 6 && "seer_adapter".equals(event)) {
                    remoteErrors.add(message);
                }
            }

            @Override
            public String getStackTraceString(Throwable th) {
                return String.valueOf(th);
            }
        });

        // As the start does: the network layer (uninet) before SeerInitTask; the first activity then starts the
        // upload engine.
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        SeerService.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 10; i++) {
            Seer.getTracker().track(new CustomEvent().setLogCategory(LogCategory.RealTime)
                    .setEventArgs(Collections.singletonMap("n", String.valueOf(i))));
        }
        Thread.sleep(2000); // the store thread writes the ten events
        Robolectric.buildActivity(Activity.class).create();
        for (int tries = 0; tries < 100 && remoteErrors.isEmpty(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The gateway call gets no answer (its body runs in the protection runtime), so the batch fails.
        assertFalse(remoteErrors.isEmpty());
        for (String error : remoteErrors) {
            assertTrue(error, error.startsWith("upload failure ,scene: seer_upload_normal ,logCount: "));
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<EventItem> kept = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Seer.getSeerModule().getStore().queryLog(LogCategory.RealTime, items -> {
            if (items != null) {
                kept.addAll(items);
            }
            done.countDown();
        }, 100);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(kept.size() >= 10);
    }
}
