/*
 * Plugs DataKey models into the image loader: it claims only DataKey models, builds a key from the
 * request URL and turns a key back into its string with getKey.
 */
package unnamed;

import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;

/**
 * <p> Data 加载器 </p>
 */
public class DataImageLoader extends AbstractImageLoader<DataKey> {

    @Override
    public boolean handles(Object model) {
        return model instanceof DataKey;
    }

    @Override
    public String keyToString(DataKey key) {
        return key.getKey();
    }

    @Override
    public DataKey buildKey(ImageRequest imageRequest) {
        return new DataKey(imageRequest.getUrl());
    }

    @Override
    public String getLoaderName() {
        return "Data";
    }
}
