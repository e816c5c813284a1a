package com.calteno.open.imageknife.glide.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** Adds a module's own components to Glide's registry. */
public interface IModuleInjector {
    void inject(Context context, Glide glide, Registry registry);
}
