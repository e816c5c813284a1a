/*
 * Implements the image-loading entry point. Each registration method forwards its arguments to a
 * static call on ImageLoaderRegistry or GlideModuleInjector, so registrations are not kept on the
 * instance. The only per-instance state is the loader field, which the constructor sets to a
 * GlideImageLoader and getLoader returns. Every method first checks AndroidInstantRuntime.support
 * with its own key. When that check returns true, the method hands itself and its arguments to
 * ipc$dispatch and skips its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.entry.ILoader;
import com.calteno.open.imageknife.glide.adapter.IModuleInjector;
import com.calteno.open.imageknife.glide.entry.IGlideEntry;
import com.calteno.open.imageknife.glide.loader.ImageLoader;
import com.calteno.open.imageknife.glide.loader.model.ResourceType;

public class DefaultGlideEntry implements IGlideEntry {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * This field is public and non-final, so callers can replace it after construction. getLoader
     * returns whatever the field holds at the time of the call.
     */
    public ILoader loader;

    public DefaultGlideEntry(ImageCacheConfig imageCacheConfig) {
        loader = new GlideImageLoader();
    }

    @Override
    public void appendImageLoader(ResourceType resourceType, ImageLoader loader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18579")) {
            ipChange.ipc$dispatch("18579", new Object[]{this, resourceType, loader});
            return;
        }
        ImageLoaderRegistry.register(resourceType,loader);
    }

    @Override
    public void registerModuleLoader(IModuleInjector moduleInjector) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18635")) {
            ipChange.ipc$dispatch("18635", new Object[]{this, moduleInjector});
            return;
        }
        GlideModuleInjector.setModuleInjector(moduleInjector);
    }

    @Override
    public void replaceImageLoader(ResourceType resourceType, ImageLoader loader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18712")) {
            ipChange.ipc$dispatch("18712", new Object[]{this, resourceType, loader});
            return;
        }
        ImageLoaderRegistry.replaceLoader(resourceType, loader);
    }

    @Override
    public void prependImageLoader(ResourceType resourceType, ImageLoader loader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18624")) {
            ipChange.ipc$dispatch("18624", new Object[]{this, resourceType, loader});
            return;
        }
        // Prepend requests are routed to registerFallback, not to register as appendImageLoader
        // uses.
        ImageLoaderRegistry.registerFallback(resourceType, loader);
    }

    @Override
    public ILoader getLoader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18586")) {
            // When the call is dispatched, the result of ipc$dispatch is cast to ILoader and
            // returned in place of the field.
            return (ILoader) ipChange.ipc$dispatch("18586", new Object[]{this});
        }
        return loader;
    }
}
