package com.calteno.open.themeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.theme.IHomeThemeService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelSwitchEvent;
import unnamed.Md5Util;
import unnamed.PresetThemeInitTask;
import unnamed.SkinInfo;
import unnamed.SkinManager3;
import unnamed.ThemeInitTask2;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class HomeThemeAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeThemeAdapter adapter;

    /** A skin for channel 101 of the first tab, as agua's skin list gives it. */
    private SkinInfo skin(String name, long publishTime, boolean signMatches) throws Exception {
        File pack = new File(app.getCacheDir(), name + ".skin");
        try (FileOutputStream out = new FileOutputStream(pack)) {
            out.write(name.getBytes("UTF-8"));
        }
        SkinInfo skin = new SkinInfo();
        skin.name = name;
        skin.scope = "home";
        skin.sourceSign = signMatches ? Md5Util.md5File(pack) : "0123456789abcdef0123456789abcdef";
        skin.extra = "{\"channel\":[{\"tabIndex\":0,\"channelIds\":[101]}]}";
        skin.publishTime = publishTime;
        skin.dataSkinPath = pack.getAbsolutePath();
        return skin;
    }

    private HomeThemeAdapter start(SkinInfo... skins) {
        ThemeManager.instance.init(app);
        PresetThemeInitTask task = new PresetThemeInitTask();
        task.setApplication(app);
        task.run();
        SkinManager3.getInstance().core.skinInfoRepository.skinList.clear();
        SkinManager3.getInstance().core.skinInfoRepository.skinList.addAll(Arrays.asList(skins));
        adapter = (HomeThemeAdapter) ServiceManager.instance.getService(IHomeThemeService.class);
        // the start task that follows the first page: the local skin, then the home theme service
        ThemeInitTask2 dynamicTheme = new ThemeInitTask2();
        dynamicTheme.setApplication(app);
        dynamicTheme.execute();
        return adapter;
    }

    @After
    public void tearDown() {
        if (adapter != null) {
            EventBus.getDefault().unregister(adapter);
            adapter.removeCurrentTheme();
        }
    }

    @Test
    public void switchingToAChannelWithASkinChangesTheHomeThemeToIt() throws Exception {
        HomeThemeAdapter adapter = start(skin("spring", 1, true));
        AtomicInteger fired = new AtomicInteger();
        adapter.registerChangeThemeFiredListener(fired::incrementAndGet);

        EventBus.getDefault().post(new ChannelSwitchEvent(0, 100, 101, 102, 0, true));

        assertEquals(1, fired.get());
        assertTrue(adapter.hasApplyTheme());
        assertTrue(adapter.isTarget(0, 101));
        assertFalse(adapter.isTarget(1, 101));

        // Another channel of the tab has no skin: the theme is taken off.
        EventBus.getDefault().post(new ChannelSwitchEvent(0, 101, 102, 103, 0, true));
        assertFalse(adapter.hasApplyTheme());
    }

    @Test
    public void aSkinWhosePackageDoesNotMatchItsSignIsNotApplied() throws Exception {
        HomeThemeAdapter adapter = start(skin("spring", 1, false));
        AtomicInteger fired = new AtomicInteger();
        adapter.registerChangeThemeFiredListener(fired::incrementAndGet);

        EventBus.getDefault().post(new ChannelSwitchEvent(0, 100, 101, 102, 0, true));

        assertEquals(0, fired.get());
        assertFalse(adapter.hasApplyTheme());
    }

    @Test
    public void ofTwoSkinsForTheChannelTheLaterPublishedIsApplied() throws Exception {
        long day = 24L * 60 * 60 * 1000;
        SkinInfo older = skin("winter", 1700000000000L, true);
        SkinInfo newer = skin("spring", 1700000000000L + 30 * day, true);
        start(older, newer);

        EventBus.getDefault().post(new ChannelSwitchEvent(0, 100, 101, 102, 0, true));

        assertEquals(newer.sourceSign, HomeThemeAdapter.lastInstalledSkinInfo.sourceSign);
    }
}
