package com.calteno.open.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$subscribe;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.biz.handler.IChannelHandlerFactory;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ChannelApiImpl;
import unnamed.ChannelClickHandler;
import unnamed.ChannelEditAction;
import unnamed.ChannelExposureTracker;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;
import unnamed.ViewIds;

/** An author's page opened by its route (/wemedia/home) shows the author the server gives. */
@RunWith(RobolectricTestRunner.class)
public class WeMediaAuthorActivityTest {

    @Test
    public void theAuthorsPageShowsTheServedAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return request.getApiName().contains("media")
                    ? "{\"items\":[{\"wm_id\":\"w1\",\"name\":\"Daily Desk\",\"is_valid\":1,\"is_followed\":false}]}" : "{}";
        });
        // The feeds model and UI entries as FeedsBootstrap (still waiting) builds them at the start.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();
        new FeedsUiEntryImpl.Builder().injectChannelHandlerFactory(new IChannelHandlerFactory() {
            public IHandler createClickHandler(Context context, IChannelContentCallback callback, IObserver observer) {
                return new ChannelClickHandler(context, callback);
            }

            public IHandler createEditHandler(Context context, IChannelContentCallback callback, IObserver observer) {
                return new ChannelEditAction(observer);
            }

            public IHandler createStatHandler(Context context, IChannelContentCallback callback, IObserver observer) {
                return new ChannelExposureTracker(context, callback, observer);
            }
        }).build();
        RouteTables.load(new ARouter$$Root$$subscribe());

        ARouter.getInstance().build("/wemedia/home").withString("wemedia_id", "w1").withString("wemedia_type", "1").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<WeMediaAuthorActivity> page = Robolectric.buildActivity(WeMediaAuthorActivity.class, started).setup();
        TextView name = page.get().findViewById(ViewIds.tv_name);
        for (int i = 0; i < 200 && !"Daily Desk".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.contains("\"wm_id\":\"w1\"")));
        assertEquals("Daily Desk", name.getText().toString());
        page.pause().stop().destroy();
    }

    // Also after a failed run, so that the next test classes build their own feeds entries.
    @After
    public void dropTheFeedsEntries() {
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
    }
}
