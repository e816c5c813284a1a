package com.calteno.open.live.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.StringResourceIds8;
import unnamed.ViewIds10;

/** The programme guide lists each day under its date, marks the programme on air and reserves a coming one. */
@RunWith(RobolectricTestRunner.class)
public class LiveProgramListAdapterTest {

    private static LiveRoom.TvProgram program(long id, String title, long start, long end) {
        LiveRoom.TvProgram program = new LiveRoom.TvProgram();
        program.id = id;
        program.title = title;
        program.playTime = start;
        program.endTime = end;
        program.allowAppoint = true;
        return program;
    }

    private static LiveRoom.TvGuide day(String date, LiveRoom.TvProgram... programs) {
        LiveRoom.TvGuide guide = new LiveRoom.TvGuide();
        guide.guideDateStr = date;
        guide.tvPrograms = new ArrayList<>(List.of(programs));
        return guide;
    }

    @Test
    public void theGuideListsDaysMarksTheLiveProgrammeAndReservesAComingOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        LiveProgramListAdapter adapter = new LiveProgramListAdapter(app);
        adapter.setLiveStatus(2);
        adapter.setData(List.of(
                day("Today", program(1, "Morning news", now - 2 * hour, now - hour), program(2, "The final", now - hour, now + hour)),
                day("Tomorrow", program(3, "Highlights", now + 20 * hour, now + 21 * hour))));
        List<Long> reserved = new ArrayList<>();
        adapter.setAppointClickListener((view, position, programme) -> reserved.add(programme.id));

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);

        assertEquals(5, list.getChildCount());
        assertEquals("Today", text(list.getChildAt(0), ViewIds10.program_header_date));
        assertEquals("Morning news", text(list.getChildAt(1), ViewIds10.program_item_title));
        assertEquals("Tomorrow", text(list.getChildAt(3), ViewIds10.program_header_date));
        assertEquals(2, adapter.findCurrentLiveProgramPosition());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(ViewIds10.program_item_state_icon).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(ViewIds10.program_item_state).getVisibility());
        View coming = list.getChildAt(4);
        assertEquals(app.getString(StringResourceIds8.live_reservation_button_text), text(coming, ViewIds10.program_item_state));

        coming.findViewById(ViewIds10.program_item_state).performClick();
        assertEquals(List.of(3L), reserved);
        adapter.notifyAppointStatusChanged(3, true);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        assertEquals(app.getString(StringResourceIds8.live_has_already_reserved_text),
                text(list.getChildAt(4), ViewIds10.program_item_state));
    }

    /** A day the guide lists as null is passed over: the next day and its programme on air still show. */
    @Test
    public void aNullDayIsPassedOverAndTheNextDayShows() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        LiveProgramListAdapter adapter = new LiveProgramListAdapter(app);
        adapter.setLiveStatus(2);
        adapter.setData(Arrays.asList(null, day("Today", program(2, "The final", now - hour, now + hour))));

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);

        // The null day's empty header, then the day's header and its programme.
        assertEquals(3, list.getChildCount());
        assertEquals("Today", text(list.getChildAt(1), ViewIds10.program_header_date));
        assertEquals("The final", text(list.getChildAt(2), ViewIds10.program_item_title));
        assertEquals(2, adapter.findCurrentLiveProgramPosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
