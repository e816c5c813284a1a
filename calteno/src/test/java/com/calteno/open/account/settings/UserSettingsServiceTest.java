package com.calteno.open.account.settings;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.ConfigSyncManager;
import unnamed.TimestampHolder;

/** A user's synced settings are read through the service and leave with the user. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsServiceTest {

    @Test
    public void aLogoutDropsThePreviousUsersSettings() {
        ConfigSyncManager manager = ConfigSyncManager.getInstance();
        ConfigEntry entry = new ConfigEntry();
        entry.configKey = "autoplay";
        entry.configValue = "on";
        List<ConfigEntry> configs = new ArrayList<>();
        configs.add(entry);
        manager.userId = 7;
        manager.configs = configs;
        UserSettingsService service = new UserSettingsService();
        assertEquals("on", service.getSettingValue("autoplay", "off"));

        EventBus.getDefault().post(new TimestampHolder(0));

        assertEquals("off", service.getSettingValue("autoplay", "off"));
    }
}
