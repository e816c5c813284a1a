/*
 * Glide ModelLoader that turns an ImageCacheKey into an InputStream source. buildLoadData pairs
 * the key with a CacheFileFetcher for it, handles accepts every key, and the nested Factory hands
 * Glide a new loader when asked. Each method first offers the call to $ipChange through
 * AndroidInstantRuntime.support and ipc$dispatch.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * 这里创建一个ModelLoader<ImageCacheKey, InputStream> 的loader，就是输入为一个 ImageCacheKey 返回一个可读 inputStream
 * 流的 loader，在 Glide中，每个 ModelLoader对象都需要对应一个 ModelLoaderFactory工厂
 */
public class UrlModelLoader implements ModelLoader<ImageCacheKey, InputStream> {
    private static transient IpChange $ipChange;

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull ImageCacheKey model, int width, int height, @NonNull Options options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26786")) {
            return (LoadData) change.ipc$dispatch("26786", new Object[]{this, model, width, height, options});
        }
        // The model itself is the source key Glide uses to cache and de-duplicate loads, so
        // ImageCacheKey's equals and hashCode decide which requests share a result. Width, height
        // and options are ignored.
        return new LoadData<>(model, new CacheFileFetcher(model));
    }

    @Override
    public boolean handles(@NonNull ImageCacheKey url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26810")) {
            return (Boolean) change.ipc$dispatch("26810", new Object[]{this, url});
        }
        // Returns true for every key without looking at it.
        return true;
    }

    /**
     * The default factory for {@link UrlModelLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<ImageCacheKey, InputStream> {
        private static transient IpChange $ipChange;

        @NonNull
        @Override
        public ModelLoader<ImageCacheKey, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "26743")) {
                return (ModelLoader) change.ipc$dispatch("26743", new Object[]{this, multiModelLoaderFactory});
            }
            // The MultiModelLoaderFactory argument is not used. The loader holds no state, so a
            // new one per build call costs only an allocation.
            return new UrlModelLoader();
        }

        @Override
        public void teardown() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "26752")) {
                change.ipc$dispatch("26752", new Object[]{this});
            }
            // Do nothing.
        }
    }
}
