/*
 * Loads Glide URL models as input streams through an OkHttp Call.Factory, using
 * KnifeOkHttpStreamFetcher for each request. The nested factory holds the client and builds a new
 * loader on each build call, and every loader and fetcher shares that client.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpStreamLoader extends OkHttpUrlLoader {
    public final Call.Factory callFactory;

    public OkHttpStreamLoader(@NonNull Call.Factory client) {
        super(client);
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
            @NonNull Options options) {
        // Width, height and options are ignored, and the model itself serves as the cache key of
        // the load data.
        return new LoadData<InputStream>(model,
                new KnifeOkHttpStreamFetcher(callFactory, model));
    }

    public static class OkHttpStreamLoaderFactory extends Factory {

        public final Call.Factory callFactory;

        public OkHttpStreamLoaderFactory(@NonNull Call.Factory client) {
            super(client);
            this.callFactory = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build call returns a new loader around the same client.
            return new OkHttpStreamLoader(callFactory);
        }
    }
}
