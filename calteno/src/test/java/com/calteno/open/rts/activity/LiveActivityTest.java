package com.calteno.open.rts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.rts.LocalLiveGateway;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringRes4;
import unnamed.ViewIds23;

/**
 * A joined room's broadcast page, opened with LiveActivity.start as the start page does once the
 * push engine has joined the channel: it shows the room live and asks the live API on this machine
 * for the stream's state; a cut stream reported there stops the push and shows the cut.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private LocalLiveGateway gateway;

    @Test
    public void aJoinedRoomGoesLiveAndShowsACutReportedByTheServer() throws Exception {
        AtomicBoolean cut = new AtomicBoolean();
        gateway = new LocalLiveGateway(api -> cut.get() && api.startsWith("/v1/opt/live-mobile/stream/cutstatus")
                ? "{\"is_cut\":1}" : "{}");
        StartLiveIntentBean room = new StartLiveIntentBean();
        room.setRoomId("r-7");
        room.setLiveMark("m-1");
        room.setRoomTitle("Evening news");
        room.setOnlyPush(false);
        room.setMain(true);
        room.setLiveRate(1);
        room.setMatrixUserToken("token-1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.start(caller, room);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        intent.putExtras(new Bundle(intent.getExtras()));
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView status = page.findViewById(ViewIds23.tv_push_and_online);
        TextView title = page.findViewById(ViewIds23.tv_room_title);
        assertEquals("Evening news", title.getText().toString());
        assertEquals(page.getString(StringRes4.live_online), status.getText().toString());

        cut.set(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !status.getText().toString().equals(page.getString(StringRes4.live_cut_view)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals(page.getString(StringRes4.live_cut_view), status.getText().toString());
    }

    @Test
    public void anEndTheServerRefusesKeepsThePageOpenAndShowsTheFailure() throws Exception {
        gateway = new LocalLiveGateway(api -> "{}");
        StartLiveIntentBean room = new StartLiveIntentBean();
        room.setRoomId("r-7");
        room.setLiveMark("m-1");
        room.setRoomTitle("Evening news");
        room.setOnlyPush(false);
        room.setMain(true);
        room.setLiveRate(1);
        room.setMatrixUserToken("token-1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.start(caller, room);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        intent.putExtras(new Bundle(intent.getExtras()));
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();

        ServedGateway.refuse(500, "busy");
        page.findViewById(ViewIds23.rel_quit).performClick();
        ShadowLooper.idleMainLooper();
        dialogTitled(page, "\u786e\u5b9a\u7ed3\u675f\u76f4\u64ad\uff1f").requireView().findViewById(ViewIds23.btn_right).performClick();
        for (int i = 0; i < 100 && dialogTitled(page, "\u7ed3\u675f\u76f4\u64ad\u5f02\u5e38") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertFalse(page.isFinishing());
        assertNotNull(dialogTitled(page, "\u7ed3\u675f\u76f4\u64ad\u5f02\u5e38"));
    }

    private static Fragment dialogTitled(LiveActivity page, String title) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment && fragment.getView() != null
                    && title.equals(((TextView) fragment.getView().findViewById(ViewIds23.tv_title)).getText().toString())) {
                return fragment;
            }
        }
        return null;
    }
}
