package com.calteno.open.feedsimpl.channel.lianbo.calendarpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.SafeClickListener;
import unnamed.StringResIds2;
import unnamed.ViewIds;

/**
 * The lianbo channel's date picker opens on the day it is given, pages by month with its arrows,
 * and hands the chosen date back on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerDialogTest {

    @Before
    public void resetTapWindow() throws Exception {
        // The taps' half-second window is one static time for the process, which earlier tests' clocks have set.
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void thePickerShowsTheMonthPagesAndConfirmsTheDate() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[][] picked = new int[1][];
        CalendarPickerDialog dialog = CalendarPickerDialog.show(activity, 7L, 2024, 2, 14, null,
                (year, month, day) -> picked[0] = new int[]{year, month, day});
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertNotNull(root);
        TextView header = root.findViewById(ViewIds.tv_current_date);
        assertEquals(activity.getString(StringResIds2.calendar_picker_date_format_content, 2024, 2), header.getText().toString());
        // February 2024 has 29 days, drawn after four blank days (it starts on a Thursday).
        assertEquals("29", lastDay(root.findViewById(ViewIds.calendar_view)));

        // The arrows and the button take a tap only half a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(ViewIds.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(StringResIds2.calendar_picker_date_format_content, 2024, 3), header.getText().toString());
        assertEquals("31", lastDay(root.findViewById(ViewIds.calendar_view)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(ViewIds.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{2024, 2, 14}, picked[0]);
    }

    private static String lastDay(View view) {
        String last = null;
        if (view instanceof TextView && view.getId() == ViewIds.solar_day) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String day = lastDay(group.getChildAt(i));
                if (day != null) {
                    last = day;
                }
            }
        }
        return last;
    }
}
