/*
 * Exposes two video actions to web pages through the JS bridge. previewVideo opens a simple player
 * screen for one URL, and preloadArticleVideos hands a list of video URLs to the preload service
 * for caching. Both read their JSON arguments from the plugin context's page URL string, and a
 * malformed argument ends in an illegal-argument failure. Whether preloading runs is read from the
 * jsapi_config value once, at construction. All other actions go to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.video.videocache.IPreloadService;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsBridge2 extends BaseJsPlugin {
    public static final String TAG = "sk2";
    public static final String NAME = "TOCVideoJSBridge";
    public static final String METHOD_PLAY_VIDEO = "playVideo";
    public static final String METHOD_PREVIEW_VIDEO = "previewVideo";
    public static final String METHOD_PRELOAD_VIDEO = "preloadArticleVideos";

    /**
     * This default applies when the config has no entry for this bridge or no enable_preload_video
     * key.
     */
    private static boolean ENABLE_PRELOAD_VIDEO = true;

    /**
     * This is read once in the constructor, so config changes affect only plugin instances created
     * later.
     */
    private final boolean mEnablePreloadVideo;

    public VideoJsBridge2() {
        mEnablePreloadVideo = isEnablePreloadVideo();
    }

    @NonNull
    @Override
    public String jsClassName() {
        return NAME;
    }

    @Override
    public boolean execute(@NonNull String stage, @NonNull PluginContext pluginContext) {
        // Action names are matched ignoring case; for example, PRELOADARTICLEVIDEOS is accepted.
        if (METHOD_PRELOAD_VIDEO.equalsIgnoreCase(stage)) {
            preloadVideo(pluginContext);
            return true;
        } else if (METHOD_PREVIEW_VIDEO.equalsIgnoreCase(stage)) {
            handlePreviewVideo(pluginContext);
            return true;
        }
        return super.execute(stage, pluginContext);
    }


    private void handlePreviewVideo(@NonNull PluginContext pluginContext) {
        JSONObject jsonObject = JsonUtils2.parseJsonObject(pluginContext.getPageUrl());
        if (jsonObject == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl())
                    .toJSONObject());
            return;
        }

        String url = jsonObject.optString("url");
        // A missing or empty url fails the call before any navigation, while title and cover may
        // be empty strings.
        if (StringUtils5.isEmpty(url)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl())
                    .toJSONObject());
            return;
        }

        String title = jsonObject.optString("title");
        String cover = jsonObject.optString("cover");
        JSONObject bizArgs = jsonObject.optJSONObject("bizArgs");

        // Navigation happens before success is reported. bizArgs is first turned into a string map
        // so it can travel as a Serializable extra.
        CRouter.postcardForPath("/video/simple_player")
                .withString("url", url)
                .withString("cover", cover)
                .withString("title", title)
                .withSerializable("biz_args", (Serializable) toMap(bizArgs))
                .navigation();
        pluginContext.success(Result.success().toJSONObject());
    }

    @NonNull
    private Map<String, String> toMap(@Nullable JSONObject jsonObject) {
        // Null or empty input yields the shared immutable empty map.
        if (jsonObject == null || jsonObject.length() == 0) {
            return Collections.emptyMap();
        }

        Map<String, String> result = new HashMap<>(jsonObject.length());
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            // Only string values are kept; numbers, booleans and nested objects are logged and
            // dropped. For example, {"a":"x","b":1} becomes {a=x}.
            if (value instanceof String) {
                result.put(key, (String) value);
            } else {
                Logger4.info(TAG, String.format("value must be string!!! key= %s,value= %s", key, value));
            }
        }
        return result;
    }

    /**
     * 从Agua配置读取是否开启视频预加载
     */

    private boolean isEnablePreloadVideo() {
        // If the config cannot be parsed into an object, or has no TOCVideoJSBridge object, the
        // default applies. Otherwise its flag is used; for example,
        // {"TOCVideoJSBridge":{"enable_preload_video":false}} turns preloading off.
        JSONObject rootObject = JsonUtils2.parseJsonObject(AguaEntry
                .getInstance()
                .getValue("jsapi_config", "{}"));
        JSONObject bridgeObject = rootObject == null ? null : rootObject.optJSONObject(NAME);
        return bridgeObject == null
                ? ENABLE_PRELOAD_VIDEO : bridgeObject.optBoolean("enable_preload_video", ENABLE_PRELOAD_VIDEO);
    }


    private void preloadVideo(PluginContext pluginContext) {
        JSONObject jsonObject = null;
        try {
            // This parses the argument with the JSONObject constructor itself; a parse error
            // leaves jsonObject null, and the call fails below.
            jsonObject = new JSONObject(pluginContext.getPageUrl());
        } catch (JSONException e) {

        }
        if (jsonObject == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // When preloading is off, the call still reports success, with a message, so the page is
        // not told of an error.
        if (!mEnablePreloadVideo) {
            pluginContext.success(Result.success("视频预加载已关闭").toJSONObject());
            return;
        }
        IPreloadService preloadService = ServiceLocator.getService(IPreloadService.class);
        // A missing preload service, or disabled news-detail preloading, skips caching, and the
        // call still succeeds below.
        if (preloadService != null) {
            if (!preloadService.getPreloadSettings().isNewsDetailPreloadEnable()) {
                Logger4.debug(TAG, "preloadVideo: news detail video preload disable.");
            } else {
                JSONArray videoArray = jsonObject.optJSONArray("videos");
                if (videoArray != null && videoArray.length() != 0) {
                    int length = videoArray.length();
                    for (int i = 0; i < length; i++) {
                        // Entries that are not objects, or that have an empty url, are skipped; a
                        // missing duration or size is passed as 0.
                        JSONObject videoObject = videoArray.optJSONObject(i);
                        if (videoObject != null) {
                            String videoUrl = videoObject.optString("url");
                            long duration = videoObject.optLong("duration");
                            long size = videoObject.optLong("size");
                            if (StringUtils5.isNotEmpty(videoUrl)) {
                                preloadService.cacheFile(videoUrl, duration, size);
                            }
                        }
                    }
                }
            }
        }
        pluginContext.success(new JSONObject());
    }
}
