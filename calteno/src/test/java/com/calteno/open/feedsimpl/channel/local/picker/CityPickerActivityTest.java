package com.calteno.open.feedsimpl.channel.local.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.R;
import unnamed.SafeClickListener;

/** The city picker opened by its route lists the served provinces; a tapped one becomes the local channel's city. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest {

    @Test
    public void aTappedProvinceBecomesTheLocalChannelsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        ServedGateway.install(request -> {
            // The answer takes a moment, as over the network: the model's subject takes the picker's subscriber only
            // after it has sent the request, so an answer given at once could come before it.
            LockSupport.parkNanos(300_000_000L);
            return request.getApiName().endsWith("queryLocalCities")
                    ? "{\"cities\":[{\"name\":\"Beijing\",\"adCode\":\"110000\"},{\"name\":\"Shanghai\",\"adCode\":\"310000\"}]}"
                    : "{}";
        });
        // The model is one for the process: a district request left pending by an earlier test's gateway would be
        // waited on instead of asking this one.
        LocalChannelModel.getInstance().subject = null;
        LocalChannelModel.getInstance().pendingRequest = null;
        // The feed has handed the model its local channel, as it does when the channel list holds one.
        ChannelItem local = new ChannelItem();
        local.name = "Local";
        LocalChannelModel.getInstance().dispatch("recv_local_channel", local);
        RouteTables.load(new ARouter$$Root$$feedsimpl());

        ARouter.getInstance().build("/picker/city_picker").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CityPickerActivity> page = Robolectric.buildActivity(CityPickerActivity.class, started).setup();
        RecyclerView list = page.get().findViewById(R.id.city_list);
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getChildCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View shanghai = list.getChildAt(2);
        assertEquals("Shanghai", ((TextView) shanghai.findViewById(R.id.name)).getText().toString());

        // A tap counts half a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shanghai.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Shanghai", LocalChannelModel.getInstance().getConfirmedCity().getName());
        assertTrue(page.get().isFinishing());
    }

    @Before
    public void resetTapWindow() throws Exception {
        // The taps' half-second window is one static time for the process, which earlier tests' clocks have set.
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void aRecreatedPickerHoldsOneProvinceList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        ServedGateway.install(request -> "{}");
        LocalChannelModel.getInstance().subject = null;
        LocalChannelModel.getInstance().pendingRequest = null;

        ActivityController<CityPickerActivity> page = Robolectric.buildActivity(CityPickerActivity.class).setup();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int pickers = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProvincePickerFragment) {
                pickers++;
            }
        }
        assertEquals(1, pickers);
        // The district request ends before the next test gives the model its own.
        for (int i = 0; i < 60 && LocalChannelModel.getInstance().subject != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
