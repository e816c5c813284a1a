package com.calteno.open.feedsimpl.channel.local.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder3;
import unnamed.SharedPrefsProvider;

/**
 * The local channel's district list kept in its preferences is read back as cities, and a located code finds its
 * province's city while keeping its own code.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalChannelModelTest {

    @Test
    public void aLocatedCodeFindsTheStoredDistrictOfItsProvince() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        SharedPrefsProvider.getPreferencesByName("local_channel").putString("district_info_list",
                "[{\"name\":\"Beijing\",\"adCode\":\"110000\"},{\"name\":\"Shanghai\",\"adCode\":\"310000\"}]");

        CityInfo city = LocalChannelModel.getInstance().findDistrictByAdcode("310105");

        assertEquals("Shanghai", city.getName());
        assertEquals("310105", city.getAdCode());
        assertNull(LocalChannelModel.getInstance().findDistrictByAdcode("440100"));
    }

    @Test
    public void aClearedConfirmedCityReadsAsNone() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // clear() leaves an empty string where the confirmed city was kept.
        SharedPrefsProvider.getPreferencesByName("local_channel").putString("confirmed_district_info", "");
        LocalChannelModel.getInstance().confirmedCity = null;

        assertNull(LocalChannelModel.getInstance().getConfirmedCity());
    }
}
