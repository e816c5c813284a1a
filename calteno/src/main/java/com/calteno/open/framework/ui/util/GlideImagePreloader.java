package com.calteno.open.framework.ui.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.AppContextHolder3;
import unnamed.TrackerLogger2;

/**
 * Loads one picture at a time into Glide's caches and tells its callback whether it loaded. A
 * load that finishes after clearCurrentUrl, or after another picture was started, is not reported.
 */
public class GlideImagePreloader {
    public interface PreloadCallback {
        void onPreloadFinished(boolean success);
    }

    private final String module;
    private final String biz;
    private final PreloadCallback callback;
    @Nullable
    private String currentUrl;

    public GlideImagePreloader(String module, String biz, PreloadCallback callback) {
        this.module = module;
        this.biz = biz;
        this.callback = callback;
    }

    /**
     * Starts loading url unless it is the picture already loading; true when a load started.
     */
    public boolean startPreload(@NonNull String url) {
        if (TextUtils.equals(url, currentUrl)) {
            return false;
        }
        currentUrl = url;
        Glide.with(AppContextHolder3.getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                finish(url, false);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                finish(url, true);
                return false;
            }
        }).preload();
        return true;
    }

    private void finish(String url, boolean success) {
        if (!TextUtils.equals(url, currentUrl)) {
            return;
        }
        TrackerLogger2.debug(module, biz).message("preload img " + (success ? "done: " : "failed: ") + url).commit();
        callback.onPreloadFinished(success);
    }

    public void clearCurrentUrl() {
        currentUrl = null;
    }
}
