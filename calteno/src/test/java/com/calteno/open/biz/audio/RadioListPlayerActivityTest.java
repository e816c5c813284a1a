package com.calteno.open.biz.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$bizaudio;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.biz.audio.databinding.ActivityRadioListPlayerBinding;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AbstractAudioPlayer;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.AudioConfig2;
import unnamed.ChannelApiImpl;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.InitAudioTask;

/** The radio list page opened by its route for a channel's radio lists the channel's radios the server gives. */
@RunWith(RobolectricTestRunner.class)
public class RadioListPlayerActivityTest {
    private static final String RADIOS = "{\"articles\":{\"r1\":{\"id\":\"r1\",\"title\":\"Radio One\"},"
            + "\"r2\":{\"id\":\"r2\",\"title\":\"Radio Two\"}}}";

    @Test
    public void theChannelsRadiosAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        AtomicReference<String> asked = new AtomicReference<>();
        ServedGateway.install(request -> {
            asked.set(request.getApiName() + " " + request.getData());
            return RADIOS;
        });
        RouteTables.load(new ARouter$$Root$$bizaudio());
        // The audio config is made once a process; this test starts as a new one.
        AudioConfig2.instance = null;
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        ((AbstractAudioPlayer) ServiceManager.instance.getService(ISTAudioService.class).getPlayerInstance()).handleDisconnect();
        // The feeds model entry as FeedsBootstrap (still waiting) builds it at the start.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();

        ARouter.getInstance().build("/audioplayer/radio_list").withString("radioId", "r1").withString("channelId", "c1")
                .navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<RadioListPlayerActivity> controller = Robolectric.buildActivity(RadioListPlayerActivity.class, started).setup();
        ActivityRadioListPlayerBinding binding = binding(controller.get());
        // The radios' details are asked for (with the channel) after the list shows.
        for (int i = 0; i < 100 && (binding.radioList.getItem(1) == null || !String.valueOf(asked.get()).contains("c1")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(asked.get(), asked.get().contains("c1"));
        assertEquals("Radio One", binding.radioList.getItem(0).getTitle());
        assertEquals("Radio Two", binding.radioList.getItem(1).getTitle());
        controller.pause().stop().destroy();
        FeedsModelEntryImpl.setInstance(null);
    }

    private static ActivityRadioListPlayerBinding binding(RadioListPlayerActivity activity) throws Exception {
        Field field = RadioListPlayerActivity.class.getDeclaredField("mBinding");
        field.setAccessible(true);
        return (ActivityRadioListPlayerBinding) field.get(activity);
    }
}
