package com.calteno.open.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.SafeClickListener;
import unnamed.ViewIds;

/** A live room's activity page sits in the size it is given and closes from a tap around it. */
@RunWith(RobolectricTestRunner.class)
public class LiveHuoDongH5FragmentTest {

    @Test
    public void thePageKeepsTapsInsideAndClosesFromOutside() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = room.getSupportFragmentManager();
        LiveHuoDongH5Fragment page = LiveHuoDongH5Fragment.newInstance(300, 400, 0, 0, "http://localhost/activity");
        // No web view provider is built yet: the page asserts on its missing web view and goes on.
        AssertUtil.IAssert asserts = AssertUtil.assertHandler;
        AssertUtil.setAssertHandler(null);
        try {
            fragments.beginTransaction().add(android.R.id.content, page, "huodong").commitNow();
        } finally {
            AssertUtil.setAssertHandler(asserts);
        }

        View content = page.requireView().findViewById(ViewIds.fl_content_view);
        assertEquals(300, content.getLayoutParams().width);
        assertEquals(400, content.getLayoutParams().height);
        content.performClick();
        // The close taps go through the app's double-tap guard, which lets a tap pass 500 ms after the last
        // one that any guard in the app let through.
        long lastTap = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
            }
        }.getLastClickTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, lastTap - SystemClock.elapsedRealtime()) + 500));
        assertSame(page, fragments.findFragmentByTag("huodong"));

        page.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("huodong"));
    }
}
