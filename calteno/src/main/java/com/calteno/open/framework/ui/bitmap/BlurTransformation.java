/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and chooses a
 * fill color, either from an optional IColorFetcher or from fallbackColor. It then blurs the
 * shrunk copy into a second pooled ARGB_8888 bitmap through BitmapCreator.blur. equals, hashCode
 * and updateDiskCacheKey all depend only on radius and sampling. Two instances that differ only in
 * fallbackColor or colorFetcher therefore share cache identity.
 */
package com.calteno.open.framework.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import unnamed.BitmapCreator;

/**
 * 模糊辅助类 附带 颜色填充功能 支持通过 IColorFetcher 来进行颜色拾取
 */
public class BlurTransformation extends BitmapTransformation {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final byte[] classNameBytes = "com.calteno.open.framework.ui.bitmap.BlurTransformation".getBytes(Key.CHARSET);
    /**
     * Used by the no-argument constructor, together with defaultSampling.
     */
    public static int defaultRadius = 25;
    public static int defaultSampling = 1;
    /**
     * 没有取色对象时 默认填充颜色值
     */
    public int fallbackColor = 0;
    /**
     * 取色 复写此对象以实现指定取色算法
     */
    public IColorFetcher colorFetcher;
    /**
     * Integer divisor for both output dimensions. A value of zero throws ArithmeticException at
     * the width division in transform.
     */
    public int sampling;
    public int radius;

    public BlurTransformation() {
        this(defaultRadius, defaultSampling);
    }

    public BlurTransformation(int radius, int sampling) {
        this(radius, sampling, 0);
    }

    public BlurTransformation(int radius, int sampling, int fallbackColor) {
        this.radius = radius;
        this.sampling = sampling;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this id, the call is handed to ipChange and the
        // body below is skipped; the same pattern guards every method here.
        if (AndroidInstantRuntime.support(ipChange, "20636")) {
            return ((Boolean) ipChange.ipc$dispatch("20636", new Object[]{this, o})).booleanValue();
        }
        // Equality compares radius and sampling only, matching the fields that feed hashCode and
        // the disk cache key.
        return (o instanceof BlurTransformation) && ((BlurTransformation) o).radius == this.radius && ((BlurTransformation) o).sampling == this.sampling;
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20699")) {
            return ((Integer) ipChange.ipc$dispatch("20699", new Object[]{this})).intValue();
        }
        // Example: radius 25 and sampling 1 give 632951722 + 25000 + 10 = 632976732.
        return 632951722 + (this.radius * 1000) + (this.sampling * 10);
    }

    @NonNull
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20764")) {
            return (String) ipChange.ipc$dispatch("20764", new Object[]{this});
        }
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20796")) {
            return (Bitmap) ipChange.ipc$dispatch("20796", new Object[]{this, pool, toTransform, Integer.valueOf(outWidth), Integer.valueOf(outHeight)});
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division truncates. With sampling 4, a 1081x720 source becomes 270x180, and the
        // result ignores outWidth and outHeight.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, BitmapCreator.getConfig(toTransform));
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, exactly
        // cover the smaller bitmap.
        float f2 = 1.0f / this.sampling;
        canvas.scale(f2, f2);
        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG smooths the downscale before blurring.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0.0f, 0.0f, paint);
        // The fetcher, when set, sees the downscaled but still unblurred bitmap. Its result
        // replaces fallbackColor.
        int i2 = this.fallbackColor;
        if (this.colorFetcher != null) {
            i2 = this.colorFetcher.fetchColor(bitmap);
        }
        // The blur target is always ARGB_8888, whatever config the source uses.
        Bitmap bitmap2 = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        BitmapCreator.blur(bitmap, bitmap2, this.radius, i2);
        // Only bitmap2 is returned, so the intermediate copy goes back to the pool for reuse.
        pool.put(bitmap);
        return bitmap2;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20957")) {
            ipChange.ipc$dispatch("20957", new Object[]{this, messageDigest});
            return;
        }
        messageDigest.update(("com.calteno.open.framework.ui.bitmap.BlurTransformation" + this.radius + "," + this.sampling).getBytes(Key.CHARSET));
    }

    /**
     * 取色接口 复写此对象以实现指定取色算法
     * Define interface of color fetching operation
     */
    public interface IColorFetcher {
        /**
         * 从位图中取色
         *
         * @param target 目标
         * @return 返回颜色
         */
        int fetchColor(Bitmap target);
    }
}
