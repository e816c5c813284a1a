package com.calteno.open.imageknife.glide.entry;

import com.calteno.open.imageknife.entry.ILoader;
import com.calteno.open.imageknife.glide.adapter.IModuleInjector;
import com.calteno.open.imageknife.glide.loader.ImageLoader;
import com.calteno.open.imageknife.glide.loader.model.ResourceType;

/** The image knife's entry: its loader, and the image loaders registered for each resource type. */
public interface IGlideEntry {
    ILoader getLoader();

    void appendImageLoader(ResourceType resourceType, ImageLoader loader);

    void prependImageLoader(ResourceType resourceType, ImageLoader loader);

    void replaceImageLoader(ResourceType resourceType, ImageLoader loader);

    void registerModuleLoader(IModuleInjector moduleInjector);
}
