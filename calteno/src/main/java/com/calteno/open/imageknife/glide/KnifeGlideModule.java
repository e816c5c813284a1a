/*
 * Configures the app's Glide instance. applyOptions sets the default request options, an LRU
 * memory cache sized by GlideHelper's calculator, a disk cache and an optional global request
 * listener. It also installs a WebP or default decoder factory and, on some devices, a special
 * connectivity monitor. registerComponents sends GlideUrl streams through one OkHttp client that
 * getOkHttpClient builds on first use, adds loaders for DataKey and ImageCacheKey models, and then
 * lets GlideModuleInjector register more. Manifest parsing is turned off, so Glide modules
 * declared in the manifest are not loaded.
 */
package com.calteno.open.imageknife.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.calteno.open.imageknife.glide.request.IGlideRequestListener;

import java.io.InputStream;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;

import unnamed.DataKey;
import unnamed.DataUriModelLoader;
import unnamed.GlideHelper;
import unnamed.GlideModuleInjector;
import unnamed.GlideRequestListenerHolder;
import unnamed.GlideWebpHelper;
import unnamed.HuaweiConnectivityMonitorFactory;
import unnamed.IdResources2;
import unnamed.ImageCacheKey;
import unnamed.ImageKnifeHolder;
import unnamed.KnifeInterceptor;
import unnamed.Logger2;
import unnamed.OkHttpStreamLoader;
import unnamed.UrlLogInterceptor;
import unnamed.UrlModelLoader;

/**
 * 用于配置Glide的相关参数
 */

@GlideModule
public class KnifeGlideModule extends AppGlideModule {

    /**
     * Null until getOkHttpClient first builds it; later calls return this same instance.
     */
    public static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient client = ImageKnifeHolder.getOkHttpClient();
            // The client is chosen in this order. A holder client is extended through newBuilder.
            // Without one, the holder's builder is used. If neither exists, a fresh builder is
            // created.
            OkHttpClient.Builder builder = client == null ? ImageKnifeHolder.getOkHttpClientBuilder() : null;
            if (builder == null) {
                builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
            }
            // KnifeInterceptor is always added. UrlLogInterceptor is added only if logging is
            // enabled at first build, and later changes to logging do not affect the cached
            // client.
            builder.addInterceptor(new KnifeInterceptor());
            if (Logger2.isEnabled()) {
                builder.addInterceptor(new UrlLogInterceptor());
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    static {
        // Runs once, when the class is first loaded, setting the view tag id that ViewTarget uses.
        ViewTarget.setTagId(IdResources2.glide_custom_tag_for_android_api_above_14);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDefaultRequestOptions(GlideHelper.buildRequestOptions());
        builder.setMemoryCache(new LruResourceCache(GlideHelper.createMemorySizeCalculator(context).getMemoryCacheSize()));
        builder.setDiskCache(GlideHelper.createDiskCacheFactory(context));

        IGlideRequestListener requestListener = GlideRequestListenerHolder.getGlobalRequestListener();

        if (requestListener != null) {
            builder.addGlobalRequestListener(requestListener);
        }
        // A false result means WebP decoding was not set up, so the default factory is installed
        // instead.
        if (!GlideWebpHelper.applyWebpFactory(builder)) {
            GlideWebpHelper.applyDefaultFactory(builder);
        }

        if (HuaweiConnectivityMonitorFactory.isLegacyHuaweiDevice()) {
            builder.setConnectivityMonitorFactory(new HuaweiConnectivityMonitorFactory());
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(DataKey.class, ByteBuffer.class, new DataUriModelLoader.Factory());
        // Uses replace rather than append, so GlideUrl streams are fetched with the shared OkHttp
        // client instead of Glide's default loader.
        registry.replace(GlideUrl.class, InputStream.class,
            new OkHttpStreamLoader.OkHttpStreamLoaderFactory(getOkHttpClient()));
        registry.append(ImageCacheKey.class, InputStream.class, new UrlModelLoader.Factory());
        GlideModuleInjector.getInstance().inject(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
