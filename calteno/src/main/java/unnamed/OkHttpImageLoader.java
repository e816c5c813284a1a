/*
 * Adapts image requests to Glide by turning each ImageRequest into a PicBedGlideUrl model key that
 * carries the built URL, optional request headers, a scene entity and, when the request's quality
 * flag is set, a bed strategy. Load failures are reduced to an integer code and a message taken
 * from the cause that GlideExceptionUtils.getNestedCause returns. recordRequest and release keep
 * the static ImageRegistry in step with live requests, keyed by toStringUrl, so that
 * notifyProgress can pass download progress to ImageLoadDispatcher under the key's cache key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.LazyHeaders;
import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;
import com.calteno.open.imageknife.glide.loader.Scheme;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkHttpImageLoader extends AbstractImageLoader<PicBedGlideUrl> {
    private static transient IpChange $ipChange;

    public OkHttpImageLoader() {
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    public int getErrorCode(GlideException glideException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25657")) {
            return ((Integer) ipChange.ipc$dispatch("25657", new Object[]{this, glideException})).intValue();
        }
        Throwable nestedCause = GlideExceptionUtils.getNestedCause(glideException);
        // HttpException is tested before IOException because Glide's HttpException is itself an
        // IOException; in the other order, every HTTP status would be reported as -12.
        if (nestedCause instanceof HttpException) {
            return ((HttpException) nestedCause).getStatusCode();
        }
        if (nestedCause instanceof IOException) {
            return -12;
        }
        return -11;
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    public String getErrorMessage(GlideException glideException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25719")) {
            return (String) ipChange.ipc$dispatch("25719", new Object[]{this, glideException});
        }
        Throwable nestedCause = GlideExceptionUtils.getNestedCause(glideException);
        // The message may still be null; a cause that is an Error, or no cause at all, falls back
        // to the base class message.
        if (nestedCause instanceof Exception) {
            return nestedCause.getMessage();
        }
        return super.getErrorMessage(glideException);
    }

    @Override
    public boolean handles(Object model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25826")) {
            return ((Boolean) ipChange.ipc$dispatch("25826", new Object[]{this, model})).booleanValue();
        }
        // Only PicBedGlideUrl models go to this loader; any other model type, or null, is left to
        // other loaders.
        return model instanceof PicBedGlideUrl;
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    public String keyToString(PicBedGlideUrl picBedGlideUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25623")) {
            return (String) ipChange.ipc$dispatch("25623", new Object[]{this, picBedGlideUrl});
        }
        // A null key has no string form, so null is returned instead of calling getCacheKey.
        if (picBedGlideUrl == null) {
            return null;
        }
        return picBedGlideUrl.getCacheKey();
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    @Nullable
    public PicBedGlideUrl buildKey(ImageRequest imageRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25771")) {
            return (PicBedGlideUrl) ipChange.ipc$dispatch("25771", new Object[]{this, imageRequest});
        }
        String url = imageRequest.getUrl();
        // A null or empty URL builds no key, and the request carries no model.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> headers = imageRequest.getHeaders();
        Map<String, String> extras = imageRequest.getExtras();
        // The URL is built from the request headers, while the extras map, if present, is what
        // gets sent as HTTP headers.
        String buildImageUrl = ImageUrlBuilder.buildImageUrl(url, headers);
        PicBedGlideUrl picBedGlideUrl;
        // Headers are attached only when extras exist, the URL does not use the file scheme and no
        // local file exists at that path; for example, an http URL with extras gets them, but a
        // path to an existing file does not.
        if (extras != null && Scheme.getScheme(url) != Scheme.FILE && !new File(url).exists()) {
            picBedGlideUrl = new PicBedGlideUrl(buildImageUrl, buildHeaders(extras));
        } else {
            // Local sources are loaded without request headers; report that headers were dropped
            if (extras != null) {
                ImageLoadReporter.getInstance().reportState("image_knife_url_key", Scheme.getScheme(url).trait(), null);
            }
            picBedGlideUrl = new PicBedGlideUrl(buildImageUrl);
        }
        // The raw request URL, not the built one, is stored as part of the cache key.
        picBedGlideUrl.setCacheKeyPart(url);
        int quality = imageRequest.getQuality();
        picBedGlideUrl.setPicEntity(SceneInfoConverter.convert(imageRequest));
        // The bed strategy from PicBedRegistry is applied only when FeatureFlags has the flag for
        // this quality value set; otherwise the key has no strategy.
        if (FeatureFlags.getInstance().isFlagSet(quality)) {
            picBedGlideUrl.setBedStrategy(PicBedRegistry.getInstance().getBed(quality));
        }
        return picBedGlideUrl;
    }

    public final LazyHeaders buildHeaders(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25794")) {
            return (LazyHeaders) ipChange.ipc$dispatch("25794", new Object[]{this, map});
        }
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null entries and entries with an empty key or value are left out, so the result can
            // be empty even for a map that is not empty.
            if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    public void release(PicBedGlideUrl picBedGlideUrl) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "25856")) {
            // The base class runs first; the registry entry is removed afterwards only for a key
            // that is not null.
            super.release(picBedGlideUrl);
            if (picBedGlideUrl != null) {
                // Entries are keyed by URL, so if two live keys share one URL, releasing either
                // removes the entry for both.
                ImageRegistry.remove(picBedGlideUrl.toStringUrl());
            }
        } else {
            ipChange.ipc$dispatch("25856", new Object[]{this, picBedGlideUrl});
        }
    }

    @Override // com.calteno.open.imageknife.glide.loader.AbstractImageLoader
    public void recordRequest(PicBedGlideUrl picBedGlideUrl, ImageRequest imageRequest) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "25881")) {
            // The key is registered after the base class has recorded the request, so progress for
            // this URL can find it.
            super.recordRequest(picBedGlideUrl, imageRequest);
            if (picBedGlideUrl != null) {
                ImageRegistry.put(picBedGlideUrl.toStringUrl(), picBedGlideUrl);
            }
        } else {
            ipChange.ipc$dispatch("25881", new Object[]{this, picBedGlideUrl, imageRequest});
        }
    }

    @Override
    public String getLoaderName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25817")) {
            return (String) ipChange.ipc$dispatch("25817", new Object[]{this});
        }
        return "OkHttp";
    }

    /**
     * Maps each URL string to a weak reference of its key, so the registry alone does not keep a
     * key in memory; the ConcurrentHashMap allows access from several threads at once.
     */
    public static class ImageRegistry {
        private static transient IpChange $ipChange;
        public static Map<String, WeakReference<PicBedGlideUrl>> cache = new ConcurrentHashMap<>();

        public static void put(String url, PicBedGlideUrl picBedGlideUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25509")) {
                ipChange.ipc$dispatch("25509", new Object[]{url, picBedGlideUrl});
                return;
            }
            // A later put for the same URL replaces the earlier reference; each put also clears
            // stale entries through purge.
            cache.put(url, new WeakReference<>(picBedGlideUrl));
            purge();
            // The return value of Logger2.isEnabled() is not used.
            Logger2.isEnabled();
        }

        public static void purge() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25543")) {
                ipChange.ipc$dispatch("25543", new Object[0]);
                return;
            }
            // Removes entries whose key has been garbage-collected; removing through this iterator
            // is supported by ConcurrentHashMap.
            Iterator<WeakReference<PicBedGlideUrl>> it = cache.values().iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }

        @Nullable
        public static PicBedGlideUrl get(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25551")) {
                return (PicBedGlideUrl) ipChange.ipc$dispatch("25551", new Object[]{url});
            }
            // Returns null when the URL was never recorded, has been removed, or its key has been
            // collected.
            WeakReference<PicBedGlideUrl> weakReference = cache.get(url);
            if (weakReference == null) {
                return null;
            }
            return weakReference.get();
        }

        public static void notifyProgress(String url, int progress) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25572")) {
                ipChange.ipc$dispatch("25572", new Object[]{url, Integer.valueOf(progress)});
                return;
            }
            // Progress for a URL with no live key is silently dropped.
            PicBedGlideUrl picBedGlideUrl = get(url);
            if (picBedGlideUrl != null) {
                ImageLoadDispatcher.getInstance().onProgress(picBedGlideUrl.getCacheKey(), progress);
            }
        }

        public static void remove(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25585")) {
                ipChange.ipc$dispatch("25585", new Object[]{url});
                return;
            }
            // Removing a URL that is not present has no effect.
            cache.remove(url);
        }
    }
}
