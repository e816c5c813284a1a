/*
 * Wraps Glide for two jobs: showing a drawable resource in an ImageView, and saving an image to
 * the gallery on an io thread once the storage permission request has reported its result.
 */
package com.calteno.open.feeddetailcomment.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.StoragePermissionRequester;

public class ImageUtils {

    public static void loadLocalImage(ImageView imageView, int resourceId) {
        // 避免加载空上下文图片
        if (imageView != null && imageView.getContext() != null) {
            Glide.with(imageView).load(Integer.valueOf(resourceId)).into(imageView);
        }
    }

    /**
     * Saves the image at source (a web address, file path or data url, as Glide loads it) to the
     * gallery once storage may be written; emits whether it was saved.
     */
    public static Observable<Boolean> saveToGallery(Activity activity, String source) {
        return StoragePermissionRequester.requestStoragePermission(activity)
                .observeOn(Schedulers.io())
                .map(granted -> {
                    if (!granted) {
                        return false;
                    }
                    // submit().get() blocks this io thread until the bitmap is decoded; a failed
                    // load throws, and the map step passes that to the subscriber as an error.
                    FutureTarget<Bitmap> target = Glide.with(activity.getApplicationContext()).asBitmap().load(source).submit();
                    try {
                        Bitmap bitmap = target.get();
                        // Example: a source ending in .PNG is saved as .png, anything else, such
                        // as .webp, as .jpg; a non-null result counts as saved.
                        return StoragePermissionRequester.saveBitmapToGallery(bitmap, source.toLowerCase().endsWith(".png") ? ".png" : ".jpg", null, null) != null;
                    } finally {
                        // Runs whether or not saving worked, releasing the bitmap request.
                        Glide.with(activity.getApplicationContext()).clear(target);
                    }
                });
    }
}
