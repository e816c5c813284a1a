/*
 * Keeps a static map from ResourceType to the ImageLoader that serves it, seeded with one default
 * loader per type. Requests are routed by resolveResourceType, then looked up with
 * getLoaderForType. Registering a second loader for a type wraps both in a CompositeImageLoader;
 * later registrations add to that composite at the front or the back.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.imageknife.glide.loader.ImageLoader;
import com.calteno.open.imageknife.glide.loader.Scheme;
import com.calteno.open.imageknife.glide.loader.model.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoaderRegistry {
  public static Map<ResourceType, ImageLoader> loaders = new HashMap<>();

  static {
    register(ResourceType.LOCAL_RES, new ResourceImageLoader());
    register(ResourceType.RAW, new RawStringImageLoader());
    register(ResourceType.CACHE, new SpaceImageLoader());
    register(ResourceType.DATA, new DataImageLoader());
    register(ResourceType.REMOTE, new OkHttpImageLoader());
  }

  /**
   * register puts a new loader ahead of a composite's existing loaders, but when wrapping a single
   * existing loader it lists the existing one first and the new one second.
   */
  public static synchronized void register(ResourceType type, ImageLoader loader) {
    ImageLoader existingModelLoader = loaders.get(type);
    if (existingModelLoader == null) {
      loaders.put(type, loader);
    } else {
      if (existingModelLoader instanceof CompositeImageLoader) {
        CompositeImageLoader imageLoader = (CompositeImageLoader) existingModelLoader;
        imageLoader.prependLoader(loader);
      } else {
        List<ImageLoader> imageLoaderList = new ArrayList<>();
        imageLoaderList.add(existingModelLoader);
        imageLoaderList.add(loader);
        CompositeImageLoader complexImageLoader = new CompositeImageLoader(imageLoaderList);
        loaders.put(type, complexImageLoader);
      }
    }
  }

  @NonNull
  public static ResourceType resolveResourceType(ImageRequest imageRequest) {
    // A positive override width routes to LOCAL_RES whatever the URL is; otherwise the URL scheme
    // decides, and any scheme not listed below falls to RAW.
    if (imageRequest.getOverrideWidth() > 0) {
      return ResourceType.LOCAL_RES;
    }
    Scheme scheme = Scheme.getScheme(imageRequest.getUrl());
    switch (scheme) {
      case CACHE:
        return ResourceType.CACHE;
      case DATA:
        return ResourceType.DATA;
      case EMPTY:
      case HTTP:
      case HTTPS:
      case FILE:
        return ResourceType.REMOTE;
      default:
        return ResourceType.RAW;
    }
  }

  public static synchronized ImageLoader getLoaderForRequest(@NonNull ImageRequest imageRequest) {
    ResourceType resourceType = resolveResourceType(imageRequest);
    return getLoaderForType(resourceType);
  }

  /**
   * Returns null when nothing is registered for the type.
   */
  public static ImageLoader getLoaderForType(ResourceType resourceType) {
    return loaders.get(resourceType);
  }

  /**
   * The mirror of register: a composite gets the loader appended, while a single existing loader
   * is wrapped with the new loader listed first.
   */
  public static synchronized void registerFallback(ResourceType type,
      ImageLoader loader) {

    ImageLoader existingModelLoader = loaders.get(type);

    if (existingModelLoader == null) {
      loaders.put(type, loader);
    } else {
      if (existingModelLoader instanceof CompositeImageLoader) {
        CompositeImageLoader imageLoader = (CompositeImageLoader) existingModelLoader;
        imageLoader.appendLoader(loader);
      } else {
        List<ImageLoader> imageLoaderList = new ArrayList<>();
        imageLoaderList.add(loader);
        imageLoaderList.add(existingModelLoader);
        CompositeImageLoader complexImageLoader = new CompositeImageLoader(imageLoaderList);
        loaders.put(type, complexImageLoader);
      }
    }
  }

  /**
   * Overwrites whatever is registered, including a composite, so all earlier loaders for the type
   * are dropped.
   */
  public static synchronized void replaceLoader(ResourceType type,
      ImageLoader loader) {
    loaders.put(type, loader);
  }

}
