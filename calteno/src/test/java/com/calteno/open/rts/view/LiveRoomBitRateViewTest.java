package com.calteno.open.rts.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.rts.model.LiveRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.LiveEngineManager;
import unnamed.ViewIds;

/** The push bitrate picker lists the engine's rates, the engine's current one first, and hands on the tapped rate. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBitRateViewTest {

    @Test
    public void thePickerListsTheEnginesRatesAndHandsOnTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        LiveEngineManager.getInstance().setRateLevel(LiveRate.getLiveRateProfile(LiveRate.LIVE_RATE_2M));
        LiveRoomBitRateView picker = new LiveRoomBitRateView(app);
        List<LiveRate> picked = new ArrayList<>();
        picker.setOnBitResult(picked::add);
        picker.setInitRate(LiveRate.LIVE_RATE_2M);

        RecyclerView list = picker.findViewById(ViewIds.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(ViewIds.tv_rate)).getText().toString());
        }
        assertEquals(List.of("2M", "800K", "1M", "4M"), shown);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ViewIds.img_rate).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(ViewIds.img_rate).getVisibility());

        list.getChildAt(3).findViewById(ViewIds.item_view).performClick();
        assertEquals(List.of(LiveRate.LIVE_RATE_4M), picked);
        LiveEngineManager.getInstance().release();
    }
}
