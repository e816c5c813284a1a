/*
 * Keeps the most recently parsed TinyVideoAguaConfig for the "tiny_video_config" namespace of
 * AguaManagerImpl and answers feature questions from it. The single instance parses the
 * namespace's current value when it is created. It then registers a listener that reparses each
 * pushed update and replaces mTinyVideoAguaConfig as a whole. Every getter copies that field into
 * a local and falls back to a built-in default while it is null, so callers get usable answers
 * before any config arrives.
 */
package com.alibaba.android.uc.business.bailing.agua;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AguaManagerImpl;
import unnamed.JsonUtils;
import unnamed.StringResources2;
import unnamed.StringUtils5;
import unnamed.ResHelper;

/**
 * 小视频相关 Agua 配置管理类
 */
public class TinyVideoAguaManager {

    /**
     * 方案名称
     */
    private static final String NAMESPACE = "tiny_video_config";
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Null until a non-empty config string has been parsed. Each update replaces the whole object,
     * so values from an earlier config do not survive an update that omits them.
     */
    private TinyVideoAguaConfig mTinyVideoAguaConfig;

    /**
     * 延迟加载
     */
    public static class Holder {
        /**
         * INSTANCE is built when Holder is first initialized, which the JVM does on the first
         * getInstance call, and only once even under concurrent calls.
         */
        private static final TinyVideoAguaManager INSTANCE = new TinyVideoAguaManager();

        private Holder() {
        }
    }

    @NonNull
    public static TinyVideoAguaManager getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "19431") ? (TinyVideoAguaManager) ipChange.ipc$dispatch("19431", new Object[0]) : Holder.INSTANCE;
    }

    private TinyVideoAguaManager() {
        // Parses the value already stored before subscribing, so the getters can answer from real
        // data immediately if the namespace already has some.
        parseAguaConfig(AguaManagerImpl.getInstance().getValue(NAMESPACE));
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "19322")) {
                    ipChange.ipc$dispatch("19322", new Object[]{this, aguaInfo});
                } else if (aguaInfo != null) {
                    // Any Throwable from parsing is swallowed. If fromJson throws, the assignment
                    // never runs and the previous config stays in effect. A null AguaInfo is
                    // ignored in the same way.
                    try {
                        TinyVideoAguaManager.this.parseAguaConfig(aguaInfo.getData());
                    } catch (Throwable th) {
                    }
                }
            }
        }, NAMESPACE);
    }

    private void parseAguaConfig(String config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19584")) {
            ipChange.ipc$dispatch("19584", new Object[]{this, config});
        } else if (!StringUtils5.isEmpty(config)) {
            // Runs only for a string that StringUtils5.isEmpty does not report as empty; otherwise
            // the current config is kept rather than cleared.
            this.mTinyVideoAguaConfig = JsonUtils.fromJson(config, TinyVideoAguaConfig.class);
        }
    }

    /**
     * With no config yet, the three restore checks answer false, and the other boolean switches in
     * this class answer true.
     */
    public boolean canRestoreActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19372")) {
            return ((Boolean) ipChange.ipc$dispatch("19372", new Object[]{this})).booleanValue();
        }
        // Copying the field into a local means the null check and the read see the same object,
        // even if the listener swaps the field in between.
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.canRestoreActivity;
        }
        return false;
    }

    public boolean canRestoreDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19382")) {
            return ((Boolean) ipChange.ipc$dispatch("19382", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.canRestoreDialog;
        }
        return false;
    }

    public boolean canRestoreViewPager2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19398")) {
            return ((Boolean) ipChange.ipc$dispatch("19398", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.canRestoreViewPager2;
        }
        return false;
    }

    public boolean checkCurrentPosY() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19418")) {
            return ((Boolean) ipChange.ipc$dispatch("19418", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.checkCurrentPosY;
        }
        return true;
    }

    public boolean checkRenderStartWithPixel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19424")) {
            return ((Boolean) ipChange.ipc$dispatch("19424", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.checkRenderStartWithPixel;
        }
        return true;
    }

    public int checkVolumeInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19429")) {
            return ((Integer) ipChange.ipc$dispatch("19429", new Object[]{this})).intValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.checkVolumeInterval;
        }
        // The configured interval is returned without any range check, so 0 or a negative number
        // from the config reaches callers unchanged.
        return TinyVideoAguaConfig.DEFAULT_CHECK_VOLUME_INTERVAL;
    }

    public int getOriginTitleMaxLines() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19449")) {
            return ((Integer) ipChange.ipc$dispatch("19449", new Object[]{this})).intValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        // A missing config and a non-positive value both give 3; for example, a configured 0
        // yields 3 and a configured 2 yields 2.
        if (tinyVideoAguaConfig == null || tinyVideoAguaConfig.originTitleMaxLines <= 0) {
            return 3;
        }
        return tinyVideoAguaConfig.originTitleMaxLines;
    }

    @NonNull
    public String getSummaryDetailTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19465")) {
            return (String) ipChange.ipc$dispatch("19465", new Object[]{this});
        }
        String title = null;
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            title = tinyVideoAguaConfig.summaryDetailTitle;
        }
        // Only a null title falls back to the tiny_video_summary_dialog_title resource. Any
        // non-null string from the config, even an empty one, is returned as is.
        return title != null ? title : ResHelper.getString(StringResources2.tiny_video_summary_dialog_title);
    }

    @Nullable
    public String getSummaryDetailUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19470")) {
            return (String) ipChange.ipc$dispatch("19470", new Object[]{this});
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            // May return null, both when there is no config and when the parsed config carried no
            // summary_detail_url.
            return tinyVideoAguaConfig.summaryDetailUrl;
        }
        return null;
    }

    public int getSummaryMaxShowLine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19513")) {
            return ((Integer) ipChange.ipc$dispatch("19513", new Object[]{this})).intValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        // Uses the config's clamped getter, so the result is always between 1 and 5; without a
        // config it is DEFAULT_SUMMARY_MAX_SHOW_LINE, which is 3.
        return tinyVideoAguaConfig != null ? tinyVideoAguaConfig.getSummaryMaxShowLine() : TinyVideoAguaConfig.DEFAULT_SUMMARY_MAX_SHOW_LINE;
    }

    public boolean isCollectionVideoEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19519")) {
            return ((Boolean) ipChange.ipc$dispatch("19519", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig == null) {
            return true;
        }
        return tinyVideoAguaConfig.enableCollectionVideo;
    }

    public boolean isEnableMixDoc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19527")) {
            return ((Boolean) ipChange.ipc$dispatch("19527", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.enableMixDoc;
        }
        return true;
    }

    public boolean isEnableTinyVideoAds() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19531")) {
            return ((Boolean) ipChange.ipc$dispatch("19531", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            // The config class has no DEFAULT_ constant for the ads switch, so the fallback value
            // true is written out here.
            return tinyVideoAguaConfig.enableTinyVideoAds;
        }
        return true;
    }

    public boolean isSummaryDisplaySwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19540")) {
            return ((Boolean) ipChange.ipc$dispatch("19540", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        return tinyVideoAguaConfig != null ? tinyVideoAguaConfig.summaryDisplaySwitch : TinyVideoAguaConfig.DEFAULT_SUMMARY_DISPLAY_SWITCH;
    }

    public boolean isVideoArticleEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19545")) {
            return ((Boolean) ipChange.ipc$dispatch("19545", new Object[]{this})).booleanValue();
        }
        TinyVideoAguaConfig tinyVideoAguaConfig = this.mTinyVideoAguaConfig;
        if (tinyVideoAguaConfig != null) {
            return tinyVideoAguaConfig.videoArticleEntryEnabled;
        }
        return true;
    }
}
