/*
 * Minimal loader contract: run a request and report whether a load actually started, accept a
 * retry handler, and give the loader's name.
 */
package com.calteno.open.imageknife.glide.loader;

import unnamed.ImageRequest;

/**
 * 图片库继承的loader实现 <br>
 * 能够将{@link ImageRequest} 数据模型转为适合engine的model或key
 */

public interface ImageLoader {
    /**
     * 根据数据模型加载图片，返回是否真正执行了加载操作
     */
    boolean execute(ImageRequest loadRequest);

    void setRetryHandler(AbstractImageLoader.RetryHandler retryHandler);

    String getLoaderName();
}
