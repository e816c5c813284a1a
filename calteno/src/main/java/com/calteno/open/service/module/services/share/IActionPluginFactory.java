/*
 * Creates a plugin for a tag. Context and Plugin are generic type parameters, so Context here is
 * not android.content.Context.
 */
package com.calteno.open.service.module.services.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @类描述： action plugin factory
 */
public interface IActionPluginFactory<Context, Plugin> {

    @Nullable
    Plugin createPlugin(@NonNull Context context, @NonNull String pluginTag);
}
