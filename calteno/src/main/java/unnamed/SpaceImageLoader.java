/*
 * Plugs a model type into AbstractImageLoader: handles claims models of that type, buildKey makes
 * a key from the request URL through ImageCacheKey.obtain, and keyToString reads it back with
 * getKey. Each method first asks AndroidInstantRuntime whether the static $ipChange hook supports
 * its id, and hands the call to ipc$dispatch when it does.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;

/**
 * Loader for ImageCacheKey models. Requests are forced to fit-center, and cache keys come from the
 * request URL.
 */
public class SpaceImageLoader extends AbstractImageLoader<ImageCacheKey> {

  private static transient /* synthetic */ IpChange $ipChange;

  @Override
  public boolean execute(ImageRequest request) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "26634")) {
      return ((Boolean) ipChange.ipc$dispatch("26634", new Object[]{this, request})).booleanValue();
    }
    // Set on the request before super.execute, so the base loader already sees the flag when it
    // runs the request.
    request.setFitCenter(true);
    return super.execute(request);
  }

  @Override
  public boolean handles(Object model) {
    IpChange ipChange = $ipChange;
    // Anything that is not a ImageCacheKey, including null, is left to other loaders.
    return AndroidInstantRuntime.support(ipChange, "26703") ? ((Boolean) ipChange.ipc$dispatch("26703", new Object[]{this, model})).booleanValue() : model instanceof ImageCacheKey;
  }

  @Override
  public String keyToString(ImageCacheKey key) {
    IpChange ipChange = $ipChange;
    // Calls getKey on key directly, so a null key throws NullPointerException.
    return AndroidInstantRuntime.support(ipChange, "26644") ? (String) ipChange.ipc$dispatch("26644", new Object[]{this, key}) : key.getKey();
  }

  @Override
  public ImageCacheKey buildKey(ImageRequest request) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "26668") ? (ImageCacheKey) ipChange.ipc$dispatch("26668", new Object[]{this, request}) : ImageCacheKey.obtain(request.getUrl());
  }

  @Override
  public String getLoaderName() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "26694") ? (String) ipChange.ipc$dispatch("26694", new Object[]{this}) : "Space";
  }
}
