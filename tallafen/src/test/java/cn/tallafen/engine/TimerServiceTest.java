package cn.tallafen.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.tallafen.R;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    @Test
    public void theSleepTimerCountsDownThenStopsAndClearsTheChosenTime() {
        List<String> shown = new ArrayList<>();
        ObserverManager.OnTimerChangeListener screen = text -> shown.add(text.toString());
        ObserverManager.getInstance().addTimerChangeObserver(screen);
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("listentv_checkid", R.id.rb_thirty);

        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class,
                new Intent().putExtra("totalTimer", 2)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals("1分钟5秒后关闭", shown.get(shown.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals("不开启定时关闭", shown.get(shown.size() - 1));
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());

        timer.destroy();
        assertEquals(R.id.rb_no, SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getInt("listentv_checkid"));
        ObserverManager.getInstance().removeTimerChangeObserver(screen);
    }
}
