package com.calteno.open.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TvListingChangeMessage;

/**
 * A listing change of the playing TV channel fetches its detail again and marks the programme on air by the
 * server's time; a change of another channel asks nothing. Appointing a programme reserves it, and again cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class TvChannelViewModelTest {
    private static final String DETAIL = "{\"server_time\":1500,\"live_room\":{\"tv_guides\":[{\"id\":1,\"play_bills\":["
            + "{\"id\":11,\"title\":\"News\",\"play_time\":1000},{\"id\":12,\"title\":\"Sport\",\"play_time\":2000}]}]}}";
    private final List<String> asked = new ArrayList<>();

    @Test
    public void listingChangeOfThePlayingChannelMarksTheProgrammeOnAir() throws Exception {
        serve();
        TvChannelViewModel model = new TvChannelViewModel(RuntimeEnvironment.getApplication());
        model.getLiveDetail("cctv1");
        waitForDetail(model);
        TvListingChangeMessage other = new TvListingChangeMessage();
        other.itemIds = Arrays.asList("cctv5");
        model.onLiveTvListingChangeMessage(other);
        TvListingChangeMessage playing = new TvListingChangeMessage();
        playing.itemIds = Arrays.asList("cctv5", "cctv1");
        model.onLiveTvListingChangeMessage(playing);
        RequestEvent<FeedsDetail> event = waitForDetail(model);

        assertEquals(Arrays.asList("emas.feed.article.live.detail", "emas.feed.article.live.detail"), asked);
        assertEquals("News", model.getLiveProgram().title);
        assertEquals(2, model.getCurPosition());
        assertEquals(1500, event.data.serverTime);
        model.cancelLiveProgramTimer();
    }

    /** A day listed without programmes, between two days that have some, still lets the programme on air be marked. */
    @Test
    public void aDayWithoutProgrammesStillMarksTheProgrammeOnAir() throws Exception {
        ServedGateway.install(request -> "{\"server_time\":1500,\"live_room\":{\"tv_guides\":["
                + "{\"id\":1,\"play_bills\":[{\"id\":11,\"title\":\"News\",\"play_time\":1000}]},"
                + "{\"id\":2,\"play_bills\":[]},"
                + "{\"id\":3,\"play_bills\":[{\"id\":12,\"title\":\"Sport\",\"play_time\":2000}]}]}}");
        TvChannelViewModel model = new TvChannelViewModel(RuntimeEnvironment.getApplication());
        model.getLiveDetail("cctv1");
        waitForDetail(model);

        assertEquals("News", model.getLiveProgram().title);
        assertEquals(2, model.getCurPosition());
        model.cancelLiveProgramTimer();
    }

    private void serve() throws Exception {
        ServedGateway.install(request -> {
            asked.add(request.getApiName());
            return DETAIL;
        });
    }

    @Test
    public void appointingAProgrammeTogglesItsReservation() throws Exception {
        serve();
        TvChannelViewModel model = new TvChannelViewModel(RuntimeEnvironment.getApplication());
        LiveRoom.TvProgram program = new LiveRoom.TvProgram();
        program.id = 12;

        model.appoint(program);
        assertEquals(1, waitForAppoint(model).code);
        assertTrue(program.isAppointed);
        model.appoint(program);
        assertEquals(2, waitForAppoint(model).code);
        assertFalse(program.isAppointed);
        assertEquals(Arrays.asList("emas.appoint.appoint", "emas.appoint.appoint"), asked);
    }

    private static RequestEvent waitForAppoint(TvChannelViewModel model) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RequestEvent event = model.getAppointLiveResultLiveData().getValue();
            if (event != null) {
                model.getAppointLiveResultLiveData().setValue(null);
                return event;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no appointment answer");
    }

    private static RequestEvent<FeedsDetail> waitForDetail(TvChannelViewModel model) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RequestEvent<FeedsDetail> event = model.getLiveRoomRequestLiveEvent().getValue();
            if (event != null && event.data != null) {
                model.getLiveRoomRequestLiveEvent().setValue(null);
                return event;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no detail");
    }
}
