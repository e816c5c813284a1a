/*
 * Downloads the assets needed for the like effect and reports once all of them are ready. download
 * starts one asynchronous load per request: an image through Glide for type 0, or a Lottie
 * composition for type 1. Every load writes into one map keyed by URL, and a new map is created
 * for each download call. After each success the map is checked against the whole request list,
 * and the listener gets that map only when every URL has a result. Any single failure is reported
 * to the listener on its own.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.feeds.ILikeDownService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;

/**
 * Description: 下载点赞所需资源
 */
@AutoService(ILikeDownService.class)
public class LikeDownload implements ILikeDownService {

    /**
     * An empty list starts no loads, so the listener is never called.
     */
    @Override
    public void download(@NonNull List<Pair<Integer, String>> list, @NonNull LikeDownloadListener listener) {

        Map<String, Object> map = new HashMap<>();
        for (Pair<Integer, String> pair : list) {
            if (pair.first.equals(0)) {
                loadImage(list, pair, map, listener);
            } else if (pair.first.equals(1)) {
                loadLottie(list, pair, map, listener);
            }
        }
    }

    /**
     * True only when every requested URL has a non-null entry. For one image URL and one Lottie
     * URL it stays false until both callbacks have stored their results.
     */
    private boolean isSuccess(List<Pair<Integer, String>> requestList, Map<String, Object> cacheDownloadOK) {
        for (Pair<Integer, String> item : requestList) {
            if (cacheDownloadOK.get(item.second) == null) {
                return false;
            }
        }
        return true;
    }

    private void loadImage(List<Pair<Integer, String>> list, Pair<Integer, String> pair, Map<String, Object> map, LikeDownloadListener listener) {
        Glide.with(AppContextHolder3.getContext())
                .load(pair.second)
                .into(new CustomTarget<Drawable>() {  //结果写入缓存

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // previous == null means this URL was newly stored, so a repeated URL or a
                        // second delivery does not send success again.
                        Object previous = map.put(pair.second, resource);
                        if (previous == null && isSuccess(list, map) && listener != null) {
                            listener.onSuccess(map);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            // Failures are reported per URL and do not stop the other loads, so
                            // onFail can be called more than once for a single download call.
                            listener.onFail("onLoadFailed" + pair.second);
                        }
                    }
                });
    }

    private void loadLottie(List<Pair<Integer, String>> list, Pair<Integer, String> pair, Map<String, Object> map, LikeDownloadListener listener) {
        LottieCompositionFactory.fromUrl(AppContextHolder3.getContext(), pair.second)
                .addListener(composition -> {
                    Object previous = map.put(pair.second, composition);//结果写入缓存
                    if (previous == null && isSuccess(list, map) && listener != null) {
                        listener.onSuccess(map);
                    }
                })
                .addFailureListener(throwable -> {
                    if (listener != null) {
                        listener.onFail(throwable == null ? "" : throwable.getMessage());
                    }
                });
    }
}
