package com.calteno.open.seer.trigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.trigger.interfaces.trigger.ILoginStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ITimerTrigger;
import com.calteno.open.seer.trigger.logout.LoginTriggerHandler;
import com.calteno.open.seer.trigger.timer.TimerTriggerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TriggerHandlerTest {
    @Test
    public void uploadTimerTicksAtOnceThenEveryPeriodUntilStopped() {
        final List<Integer> ticks = new ArrayList<>();
        TimerTriggerHandler timer = new TimerTriggerHandler();
        timer.setFrequency(1000);
        timer.register(new ITimerTrigger() {
            @Override
            public void onTrigger(Integer period) {
                ticks.add(period);
            }
        });

        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList(1000, 1000, 1000), ticks);

        timer.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, ticks.size());
    }

    @Test
    public void logoutAndLoginReachTheLoginStateTriggers() {
        final List<ILoginStateTrigger.LoginState> states = new ArrayList<>();
        LoginTriggerHandler.getInstance().register(new ILoginStateTrigger() {
            @Override
            public void onTrigger(LoginState state) {
                states.add(state);
            }
        });

        LifecycleManager.getInstance().doLogout();
        LifecycleManager.getInstance().doLogin();
        assertEquals(Arrays.asList(ILoginStateTrigger.LoginState.OUT, ILoginStateTrigger.LoginState.IN), states);
    }
}
