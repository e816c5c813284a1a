package com.calteno.open.onepush.aliyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OnePushObservable;

@RunWith(RobolectricTestRunner.class)
public class ThirdPushPopupActivityTest {
    private final List<OnePushMessage> clicks = new ArrayList<>();
    private final List<PushCommand> commands = new ArrayList<>();

    @Before
    public void observe() {
        OnePushObservable.getInstance().register(new IMessageObserver() {
            @Override
            public void onCommandResult(PushCommand command) {
                commands.add(command);
            }

            @Override
            public void onMessageReceived(OnePushMessage message) {
            }

            @Override
            public void onNotification(OnePushMessage message) {
            }

            @Override
            public void onNotificationClick(OnePushMessage message) {
                clicks.add(message);
            }

            @Override
            public void onNotificationRemoved(OnePushMessage message) {
            }
        });
    }

    @After
    public void unregister() {
        OnePushObservable.getInstance().unregisterAll();
    }

    private ThirdPushPopupActivity open(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPushPopupActivity.class).putExtra("body", body);
        ThirdPushPopupActivity activity = Robolectric.buildActivity(ThirdPushPopupActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aVendorChannelClickHandsThePageItNamesToTheObservers() {
        ThirdPushPopupActivity activity = open(
                "{\"msg_id\":\"m1\",\"title\":\"Breaking\",\"content\":\"News\",\"open\":\"3\",\"url\":\"https://news.example/42\"}");

        assertEquals(1, clicks.size());
        OnePushMessage message = clicks.get(0);
        assertEquals("Breaking", message.getTitle());
        assertEquals(2, message.getActionType());
        assertEquals("https://news.example/42", message.getActionUri());
        assertTrue(message.isThirdChannel());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBodyThatIsNotJsonIsReportedAsAFailedCommandAndOpensNothing() {
        ThirdPushPopupActivity activity = open("not json");

        assertEquals(0, clicks.size());
        assertEquals(2, commands.size());
        assertTrue(commands.get(0).toString().contains("2010"));
        assertTrue(commands.get(1).toString().contains("2009"));
        assertTrue(activity.isFinishing());
    }
}
