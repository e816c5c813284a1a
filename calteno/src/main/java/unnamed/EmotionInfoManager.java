/*
 * Keeps emotion state in one shared instance: an in-memory list of EmotionItem, a list of package
 * infos, and an enabled flag. Setting data is persisted as a JSON string. saveSettingData
 * serializes it with JsonUtils under a fixed preferences name and key. loadSettingData reads that
 * string back and leaves the parsing to the caller's IEmotionInfoSource. clearSavedData and empty
 * saves both write an empty string to the same key, and a later load passes that empty string to
 * the parser.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import java.util.ArrayList;
import java.util.List;

public class EmotionInfoManager {
    private static transient IpChange $ipChange;
    /**
     * getEmotions returns this same list rather than a copy. Changes made through it, and calls to
     * clearEmotions, are seen by every caller that holds it.
     */
    public final ArrayList<EmotionItem> emotions = new ArrayList();
    /**
     * This field is volatile so that getEnabled, which takes no lock, sees a value written under
     * setEnabled's lock.
     */
    public volatile boolean enabled;
    public List<ISingleEmotionPackageInfo> packages = new ArrayList();

    /**
     * The constructor is private, and the single instance comes from SingletonHolder.
     */
    private EmotionInfoManager() {
    }

    public static EmotionInfoManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12209")) {
            return (EmotionInfoManager) change.ipc$dispatch("12209", new Object[0]);
        }
        // SingletonHolder.instance is created when that class is initialized. The JVM does this
        // once, on first use.
        return SingletonHolder.getInstance();
    }

    public void clearEmotions() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12149")) {
            change.ipc$dispatch("12149", new Object[]{this});
            return;
        }
        this.emotions.clear();
    }

    public void clearSavedData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12158")) {
            change.ipc$dispatch("12158", new Object[]{this});
            return;
        }
        // Writes an empty string instead of removing the key, so a later loadSettingData gets ""
        // just as it would after an empty save.
        SharedPrefsProvider.getPreferencesByName("sp_name_emotions_info").putString("key_emotions_info", "");
    }

    public synchronized ArrayList<EmotionItem> getEmotions() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12187")) {
            return (ArrayList) change.ipc$dispatch("12187", new Object[]{this});
        }
        return this.emotions;
    }

    public IEmotionSettingData loadSettingData(@NonNull IEmotionInfoSource source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12201")) {
            return (IEmotionSettingData) change.ipc$dispatch("12201", new Object[]{this, source});
        }
        // Falls back to "" when nothing was stored. The raw string is logged whatever the parse
        // returns.
        String json = SharedPrefsProvider.getPreferencesByName("sp_name_emotions_info").getString("key_emotions_info", "");
        IEmotionSettingData settingData = source.parseJsonToSettingData(json);
        ServiceLocator4.getEmotionLog().localEmotionInfo(json);
        return settingData;
    }

    public List<ISingleEmotionPackageInfo> getPackages() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12270")) {
            return (List) change.ipc$dispatch("12270", new Object[]{this});
        }
        return this.packages;
    }

    public boolean getEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12274")) {
            return ((Boolean) change.ipc$dispatch("12274", new Object[]{this})).booleanValue();
        }
        return this.enabled;
    }

    public void saveSettingData(IEmotionSettingData settingData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12395")) {
            change.ipc$dispatch("12395", new Object[]{this, settingData});
        } else if (settingData == null || settingData.emotions() == null || settingData.emotions().isEmpty()) {
            SharedPrefsProvider.getPreferencesByName("sp_name_emotions_info").putString("key_emotions_info", "");
        } else {
            SharedPrefsProvider.getPreferencesByName("sp_name_emotions_info").putString("key_emotions_info", JsonUtils.toJson(settingData));
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12448")) {
            change.ipc$dispatch("12448", new Object[]{this, Boolean.valueOf(enabled)});
        } else {
            this.enabled = enabled;
        }
    }

    public static class SingletonHolder {
        public static EmotionInfoManager instance = new EmotionInfoManager();

        private SingletonHolder() {
        }

        public static EmotionInfoManager getInstance() {
            return instance;
        }
    }
}
