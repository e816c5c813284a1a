package com.calteno.open.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.launcher.onepush.MyPushReceiver;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.MessengerInitTask;
import unnamed.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class MessengerServiceImplTest {

    @Test
    public void aPushedModuleUpdateReachesTheListenersOfItsBizTypeOncePerVersion() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The start's pull of every biz type gets no answer here.
        ServedGateway.install(request -> null);
        new MessengerInitTask().runTask();
        List<PushMessage> received = new ArrayList<>();
        ServiceManager.instance.getService(IMessengerService.class).registerMessageReceivedListener(9, received::add);

        for (String version : new String[]{"3", "3", "2", "4"}) {
            // What the push channel's receiver hands on for a pass-through message.
            new MyPushReceiver().onMessageReceived(RuntimeEnvironment.getApplication(), new OnePushMessage.Builder()
                    .setContent("{\"payload\":{\"updatedModules\":[{\"msgId\":\"m" + version
                            + "\",\"bizType\":9,\"version\":" + version + ",\"bizPayload\":\"{}\"}]}}").build());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, received.size());
        assertEquals("m3", received.get(0).msgId);
        assertEquals(1, received.get(0).source);
        assertEquals("m4", received.get(1).msgId);
    }
}
