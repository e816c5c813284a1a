/*
 * Holds the app-wide web font size setting. A single lazily created instance reads the remote Agua
 * key biz_font_size_config, keeps it current through an Agua listener, and combines it with the
 * size saved in the sp_web preferences to build config. setFontSize changes the selection, saves
 * it and then pushes the new size to the registered listeners through notifyFontSizeChanged. While
 * the switch is off, or before any usable config has arrived, config is null and size changes are
 * ignored.
 */
package com.calteno.unified.web.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DebugLog4;
import unnamed.FontConfig2;
import unnamed.JsonUtils;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;

/**
 * 全局字体管理
 */
public class FontSizeManager {
    /**
     * Patch hook checked at the start of each method: when AndroidInstantRuntime reports support
     * for that method's id string, the call is forwarded through this object and the method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = FontSizeManager.class.getSimpleName();

    /**
     * 全局字体配置
     */
    @Nullable
    public FontConfig2 config;

    /**
     * 字体变化监听器
     */
    @NonNull
    public final List<IFontSizeChangeListener> listeners;

    /**
     * 字体变化监听器
     */
    public interface IFontSizeChangeListener {
        /**
         * 字体变化时回调(字号0~3分别对应标准/小/大/超大)
         *
         * @param fontSize 字号
         */
        void onFontSizeChange(@FontSize @NonNull String fontSize);
    }

    /**
     * Agua字体配置的结构体
     */
    public static class FontSizeConfig {
        /**
         * 开关
         */
        @SerializedName("enable")
        public boolean enable;

        /**
         * 字体尺寸列表
         */
        @SerializedName("font_list")
        public List<FontConfig2.FontSize> fontSizeList;

        private FontSizeConfig() {
        }

    }

    /**
     * 字号0~3分别对应标准/小/大/超大
     */
    @StringDef({FontSize.SMALL, FontSize.STANDARD, FontSize.BIG, FontSize.BIGGER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontSize {
        // Sizes are stored and compared as these strings; STANDARD "0" is also the fallback when
        // no size has been saved.
        String SMALL = "1";
        String STANDARD = "0";
        String BIG = "2";
        String BIGGER = "3";
    }

    /**
     * Returns the one shared instance held by FontSizeManagerHolder; the holder class is
     * initialized on first use, so the constructor, and with it the first Agua read, runs on the
     * first call.
     */
    @NonNull
    public static FontSizeManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27042")) {
            return (FontSizeManager) change.ipc$dispatch("27042", new Object[0]);
        }
        return FontSizeManagerHolder.getInstance();
    }

    public static class FontSizeManagerHolder {
        public static final FontSizeManager instance = new FontSizeManager();

        private FontSizeManagerHolder() {
        }

        public static FontSizeManager getInstance() {
            return instance;
        }
    }

    private FontSizeManager() {
        // init() runs before listeners is assigned; this works only because parseConfig never
        // touches listeners.
        init();
        // Copy-on-write lets notifyFontSizeChanged iterate a snapshot, so a listener may add or
        // remove listeners inside its callback without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 注册全局字体改变监听器
     *
     * @param listener 字体监听器
     */
    public void addListener(@NonNull IFontSizeChangeListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27007")) {
            change.ipc$dispatch("27007", new Object[]{this, listener});
            return;
        }
        // A listener already present (by equals) is not added again, so repeated add calls from
        // one caller don't cause double callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 获取字体配置
     *
     * @return 字体配置
     */
    @Nullable
    public FontConfig2 getConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27014")) {
            return (FontConfig2) change.ipc$dispatch("27014", new Object[]{this});
        }
        return config;
    }

    /**
     * 初始化Agua配置
     */
    public final void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27036")) {
            change.ipc$dispatch("27036", new Object[]{this});
            return;
        }
        // Reads the current value once, then registers under the same key so later remote updates
        // re-run parseConfig through onAguaConfigChanged.
        parseConfig(AguaEntry.getInstance().getValue("biz_font_size_config"));
        AguaEntry.getInstance().registerListener(info -> onAguaConfigChanged(info), "biz_font_size_config");
    }

    /**
     * 通知字体变化
     *
     * @param fontSize 字号(0~3分别对应标准/小/大/超大)
     */
    public final void notifyFontSizeChanged(@FontSize @NonNull String fontSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27066")) {
            change.ipc$dispatch("27066", new Object[]{this, fontSize});
            return;
        }
        for (IFontSizeChangeListener listener : listeners) {
            if (listener != null) {
                listener.onFontSizeChange(fontSize);
            }
        }
    }

    private void onAguaConfigChanged(AguaInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27058")) {
            change.ipc$dispatch("27058", new Object[]{this, info});
            return;
        }
        // A null info is ignored and the previous config stays in place.
        if (info != null) {
            parseConfig(info.getData());
        }
    }

    /**
     * 解析Agua配置
     *
     * @param json Agua字体配置JSON
     */
    public final void parseConfig(@Nullable String json) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27076")) {
            change.ipc$dispatch("27076", new Object[]{this, json});
            return;
        }
        DebugLog4.verbose(TAG, "json = " + json);
        // Empty input or a null parse result returns early and keeps the previous config, unlike
        // enable=false, which clears it below.
        FontSizeConfig config = StringUtils5.isNotEmpty(json) ? JsonUtils.fromJson(json, FontSizeConfig.class) : null;
        if (config == null) return;
        // The selection comes from the saved preference, so each reparse keeps the user's earlier
        // choice instead of resetting it to STANDARD.
        String fontSize = SharedPrefsProvider.getPreferencesByName("sp_web").getString("global_preference_font_size", FontSize.STANDARD);
        if (fontSize == null) fontSize = FontSize.STANDARD;
        if (config.enable) {
            this.config = new FontConfig2();
            this.config.selectedId = fontSize;
            this.config.fontSizes = config.fontSizeList;
        } else {
            // Disabling drops the whole config, so getConfig returns null and setFontSize does
            // nothing until a later config enables it again.
            this.config = null;
        }
    }

    /**
     * 删除全局字体改变监听器
     *
     * @param listener 字体监听器
     */
    public void removeListener(@NonNull IFontSizeChangeListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27088")) {
            change.ipc$dispatch("27088", new Object[]{this, listener});
            return;
        }
        // Removing a listener that was never registered has no effect.
        listeners.remove(listener);
    }

    /**
     * 设置全局字体尺寸
     *
     * @param fontSize 字号(0~3分别对应标准/小/大/超大)
     */
    public void setFontSize(@FontSize @NonNull String fontSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27093")) {
            change.ipc$dispatch("27093", new Object[]{this, fontSize});
            return;
        }
        // Without an enabled config, nothing is changed, saved or announced.
        if (config == null) return;
        // Example: with selectedId "0", setFontSize("2") updates selectedId, saves "2" under
        // global_preference_font_size and calls each listener with "2"; a second call with "2"
        // does nothing.
        if (!StringUtils5.isEqual(config.selectedId, fontSize)) {
            // 本地字体更新
            config.selectedId = fontSize;
            // 保存字体配置数据
            SharedPrefsProvider.getPreferencesByName("sp_web").putString("global_preference_font_size", fontSize);
            notifyFontSizeChanged(fontSize);
        }
    }

}
