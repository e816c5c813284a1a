package com.calteno.open.onepush.receiver.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OnePushObservable;
import unnamed.PushDataUtils;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final List<String> seen = new ArrayList<>();

    @After
    public void unregister() {
        OnePushObservable.getInstance().unregisterAll();
    }

    @Test
    public void aClickedNotificationReachesTheObserversThroughTheManifestReceiver() {
        OnePushObservable.getInstance().register(new IMessageObserver() {
            @Override
            public void onCommandResult(PushCommand command) {
                seen.add("command " + command);
            }

            @Override
            public void onMessageReceived(OnePushMessage message) {
                seen.add("message " + message.getTitle());
            }

            @Override
            public void onNotification(OnePushMessage message) {
                seen.add("notification " + message.getTitle());
            }

            @Override
            public void onNotificationClick(OnePushMessage message) {
                seen.add("click " + message.getTitle() + " " + message.getActionUri());
            }

            @Override
            public void onNotificationRemoved(OnePushMessage message) {
                seen.add("removed " + message.getTitle());
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        OnePushMessage message = new OnePushMessage.Builder().setTitle("Breaking").setActionUri("calteno://news/42").build();

        PushDataUtils.sendPushToPackage(context, "com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION_CLICK", message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("click Breaking calteno://news/42"), seen);
    }
}
