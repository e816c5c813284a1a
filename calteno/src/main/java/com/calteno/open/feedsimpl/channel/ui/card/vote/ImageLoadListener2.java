/*
 * Forwards the outcome of a BgImageLoader's Glide request to that loader's static handlers:
 * failure goes to handleLoadFailed and success to handleResourceReady.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2 implements RequestListener<Drawable> {
    public final BgImageLoader bgImageLoader;

    public ImageLoadListener2(BgImageLoader bgImageLoader) {
        this.bgImageLoader = bgImageLoader;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        // The exception may be null and is not used; any failure is handled the same way.
        BgImageLoader.handleLoadFailed(bgImageLoader);
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        BgImageLoader.handleResourceReady(bgImageLoader);
        // Returning false lets Glide still set the drawable on the ImageView; true would mean the
        // listener had handled it.
        return false;
    }
}
