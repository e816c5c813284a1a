/*
 * Saves an image to the device gallery from a remote URL, a base64 image URL or a local file path,
 * and reports the result through an optional callback. run chooses the path. A remote URL reuses
 * Glide's cached file when it exists and otherwise downloads the image. A base64 URL always goes
 * through Glide, and an existing local path is copied directly. Every successful path ends in
 * copyLocalImageToGallery, which copies the file with the format's extension and reports the
 * resulting URI or a failure.
 */
package com.calteno.open.common.adapter.model.base;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.common.adapter.model.callback.PhotoSaveCallBack;
import com.calteno.open.common.adapter.util.ImageUrlUtil;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;

import unnamed.AppContextHolder3;
import unnamed.FileUtils6;
import unnamed.GlideCacheHelper;
import unnamed.ImageFormat;
import unnamed.StoragePermissionRequester;

public class PhotoSaveTask implements Runnable {

    private static final String TAG = "PhotoSaveTask";

    @NonNull
    private String imageUrl;
    @Nullable
    private PhotoSaveCallBack saveCallBack;
    @NonNull
    private final ImageFormat mImageExtensions;

    public PhotoSaveTask(@NonNull String imageUrl, @Nullable PhotoSaveCallBack saveCallBack) {
        // The format is first taken from the URL, and copyLocalImageToGallery updates it from the
        // actual file path before copying.
        mImageExtensions = ImageFormat.forUrl(imageUrl);
        this.imageUrl = imageUrl;
        this.saveCallBack = saveCallBack;
    }

    /**
     * isLocalImage only travels to the callback, and a null URI from the copy is reported as a
     * failure. The callback runs on whichever thread reaches this method: the caller of run, or
     * Glide's listener thread.
     */
    private void copyLocalImageToGallery(File localImageFile, boolean isLocalImage) {
        mImageExtensions.setFromFile(localImageFile.getAbsolutePath());
        Uri uri = StoragePermissionRequester.copyToGallery(localImageFile, mImageExtensions.getExtension());

        if (saveCallBack != null) {
            if (uri != null) {
                saveCallBack.savePhotoSuccess(uri.toString(), isLocalImage);
            } else {
                saveCallBack.savePhotoFailure();
            }
        }
    }

    private void downloadImage(@NonNull String imgUrl) {
        // Asserts that the caller is off the main thread.
        AssertUtil.failIfMainThread();

        // downloadOnly yields the cached File rather than a decoded image. submit starts the
        // request without waiting for it, so the outcome arrives only through the listener.
        Glide.with(AppContextHolder3.getContext())
                .downloadOnly()
                .load(imgUrl)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                            boolean isFirstResource) {
                        if (saveCallBack != null) {
                            saveCallBack.savePhotoFailure();
                        }
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the callback has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Only DataSource.REMOTE counts as not local. For example, a load served
                        // from Glide's disk cache gives isLocalImage true.
                        copyLocalImageToGallery(resource, !(dataSource == DataSource.REMOTE));
                        return false;
                    }
                })
                .submit();
    }

    @Override
    public void run() {
        if (ImageUrlUtil.isRemoteUrl(imageUrl)) {
            File resource = GlideCacheHelper.getCachedFile(imageUrl);
            // A cache entry that is no longer on disk falls through to a fresh download instead of
            // a failed copy.
            if (resource != null && resource.exists()) {
                copyLocalImageToGallery(resource, true);
            } else {
                downloadImage(imageUrl);
            }
        } else if (ImageUrlUtil.isBase64ImageUrl(imageUrl)) {
            downloadImage(imageUrl);
        } else if (FileUtils6.exists(imageUrl)) {
            copyLocalImageToGallery(new File(imageUrl), true);
        } else {
            // If AssertUtil.fail returns instead of throwing, the callback still receives a
            // failure, so the caller is always told.
            AssertUtil.fail("invalid imageUrl or local image no exists: " + imageUrl);
            if (saveCallBack != null) {
                saveCallBack.savePhotoFailure();
            }
        }
    }
}
