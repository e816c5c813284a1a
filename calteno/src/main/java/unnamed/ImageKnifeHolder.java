/*
 * Static holder for the image library's global setup. init stores the config, creates the Glide
 * entry, sets debug flags and the logger level, and afterwards the getters hand out that entry,
 * its loader and the OkHttp client or builder. init must run before getLoader2, which dereferences
 * the entry without a check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calteno.open.imageknife.entry.ILoader;
import com.calteno.open.imageknife.glide.entry.IGlideEntry;
import com.calteno.open.imageknife.utils.Assert;

import okhttp3.OkHttpClient;

public class ImageKnifeHolder {
    /**
     * volatile makes the flag visible across threads, but the check and the set in init are not
     * atomic, which is why init is marked for the UI thread.
     */
    public static volatile boolean initialized = false;
    public static IGlideEntry glideEntry;

    @Nullable
    public static OkHttpClient okHttpClient;

    @Nullable
    public static OkHttpClient.Builder okHttpClientBuilder;

    /**
     * 获取基础能力在初始化时传入的glide供给能力
     */
    public static IGlideEntry getGlideEntry() {
        return glideEntry;
    }

    /**
     * 获取imageknife的loader
     */
    public static ILoader getLoader2() {
        return getGlideEntry().getLoader();
    }

    /**
     * Without a stored builder, each call returns a new default builder, so settings made on one
     * returned builder are not kept.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        if (okHttpClientBuilder == null){
            return new OkHttpClient.Builder();
        }

        return okHttpClientBuilder;
    }

    @Nullable
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * init方法
     * 用户在一次业务中，仅需要调用一次init来初始化一次配置，重复初始化将触发断言
     *
     * @param context     应用上下文
     * @param config        传入基础能力配置
     */
    @UiThread
    public static void init(Context context, ImageCacheConfig config) {
        // A second init raises an assertion and returns, leaving the first configuration in place.
        if (initialized){
            Assert.fail("ImageKnife duplicate init");
            return;
        }

        initialized = true;
        GlideHelper.setConfig(config);
        glideEntry = new DefaultGlideEntry(config);

        // The application context becomes the debug context, and debug mode is switched off for
        // every init.
        DebugConfig.appContext = context;
        DebugConfig.debugEnabled = false;
        Logger2.setLevel(config.getMaxParallelism());
    }

    public static void setOkHttpClient(@NonNull OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * 获取一个ImageRequestBuilder
     *
     * @param context 上下文
     * @return builder对象
     */
    public static ImageRequest.ImageRequestBuilder with(Context context) {
        return new ImageRequest.ImageRequestBuilder(context);
    }
}
