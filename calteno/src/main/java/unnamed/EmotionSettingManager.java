package unnamed;

import com.calteno.open.emotionkeyboard.listener.EmotionSettingCallback;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionListener;
import com.calteno.open.emotionkeyboard.listener.UpdateEmotionPkgListener;
import com.calteno.open.emotionkeyboard.manager.StatusManager;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * The emotion setting process: fetches the settings from the source, saves them, and hands the
 * packages that EmotionDiffUtils finds expired or new on to be removed or downloaded. The setting status
 * (StatusManager.Status) goes ON_LOADING, then ON_FINISH or ON_ERROR.
 */
public class EmotionSettingManager {

    public void startSettingProcess(IEmotionInfoSource source, LoadEmotionListener onDataListener, UpdateEmotionPkgListener updateListener) {
        StatusManager.getInstance().setSettingStatus(StatusManager.Status.ON_LOADING);
        ServiceLocator4.getEmotionLog().preGetEmotionInfo(String.valueOf(onDataListener != null));
        source.getSettings(new EmotionSettingCallback() {
            @Override
            public void onSuccess(IEmotionSettingData data) {
                IEmotionSettingData settings = source.getPureSettingData(data);
                ServiceLocator4.getEmotionLog().getEmotionInfo(JsonUtils.toJson(settings));
                IEmotionSettingData saved = EmotionInfoManager.getInstance().loadSettingData(source);
                Map<String, ArrayList<ISingleEmotionPackageInfo>> diff = EmotionDiffUtils.classifyEmotions(saved, settings);
                ArrayList<ISingleEmotionPackageInfo> toRemove = diff.get("emotions_to_remove");
                ArrayList<ISingleEmotionPackageInfo> toDownload = diff.get("emotions_to_download");
                EmotionInfoManager.getInstance().saveSettingData(settings);
                // The next load rebuilds the emotion list from the new settings.
                EmotionInfoManager.getInstance().setEnabled(true);
                updateListener.removeEmotionPackages(toRemove);
                updateListener.downloadEmotionPackages(source, toDownload);
                StatusManager.getInstance().setSettingStatus(StatusManager.Status.ON_FINISH);
            }

            @Override
            public void onException(Integer errorCode, String reason) {
                ServiceLocator4.getEmotionLog().uploadErrorMsg(StringUtils5.concat("getSettings failed, code = ", String.valueOf(errorCode), " reason = ", reason));
                StatusManager.getInstance().setSettingStatus(StatusManager.Status.ON_ERROR);
            }
        });
    }

    /** Forgets the saved settings and the loaded packages. */
    public void clear() {
        EmotionInfoManager.getInstance().clearSavedData();
        EmotionInfoManager.getInstance().clearEmotions();
        StatusManager.getInstance().setSettingStatus(StatusManager.Status.ON_CLEAR);
    }
}
