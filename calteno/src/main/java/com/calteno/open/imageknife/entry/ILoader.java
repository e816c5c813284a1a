/*
 * Defines the image loader contract on top of IGlideKnife. It covers initialization, clearing the
 * disk and memory caches, looking up a cached file by URL, cancelling a request by id, pausing and
 * resuming loading for a Context, and executing an ImageRequest.
 */
package com.calteno.open.imageknife.entry;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calteno.open.imageknife.glide.loader.IGlideKnife;

import java.io.File;

import unnamed.ImageRequest;

/**
 * 该接口为基于glide的方法定义，分为执行、缓存操作、取消、传递生命周期四类操作
 */
public interface ILoader extends IGlideKnife {
    /**
     * 初始化，内部逻辑可以根据需求实现
     */
    void init();

    void clearDiskCache(Context context);

    void clearMemoryCache(Context context);

    /**
     * Returns the cached file for the given URL.
     */
    File getImageFileCache(Context context, String url);

    /**
     * Every method from here through getImageMemorySize is marked deprecated.
     */
    @Deprecated
    void cloneBitmapInCache(Context context, String sourceUrl, String distKey);

    @Deprecated
    void fillImage2MemoryCache(Context context, String key, Bitmap bitmap, byte[] bytes);

    @Deprecated
    void fill2Cache(Context context, String key, byte[] bytes);

    @Deprecated
    void fill2Cache(Context context, String key, Bitmap bitmap);

    @Deprecated
    void fill2Cache(Context context, String key, Bitmap bitmap, byte[] bytes);

    @Deprecated
    boolean removeImageCache(Context context, String key);

    @Deprecated
    void removeImageCacheAsync(Context context, String key);

    @Deprecated
    void fill2Cache(Context context, String key, String sourceFilePath);

    @Deprecated
    Bitmap getImageBitmapCache(Context context, View targetView, String requestKey);

    @Deprecated
    long getImageMemorySize(Context context);

    //支持请求取消操作
    void cancel(Context context, String requestId);

    //生命周期相关，暂停加载任务等
    void resume(Context context);

    void pause(Context context);

    /**
     * Unlike ImageLoader.execute, this method returns no result telling whether a load actually
     * ran.
     */
    void execute(ImageRequest request);
}
