package com.calteno.open.live.repositorys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TvListingChangeMessage;

/**
 * The TV live model hands a listing change (system action 26) to its listener, and nothing of another action.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveModelTest {

    @Test
    public void listingChangeReachesTheListener() {
        final List<TvListingChangeMessage> received = new ArrayList<>();
        TvLiveModel model = TvLiveModel.newInstance();
        model.setListener(received::add);
        TvListingChangeMessage change = new TvListingChangeMessage();
        change.itemIds = Arrays.asList("cctv1", "cctv5");

        model.dispatchBizObject(25, change);
        model.dispatchBizObject(26, change);

        assertEquals(1, received.size());
        assertSame(change, received.get(0));
    }
}
