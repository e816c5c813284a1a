/*
 * Serves the emotion keyboard's data needs by four routes: downloading a package with
 * DownloadTask, loading settings through the shared EmotionSettingModel, parsing JSON into
 * EmotionSettings, and filtering settings with EmotionDataConverter. Each method first offers its
 * call to AndroidInstantRuntime under its own id and returns the dispatched result when one is
 * registered.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadadapter.DownloadTask;
import com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister;
import com.calteno.open.emotionkeyboard.listener.EmotionSettingCallback;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmotionInfoProvider implements IEmotionInfoSource {
    private static transient IpChange $ipChange;
    /**
     * Created with the provider and reused by every getSettings call.
     */
    @NotNull
    public EmotionSettingModel settingsLoader = new EmotionSettingModel();

    @Override // com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource
    public void downloadEmotions(@Nullable String str, @Nullable String str2, @NotNull DownloadEmotionsLister downloadEmotionsLister) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50536")) {
            ipChange.ipc$dispatch("50536", new Object[]{this, str, str2, downloadEmotionsLister});
            return;
        }
        Intrinsics.checkNotNullParameter(downloadEmotionsLister, "lister");
        // A null or empty url is only logged; the download does not start and the lister gets no
        // callback at all.
        if (TextUtils.isEmpty(str)) {
            TrackerLogger2.info("Emotion_Module", "commentView_life").message(StringUtils5.concat("下载表情包url = ", str)).log();
            return;
        }
        // Downloads run on any network, the md5 is passed through even when null, and the lister
        // is wrapped so that failures and success reach it.
        new DownloadTask().setDownloadUrl(str).setWifiOnly(false).setMd5(str2).setTargetDir(DownloadDirProvider.getDownloadDir()).setDownloadListener(new EmotionDownloadListener(downloadEmotionsLister)).start();
    }

    @Override // com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource
    @Nullable
    public IEmotionSettingData getPureSettingData(@Nullable IEmotionSettingData iEmotionSettingData) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "50537") ? (IEmotionSettingData) ipChange.ipc$dispatch("50537", new Object[]{this, iEmotionSettingData}) : EmotionDataConverter.filterValidEmotions(iEmotionSettingData);
    }

    @Override // com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource
    @Nullable
    public IEmotionSettingData parseJsonToSettingData(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50540")) {
            return (IEmotionSettingData) ipChange.ipc$dispatch("50540", new Object[]{this, str});
        }
        // A null string returns null without parsing; otherwise the fromJson result is cast to
        // EmotionSettings.
        if (str != null) {
            return (EmotionSettings) EmotionDiffUtils.fromJson(str, EmotionSettings.class);
        }
        return null;
    }

    @Override // com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource
    public void getSettings(@NotNull EmotionSettingCallback emotionSettingCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50539")) {
            ipChange.ipc$dispatch("50539", new Object[]{this, emotionSettingCallback});
            return;
        }
        Intrinsics.checkNotNullParameter(emotionSettingCallback, "callback");
        // The callback is checked for null first, then handed to the loader, which decides when it
        // is called.
        this.settingsLoader.loadEmotionSettings(emotionSettingCallback);
    }
}
