/*
 * Adapts a video preload interface onto the PreloadManager singleton and keeps its settings in
 * step with the config key "feed_video_switch_preload". The constructor applies the key's current
 * value, registers switchCallback for later changes, then initializes the manager with the
 * resulting settings and the given cache size. Each change goes through applySwitchConfig, which
 * either resets the network-state setting or parses JSON into a new settings object and pushes it
 * to the manager. The remaining methods forward cache, cancel, clear, pause and resume calls to
 * the manager.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.video.videocache.IPreloadService;
import com.calteno.open.video.videocache.PreloadSettings;

import java.util.List;

public class PreloadServiceImpl implements IPreloadService {

    @NonNull
    public PreloadSettings preloadSettings = new PreloadSettings();

    /**
     * Field initializers run before this body, so preloadSettings and switchCallback already exist
     * when the config is applied and the listener registered.
     */
    public PreloadServiceImpl(long preloadCacheSize) {
        applySwitchConfig(AguaEntry.getInstance().getValue("feed_video_switch_preload"));
        AguaEntry.getInstance().registerListener(switchCallback, "feed_video_switch_preload");

        PreloadManager.getInstance().init(
                AppContextHolder3.getAppContext(),
                new IdentitySourceInjector(),
                new RefererHeaderInjector(),
                new DefaultHttpClientInjector(),
                preloadSettings,
                preloadCacheSize);

    }

    public IDataCallback<AguaInfo> switchCallback = aguaInfo -> onSwitchChanged(aguaInfo);

    private void onSwitchChanged(@Nullable AguaInfo aguaInfo) {
        applySwitchConfig(aguaInfo == null ? null : aguaInfo.getData());
    }

    public final void applySwitchConfig(@Nullable String aguaCfg) {
        // An empty or missing value resets the network-state setting on the current object and
        // skips setPreloadSetting.
        if (StringUtils5.isEmpty(aguaCfg)) {
            preloadSettings.resetNetStateSetting();
            return;
        }

        // 公式不为空，就解析
        try {
            // A parse failure is reported through reportFatal and leaves preloadSettings
            // unchanged.
            PreloadSettings fromJson = JsonUtils.fromJson(aguaCfg, PreloadSettings.class);
            if (fromJson != null) {
                // A null parse result keeps the previous settings, which are still pushed to the
                // manager below.
                preloadSettings = fromJson;
            }
            PreloadManager.getInstance().setPreloadSetting(preloadSettings);
            Logger4.debug("PreloadServiceImpl", "switchOnlineConfig: " + preloadSettings);
        } catch (Exception e) {
            //解析失败
            AssertUtil.reportFatal(e);
        }
    }


    @Override
    public void cacheFile(String key, long start, long end) {
        // A cache size of 0 is passed for the three-argument form.
        cacheFile(key, start, end, 0);
    }

    /**
     * 是否支持预加载
     */
    @Override
    public boolean canPreload(int type) {
        List<Integer> item_types = getPreloadSettings().getItemtypes();
        // The int is boxed for contains; a missing type list means no item type can be preloaded.
        return item_types != null && item_types.contains(type);
    }

    @Override
    public void cacheFile(String key, long start, long end, long cacheSize) {
        PreloadManager.getInstance().preload(key, start, end, cacheSize);
    }

    @Override
    public void cancelFileCache(String key) {
        PreloadManager.getInstance().cancelPreload(key);
    }

    @Override
    public void clear() {
        PreloadManager.getInstance().clearCache();
    }

    @Override
    public @NonNull String getCacheDir() {
        return PreloadManager.getInstance().getCacheDirPath();
    }

    @Override
    public @NonNull
    PreloadSettings getPreloadSettings() {
        return preloadSettings;
    }

    @Override
    public void pause() {
        Logger4.debug("video_preload", "暂停预加载");
        PreloadManager.getInstance().pausePreload();
    }

    @Override
    public void resume() {
        Logger4.debug("video_preload", "恢复预加载");
        PreloadManager.getInstance().resumePreload();
    }

}
