/*
 * Abstract Glide transformation in which a subclass picks the crop type through getCropType.
 * transform passes that value and fillWidth to scaleAndCrop. scaleAndCrop either scales the source
 * to the output width and anchors it vertically, or defers to Glide's centerCrop. The disk cache
 * key is built from the class name, fillWidth and the crop type.
 */
package com.calteno.open.framework.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import unnamed.BitmapTransforms;

public abstract class CropBitmapTransformation extends BitmapTransformation {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String className = "com.calteno.open.framework.ui.bitmap.CropBitmapTransformation";
    public boolean fillWidth;

    public Bitmap scaleAndCrop(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight, boolean fillWidth, int cropType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22704")) {
            return (Bitmap) ipChange.ipc$dispatch("22704", new Object[]{this, pool, toTransform, Integer.valueOf(outWidth), Integer.valueOf(outHeight), Boolean.valueOf(fillWidth), Integer.valueOf(cropType)});
        } else if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        } else {
            float f2 = outWidth;
            float f3 = outHeight;
            // Source aspect ratio. Example: 1000x500 gives 2.0. An 800x200 output (4.0) takes the
            // width-fill branch, while a 400x400 output (1.0) goes to centerCrop unless fillWidth
            // is set.
            float width = (float) toTransform.getWidth() / toTransform.getHeight();
            if (fillWidth || f2 / f3 > width) {
                // The scale factor matches the output width. For 1000 to 800 it is 0.8, so the
                // scaled height is 400.
                float width2 = f2 / toTransform.getWidth();
                Matrix matrix = new Matrix();
                matrix.setScale(width2, width2);
                if (cropType == 0) {
                    // Crop type 0 shifts the image by the output height minus the scaled height,
                    // so the image's bottom edge meets the output's bottom. For 200 - 400 = -200,
                    // the lower half shows. Any other type leaves the top visible.
                    matrix.postTranslate(0.0f, f3 - (toTransform.getHeight() * width2));
                }
                Bitmap bitmap = pool.get(outWidth, outHeight, BitmapTransforms.getBitmapConfig(toTransform));
                // The result's alpha flag follows the source's before drawing.
                TransformationUtils.setAlpha(toTransform, bitmap);
                BitmapTransforms.drawInto(toTransform, bitmap, matrix);
                return bitmap;
            }
            return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22793")) {
            return (Bitmap) ipChange.ipc$dispatch("22793", new Object[]{this, pool, toTransform, Integer.valueOf(outWidth), Integer.valueOf(outHeight)});
        }
        return scaleAndCrop(pool, toTransform, outWidth, outHeight, this.fillWidth, getCropType());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22838")) {
            ipChange.ipc$dispatch("22838", new Object[]{this, messageDigest});
        } else {
            // The key includes fillWidth and getCropType.
            messageDigest.update((className + fillWidth + getCropType()).getBytes(Key.CHARSET));
        }
    }

    /**
     * Return value selects the vertical anchoring in scaleAndCrop and is also written into the
     * disk cache key.
     */
    public abstract int getCropType();

    public @interface CorpType {
        public static final int CROP_TYPE_BOTTOM = 1;
        public static final int CROP_TYPE_TOP = 0;
    }
}
