package com.calteno.open.emotionkeyboard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister;
import com.calteno.open.emotionkeyboard.listener.EmotionSettingCallback;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import unnamed.AppContextHolder3;
import unnamed.DownloadDirProvider;
import unnamed.EmotionInfoManager;
import unnamed.EmotionPackageData;
import unnamed.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class TOCEmotionManagerTest {

    /** The settings as the source parses them from the saved JSON. */
    static class Settings implements IEmotionSettingData {
        ArrayList<EmotionPackageData> emotions = new ArrayList<>();

        @Override
        public Integer type() {
            return 1;
        }

        @Override
        public ArrayList<ISingleEmotionPackageInfo> emotions() {
            return new ArrayList<>(emotions);
        }
    }

    @Test
    public void newSettingsRemoveDroppedPackagesAndDownloadNewAndNewerOnes() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        Settings saved = JsonUtils.parseObject("{\"emotions\":[" + pkg(1, 1) + "," + pkg(2, 1) + "]}", Settings.class);
        Settings latest = JsonUtils.parseObject("{\"emotions\":[" + pkg(2, 2) + "," + pkg(3, 1) + "]}", Settings.class);
        EmotionInfoManager.getInstance().saveSettingData(saved);
        File dropped = new File(DownloadDirProvider.getEmotionDir(), "1");
        dropped.mkdirs();

        Set<String> downloads = new TreeSet<>();
        IEmotionInfoSource source = new IEmotionInfoSource() {
            @Override
            public void getSettings(EmotionSettingCallback callback) {
                callback.onSuccess(latest);
            }

            @Override
            public IEmotionSettingData parseJsonToSettingData(String json) {
                return JsonUtils.parseObject(json, Settings.class);
            }

            @Override
            public IEmotionSettingData getPureSettingData(IEmotionSettingData data) {
                return data;
            }

            @Override
            public void downloadEmotions(String url, String sign, DownloadEmotionsLister lister) {
                downloads.add(url + " " + sign);
            }
        };
        TOCEmotionManager.getInstance().startEmotionSettingProcess(7, source, result -> { });

        assertEquals(new TreeSet<>(java.util.Arrays.asList("zip2v2 md2", "zip3v1 md3")), downloads);
        assertFalse(dropped.exists());
        assertEquals(StatusManager.Status.ON_FINISH, StatusManager.getInstance().getSettingStatus());
        IEmotionSettingData stored = EmotionInfoManager.getInstance().loadSettingData(source);
        assertEquals(2, stored.emotions().size());
        assertEquals(3L, (long) stored.emotions().get(1).id());
    }

    private static String pkg(int id, int version) {
        return "{\"id\":" + id + ",\"version\":\"" + version + "\",\"zipUrl\":\"zip" + id + "v" + version + "\",\"sign\":\"md" + id + "\"}";
    }
}
