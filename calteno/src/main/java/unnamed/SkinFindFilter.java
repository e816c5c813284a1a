/*
 * Picks the skin to show for a tab index and channel id, first from a supplied skin list and then
 * from preset skins read from assets. prepare loads the presets once; findSkin parses the
 * parameters, calls cacheSkins to parse each skin's extra JSON into a config held in skinCache,
 * and then selectSkin filters by validity, tab and channel and returns the most recently published
 * match. The matching helpers read only skinCache, so cacheSkins must run on a list before
 * selectSkin is used on it.
 */
package unnamed;


import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.skinmanager.plugin.ISkinFilterService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @detail 皮肤选择器
 */
public class SkinFindFilter implements ISkinFilterService {
    /**
     * Key in the asset JSON whose value is the preset skin list.
     */
    private final static String SKIN_CONFIG_DATA_KEY = "skin";
    private final static String PRESET_SKIN_DATA_PATH_FMT = "file:///android_asset/themes/%s.skin";
    private final static String TAG ="SkinFindFilter";

    /**
     * Parsed configs keyed by buildCacheKey, shared across lists and calls.
     */
    public final Map<String, ChannelConfig2> skinCache = new ConcurrentHashMap();
    public List<SkinInfo> presetSkins;
    public boolean prepared;

    @Nullable
    @Override
    public SkinInfo findSkin(List<SkinInfo> skinInfoList, Map<String, String> mapParam, boolean includeInvalid) {
        // Without parameters there is no tab or channel to match, so nothing is returned.
        if (CollectionUtils3.isMapEmpty(mapParam)) {
            Logger4.log(TAG, "findSkin-param:NULL");
            return null;
        }
        Logger4.log(TAG, "findSkin-skinInfoList.size():" + (skinInfoList == null ? 0 : skinInfoList.size()));
        SkinInfo skinInfo = null;

        int tabIndex = -1;
        // A missing key leaves -1 as the "not given" marker; a non-numeric value throws
        // NumberFormatException out of this method.
        if (mapParam.containsKey("tabIndex") && mapParam.get("tabIndex") != null) {
            tabIndex = Integer.parseInt(mapParam.get("tabIndex"));
        }

        long channelId = -1L;
        if (mapParam.containsKey("channelId") && mapParam.get("channelId") != null) {
            channelId = Long.parseLong(mapParam.get("channelId"));
        }

        Logger4.log(TAG, "findSkin-tabIndex:" + tabIndex + ", channelId:" + channelId);

        if (!CollectionUtils3.isCollectionEmpty(skinInfoList)) {
            cacheSkins(skinInfoList);
            skinInfo = selectSkin(skinInfoList, tabIndex, channelId, includeInvalid);
        } else {
            Logger4.log(TAG, "findSkin-skinInfoList:NULL");
        }

        // Presets are tried only when the supplied list gave no match, including when that list
        // was empty.
        if (skinInfo == null && presetSkins != null) {
            cacheSkins(presetSkins);
            skinInfo = selectSkin(presetSkins, tabIndex, channelId, includeInvalid);
            if (skinInfo != null) {
                Logger4.log(TAG, "findSkin-match skinInfo from preset..." + skinInfo);
            }
        }
        return skinInfo;
    }

    @Nullable
    @Override
    public SkinInfo findValiditySkin(List<SkinInfo> skinInfoList, Map<String, String> mapParam) {
        return findSkin(skinInfoList, mapParam, false);
    }

    public final void cacheSkins(@NonNull List<SkinInfo> skinInfoList) {
        for (SkinInfo skinInfo : skinInfoList) {
            String cacheKey = buildCacheKey(skinInfo);
            // Skins already cached under the same key are not parsed again; skins with an empty
            // sourceSign are never cached, so matchesTab later drops them.
            if (!TextUtils.isEmpty(skinInfo.sourceSign) && (skinCache.get(cacheKey) != null)) {
                continue;
            }

            ChannelConfig2 channelConfig = JsonUtils.fromJson(skinInfo.extra, ChannelConfig2.class);
            // ConcurrentHashMap rejects null values, so extra that fails to parse is skipped
            // rather than stored.
            if (channelConfig != null && !TextUtils.isEmpty(skinInfo.sourceSign)) {
                skinCache.put(cacheKey, channelConfig);
            }
        }
    }

    /**
     * Example: sourceSign "s1" with extra "{}" gives "s1{}"; the same sign with a different extra
     * becomes a separate entry.
     */
    public final String buildCacheKey(@NonNull SkinInfo skinInfo) {
        return skinInfo.sourceSign + skinInfo.extra;
    }

    @Nullable
    public final SkinInfo selectSkin(@NonNull List<SkinInfo> skinInfoList, int tabIndex, long channelId, boolean includeInvalid) {
        // Invalid skins are dropped unless includeInvalid is set.
        List<SkinInfo> splitInfos = includeInvalid ? skinInfoList
                : CollectionUtils3.collectMatching(skinInfoList, t -> t.isValid(), new ArrayList<>());
        // Keeps skins whose cached config covers the tab; uncached skins fail here, so the lambdas
        // that follow always find a config.
        List<SkinInfo> hasTabIndexList = CollectionUtils3.collectMatching(splitInfos, t -> matchesTab(tabIndex, t), new ArrayList<>());
        if (CollectionUtils3.isCollectionEmpty(hasTabIndexList)) {
            return null;
        }

        List<SkinInfo> hasChannelInfo;
        if (channelId == -1L) {//不存在 channelId 直接获取对应 tabIndex 的皮肤
            hasChannelInfo = CollectionUtils3.collectMatching(hasTabIndexList,
                    info -> matchesTabIndex(tabIndex, info),
                    new ArrayList<>());
        } else {//存在 channelId先获取 channel 对应的配置，未找到则获取对应的 tabIndex 配置
            hasChannelInfo = CollectionUtils3.collectMatching(hasTabIndexList,
                    info -> matchesChannel(channelId, info), new ArrayList<>());

            // Channel matches take priority; only when there are none does the tab-with-channels
            // test decide.
            if (CollectionUtils3.isCollectionEmpty(hasChannelInfo)) {
                hasChannelInfo = CollectionUtils3.collectMatching(hasTabIndexList,
                        info -> matchesTabIndexFallback(tabIndex, info), new ArrayList<>());
            }
        }

        // Example: publish times 100, 300 and 200 sort to 300, 200, 100, and the skin with 300 is
        // returned.
        List<SkinInfo> skinInfoListT = sortByPublishTime(hasChannelInfo);
        return !CollectionUtils3.isCollectionEmpty(skinInfoListT)
                ? skinInfoListT.get(0) : null;
    }

    private boolean matchesTab(int tabIndex, SkinInfo skinInfo) {
        ChannelConfig2 channelConfig = getCachedSkin(skinInfo);
        return channelConfig != null && channelConfig.hasTab(tabIndex);
    }

    private boolean matchesTabIndex(int tabIndex, SkinInfo skinInfo) {
        ChannelConfig2 channelConfig = getCachedSkin(skinInfo);
        return channelConfig.hasTabWithChannels(tabIndex);
    }

    private boolean matchesChannel(long channelId, SkinInfo skinInfo) {
        ChannelConfig2 channelConfig = getCachedSkin(skinInfo);
        return channelConfig.hasChannel(channelId);
    }

    private boolean matchesTabIndexFallback(int tabIndex, SkinInfo skinInfo) {
        ChannelConfig2 channelConfig = getCachedSkin(skinInfo);
        return channelConfig.hasTabWithChannels(tabIndex);
    }

    /**
     * 发布时间倒序
     */
    @NonNull
    public final List<SkinInfo> sortByPublishTime(@NonNull List<SkinInfo> originList) {
        // Sorts the given list in place, newest first, and returns that same list.
        Collections.sort(originList, new Comparator<SkinInfo>() {
            @Override
            public int compare(SkinInfo o1, SkinInfo o2) {
                return Long.compare(o2.publishTime, o1.publishTime);
            }
        });
        return originList;
    }


    @Nullable
    public ChannelConfig2 getCachedSkin(@NonNull SkinInfo skinInfo) {
        return skinCache.get(buildCacheKey(skinInfo));
    }

    @Override
    public void prepare() {
        // Runs at most once; prepared is set in finally, so a failed load is not retried and
        // presetSkins stays null.
        if (prepared) {
            return;
        }
        InputStream inputStream = null;
        try {
            Context context = AppContextHolder3.getContext();
            inputStream = context.getAssets().open("themes/data.json");

            if (inputStream == null) {
                return;
            }
            // Decodes the asset bytes with the platform default charset, then parses them as a map
            // of skin lists; any error in reading or parsing is swallowed.
            String data = new String(FileUtils6.readBytes(inputStream));
            Map<String, List<SkinInfo>> resultMap = JsonUtils.fromJsonWithType(data,
                    new TypeToken<Map<String, List<SkinInfo>>>() {
                    }.getType());
            List<SkinInfo> skinInfoList = resultMap.get(SKIN_CONFIG_DATA_KEY);
            initPresetSkins(skinInfoList);
        } catch (Throwable _e) {
        } finally {
            prepared = true;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable _e) {
            }
        }
    }

    /**
     * Gives each preset an asset skin path built from its name with the format constant and marks
     * it as preset; a null or empty list is still stored as is.
     */
    private void initPresetSkins(@Nullable List<SkinInfo> skinInfoList) {
        if (skinInfoList != null && skinInfoList.size() > 0) {
            for (SkinInfo skinInfo : skinInfoList) {
                skinInfo.dataSkinPath = String.format(PRESET_SKIN_DATA_PATH_FMT, skinInfo.name);
                skinInfo.preset = true;
            }
        }
        presetSkins = skinInfoList;
    }

    /**
     * bind and unbind do nothing here.
     */
    @Override
    public void bind() {
    }

    @Override
    public void unbind() {
    }
}
