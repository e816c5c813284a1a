package com.calteno.open.live.feeds.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ChannelApiImpl;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.ThemeManager;
import unnamed.ViewIds;

/**
 * The live guide's programme dialog lists the days and the chosen day's programmes the feed server gives for its
 * collection; picking another day asks that day's programmes within the guide's days and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGuideProgramListDialogFragmentTest {
    private final List<Map<String, String>> asked = new ArrayList<>();

    private static String page(String day, String programme) {
        return "{\"items\":[{\"id\":\"g\",\"map\":\"articles\"},{\"id\":\"r\",\"map\":\"articles\"}],\"articles\":{"
                + "\"g\":{\"id\":\"g\",\"style_type\":2000142,\"title\":\"Week guide\",\"relatedCalendar\":{\"calendar_data\":["
                + "{\"date_time\":100,\"show_date_str\":\"Mon\",\"has_data\":true,\"is_selected\":" + day.equals("100") + "},"
                + "{\"date_time\":200,\"show_date_str\":\"Tue\",\"has_data\":true,\"is_selected\":" + day.equals("200") + "}]}},"
                + "\"r\":{\"id\":\"r\",\"item_type\":111,\"title\":\"" + programme + "\",\"liveRoom\":{\"room_id\":\"room" + day
                + "\",\"live_status\":1}}}}";
    }

    @Test
    public void theDialogListsTheServedDayAndAnotherDayPicked() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        // The feeds model entry as FeedsBootstrap (still waiting) builds it at the start.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();
        ServedGateway.install(request -> {
            Map<String, String> query = request.getHttpQueryParameter();
            asked.add(query);
            return page(query.containsKey("current_time") ? query.get("current_time") : "100",
                    "200".equals(query.get("current_time")) ? "Evening film" : "Morning show");
        });

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Bundle args = new Bundle();
        args.putString(LiveGuideProgramListDialogFragment.ARG_COLLECTION_ID, "c1");
        // As the guide card's entrance opens it.
        LiveGuideProgramListDialogFragment dialog = LiveGuideProgramListDialogFragment.showDialog(
                host.get().getSupportFragmentManager(), args);
        View root = waitForText(dialog, "Morning show");
        assertEquals("Week guide", ((TextView) root.findViewById(ViewIds.tv_title)).getText().toString());
        assertEquals("c1", asked.get(0).get("collection_id"));

        RecyclerView days = root.findViewById(ViewIds.rv_date_list);
        assertEquals(2, days.getAdapter().getItemCount());
        days.getChildAt(1).performClick();
        waitForText(dialog, "Evening film");
        Map<String, String> dayAsked = asked.get(asked.size() - 1);
        assertEquals("200", dayAsked.get("current_time"));
        assertEquals("100", dayAsked.get("begin_time"));
        assertEquals("200", dayAsked.get("end_time"));
        host.pause().stop().destroy();
        FeedsModelEntryImpl.setInstance(null);
    }

    private static View waitForText(LiveGuideProgramListDialogFragment dialog, String text) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            View root = dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
            if (root != null) {
                collectTexts(root.findViewById(ViewIds.bfl_program_list), texts);
                if (texts.contains(text)) {
                    return root;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(texts.toString());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
