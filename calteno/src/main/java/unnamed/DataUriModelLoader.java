/*
 * Provides a Glide ModelLoader that turns a DataKey into a ByteBuffer. Glide first asks handles()
 * whether a model applies, which accepts only keys whose scheme parses as Scheme.DATA. It then
 * calls buildLoadData, which pairs the key with a ByteBufferDataFetcher that does the actual read.
 * The Factory is what gets registered with Glide. Each build call returns a new stateless loader
 * and ignores the MultiModelLoaderFactory, because this loader does not delegate to any other
 * loader. teardown has nothing to release.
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
import com.calteno.open.imageknife.glide.loader.Scheme;

import java.nio.ByteBuffer;

public class DataUriModelLoader implements ModelLoader<DataKey, ByteBuffer> {
    private static transient IpChange $ipChange;

    public static class Factory implements ModelLoaderFactory<DataKey, ByteBuffer> {
        private static transient IpChange $ipChange;

        @Override
        @NonNull
        public ModelLoader<DataKey, ByteBuffer> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25301")) {
                return (ModelLoader) ipChange.ipc$dispatch("25301", new Object[]{this, multiModelLoaderFactory});
            }
            // The loader holds no fields, so a fresh instance per build is cheap, and the passed
            // factory is never consulted.
            return new DataUriModelLoader();
        }

        @Override
        public void teardown() {
            // Without a handler this is a no-op, since built loaders hold no resources.
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25324")) {
                ipChange.ipc$dispatch("25324", new Object[]{this});
            }
        }
    }

    public DataUriModelLoader() {
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull DataKey dataKey, int i, int i2, @NonNull Options options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25377")) {
            return (ModelLoader.LoadData) ipChange
                    .ipc$dispatch("25377", new Object[]{this, dataKey, new Integer(i), new Integer(i2), options});
        }
        // The DataKey is both the LoadData source key and the fetcher's input. Width, height and
        // options change neither, so the same data URI yields the same source key at every
        // requested size.
        return new ModelLoader.LoadData<>(dataKey, new ByteBufferDataFetcher(dataKey));
    }

    @Override
    public boolean handles(@NonNull DataKey dataKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25409")) {
            return ((Boolean) ipChange.ipc$dispatch("25409", new Object[]{this, dataKey})).booleanValue();
        }
        // Glide's multi-model loading only calls buildLoadData for models accepted here, so
        // non-DATA schemes never reach ByteBufferDataFetcher.
        return Scheme.getScheme(dataKey.getKey()) == Scheme.DATA;
    }
}
