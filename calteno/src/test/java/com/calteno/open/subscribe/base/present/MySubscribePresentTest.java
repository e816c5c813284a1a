package com.calteno.open.subscribe.base.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$subscribe;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;

/** The page at /subscribe/mineex asks the server for the followed authors' list with its one sample author. */
@RunWith(RobolectricTestRunner.class)
public class MySubscribePresentTest {

    @Test
    public void thePageAsksTheServerForItsList() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return "{\"items\":[]}";
        });
        RouteTables.load(new ARouter$$Root$$subscribe());
        ARouter.getInstance().build("/subscribe/mineex").navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        Robolectric.buildActivity(MySubscribePresent.class, started).setup();
        for (int i = 0; i < 200 && asked.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(asked.toString(), 1, asked.size());
        assertTrue(asked.get(0), asked.get(0).startsWith("emas.feed.media.list "));
        assertTrue(asked.get(0), asked.get(0).contains("\"wm_id\":\"4445\"") && asked.get(0).contains("\"pageSize\":20"));
    }
}
