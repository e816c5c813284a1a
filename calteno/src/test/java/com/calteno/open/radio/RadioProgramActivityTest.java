package com.calteno.open.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$radio;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.framework.ui.widget.DatePickerDialogFragment;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ChannelApiImpl;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.ResourceIds;
import unnamed.SafeClickListener;

/** A radio's program page opened by its route lists the served guide's programs of the playing day; the picker switches days. */
@RunWith(RobolectricTestRunner.class)
public class RadioProgramActivityTest {
    private static final String DETAIL = "{\"id\":\"r1\",\"title\":\"Radio One\",\"live_room\":{\"tv_guides\":["
            + "{\"guide_date_str\":\"12-15\",\"play_bills\":[{\"id\":1,\"title\":\"Morning news\",\"play_time\":1000},"
            + "{\"id\":2,\"title\":\"Noon music\",\"play_time\":2000}]},"
            + "{\"guide_date_str\":\"12-16\",\"play_bills\":[{\"id\":3,\"title\":\"Evening talk\",\"play_time\":90000}]}]}}";

    private final AtomicReference<String> asked = new AtomicReference<>();

    private static String titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(com.calteno.open.R.id.item_title)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRouteListsThePlayingDaysProgramsAndThePickerSwitchesDays() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The feeds model entry as FeedsBootstrap (still waiting) builds it at the start, with the channel API.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();
        ServedGateway.install(request -> {
            asked.set(request.getApiName() + " " + request.getData());
            return DETAIL;
        });
        RouteTables.load(new ARouter$$Root$$radio());

        ARouter.getInstance().build("/radio/programlist").withString("radioId", "r1").withString("channelId", "c1")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RadioProgramActivity activity = Robolectric.buildActivity(RadioProgramActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(ResourceIds.program_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(asked.get(), asked.get().startsWith("emas.feed.article.live.detail") && asked.get().contains("r1"));
        // The last program has no end, so it is the one playing: its day is shown.
        assertEquals("12-16", activity.getTitleBar().titleView.getText().toString());
        assertEquals("Evening talk;", titles(list));

        // A tap counts half a second after the last one (the time is kept for the process: an earlier test's taps reset).
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getTitleBar().backView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TvDatePicker");
        View root = picker.requireView();
        WheelView wheel = (WheelView) ((android.view.ViewGroup) root).getChildAt(1);
        assertEquals(1, wheel.getCurrentItem());
        wheel.setCurrentItem(0);
        ((android.view.ViewGroup) root).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12-15", activity.getTitleBar().titleView.getText().toString());
        assertEquals("Morning news;Noon music;", titles(list));
    }
}
