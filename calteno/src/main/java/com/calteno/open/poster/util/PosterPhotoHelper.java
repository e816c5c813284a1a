/*
 * Turns poster views or cover images into image files, either in the app's poster cache folder or
 * in the photo gallery. Views are first rendered to a Bitmap, and scaleBitmap or saveViewToFile
 * then recycle that bitmap, so it must not be reused afterwards. Style type 2 posters take their
 * cover image from a download or the image cache; any other style, or a missing helper, renders
 * the cover view instead. Failures are reported as an empty path or through onSaveFailed. Storage
 * permission is requested separately through requestSavePhotoPermission.
 */
package com.calteno.open.poster.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import unnamed.AppContextHolder3;
import unnamed.AutoDisposeBinder;
import unnamed.FileUtils6;
import unnamed.ImageDownloader;
import unnamed.ImageFormat;
import unnamed.ImageKnifeHolder;
import unnamed.Logger4;
import unnamed.Md5Util;
import unnamed.PosterHelper;
import unnamed.PosterShareInfo;
import unnamed.PosterShareUtils;
import unnamed.PosterViewState;
import unnamed.StoragePermissionRequester;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

public final class PosterPhotoHelper {

    public static String createPhotoFileName(@Nullable String suffix) {
        // The name is the MD5 of a random UUID, so repeated calls give distinct names; an empty
        // suffix falls back to ".jpg".
        String md5 = Md5Util.md5String(UUID.randomUUID().toString());
        return md5 + (StringUtils5.isEmpty(suffix) ? ".jpg" : suffix);
    }

    public static String getPosterCacheDir() {
        String cacheDir = null;

        // External cache is used when the storage is mounted or not removable, and internal cache
        // otherwise. A missing external cache dir leaves cacheDir null, which gives "".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (AppContextHolder3.getContext().getExternalCacheDir() != null) {
                cacheDir = AppContextHolder3.getContext().getExternalCacheDir().getAbsolutePath();
            }
        } else {
            cacheDir = AppContextHolder3.getContext().getCacheDir().getAbsolutePath();
        }

        if (StringUtils5.isEmpty(cacheDir)) {
            return "";
        }

        File file = new File(cacheDir);
        // Returns a path ending in a separator, such as "<cache>/poster/". The folder itself is
        // not created here.
        return StringUtils5.concat(file.getAbsolutePath(), File.separator, "poster", File.separator);
    }

    public interface SavePhotoPermissionCallBack {
        /**
         * 请求权限成功
         * 允许存储到相册
         */
        void onRequestPermissionSuccess();

        /**
         * 请求权限失败
         * 禁止存储到相册
         */
        void onRequestPermissionFailed();
    }

    /**
     * 请求权限
     */
    public static void requestSavePhotoPermission(@NonNull FragmentActivity activity, SavePhotoPermissionCallBack callBack) {
        // The subscription ends when the activity is destroyed. True calls success, while false,
        // null or an error calls failed.
        StoragePermissionRequester.requestStoragePermission(activity)
                .to(AutoDisposeBinder.bindUntilDestroy(activity))
                .subscribe(aBoolean -> {
                    if (aBoolean != null && aBoolean) {
                        if (callBack != null) {
                            callBack.onRequestPermissionSuccess();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onRequestPermissionFailed();
                        }
                    }
                }, e -> {
                    Logger4.logError("PosterPhotoHelper", "requestPermissions:Throwable", e);
                    if (callBack != null) {
                        callBack.onRequestPermissionFailed();
                    }
                });
    }

    public interface SavePhotoCallback {
        /**
         * 保存图片成功
         */
        void onSaveSuccess(@NonNull Uri imageContentUri);

        /**
         * 保存图片失败
         *
         * @param message 错误提示
         */
        void onSaveFailed(String message);
    }

    /**
     * 保存view到本地相册
     */
    public static void saveViewToGallery(View saveView, SavePhotoCallback callback) {
        // The view is rendered on the calling thread; scaling and writing to the gallery run on
        // the thread pool.
        Bitmap source = PosterHelper.createViewBitmap(saveView);
        if (source == null) {
            if (callback != null) {
                callback.onSaveFailed("");
            }
            return;
        }

        ThreadManager.runOnThreadPool(() -> {
            // Scales to a width of 1125 while keeping the aspect ratio, so a 750x1500 bitmap
            // becomes 1125x2250. This recycles source.
            Bitmap destBitmap = scaleBitmap(source, 1125);
            if (destBitmap == null) {
                return;
            }

            Uri uri = StoragePermissionRequester.saveBitmapToGallery(destBitmap, ".jpg", null, null);

            if (callback != null) {
                // The outcome is passed back through ThreadManager.postTo instead of being
                // reported from the pool thread.
                ThreadManager.postTo(2, () -> {
                    if (uri != null) {
                        callback.onSaveSuccess(uri);
                    } else {
                        callback.onSaveFailed("");
                    }
                });
            }
        });
    }

    /**
     * 保存媒体信息到本地相册
     */
    @SuppressLint("CheckResult")
    public static void saveMediaToGallery(@NonNull PosterViewState posterViewState, @NonNull SavePhotoCallback callback) {
        PosterShareInfo helper = posterViewState.helper;
        // Only style type 2 saves the original cover image file; anything else saves a render of
        // coverView.
        if (helper == null || helper.posterStyleType != 2) {
            saveViewToGallery(posterViewState.coverView, callback);
            return;
        }

        String url = PosterShareUtils.getCoverImageUrl(helper);
        ImageDownloader.downloadFile(url)
                .subscribe(path -> {
                    // The gallery copy takes its extension from the format detected for the URL
                    // and the downloaded file.
                    final ImageFormat imageFormat = ImageFormat.forSource(url, path);
                    Uri uri = StoragePermissionRequester.copyToGallery(new File(path), imageFormat.getExtension());
                    if (uri != null) {
                        callback.onSaveSuccess(uri);
                    } else {
                        callback.onSaveFailed("copyToGallery failed");
                    }
                }, e -> callback.onSaveFailed(Logger4.getErrorMessage(e)));
    }

    /**
     * 把海报View保存为本地文件
     *
     * @param posterView 海报view
     * @return 保存后的文件地址
     */
    public static String saveViewToFile(View posterView) {
        Bitmap posterBitmap = PosterHelper.createViewBitmap(posterView);
        if (posterBitmap == null) {
            return "";
        }
        String cacheDir = getPosterCacheDir();
        if (StringUtils5.isEmpty(cacheDir)) {
            return "";
        }

        String fileName = createPhotoFileName("");
        File fileSave = new File(cacheDir, fileName);

        // Writing goes ahead when the parent folder already exists or can be created; if mkdirs
        // fails, the method returns "".
        if (fileSave.getParentFile() == null || (FileUtils6.exists(fileSave.getParentFile().getAbsolutePath()) || fileSave.getParentFile().mkdirs())) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileSave);
                // The bitmap is saved as JPEG at quality 100, matching the ".jpg" name from
                // createPhotoFileName("").
                posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                AssertUtil.failWith(e.getMessage());
                return "";
            } catch (IOException e) {
                AssertUtil.failWith(e.getMessage());
                return "";
            } finally {
                // This runs on both the success path and the failure paths, before their return,
                // so the stream is closed and the bitmap recycled either way.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (!posterBitmap.isRecycled()) {
                        posterBitmap.recycle();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            return fileSave.getAbsolutePath();
        }

        return "";
    }

    /**
     * 把媒体文件拷贝到本地
     */
    public static String copyMediaToCache(@Nullable PosterViewState posterViewState) {
        // Non-cover styles go through saveViewToFile. Style 2 copies the image loader's cached
        // file for the cover URL, and returns "" when that cache has no file.
        if (posterViewState == null || posterViewState.helper == null) {
            return "";
        }

        PosterShareInfo helper = posterViewState.helper;
        if (helper.posterStyleType != 2) {
            return saveViewToFile(posterViewState.coverView);
        }

        File file = ImageKnifeHolder.getLoader2().getImageFileCache(AppContextHolder3.getContext(), PosterShareUtils.getCoverImageUrl(helper));
        if (file == null) {
            return "";
        }

        String cacheDir = getPosterCacheDir();
        if (StringUtils5.isEmpty(cacheDir)) {
            return "";
        }

        String fileName = createPhotoFileName("");
        // The copy always gets a ".jpg" name, whatever format the cached file has.
        File photoFile = new File(cacheDir, fileName);

        // copyFile logs its own failure and answers false.
        if (!FileUtils6.copyFile(file, photoFile)) {
            return "";
        }

        return photoFile.getAbsolutePath();
    }

    @Nullable
    public static Bitmap scaleBitmap(@Nullable Bitmap source, int width) {
        // A null source gives null, and a zero height returns the source unchanged without
        // recycling it.
        if (source == null) {
            return null;
        }

        int height = source.getHeight();
        if (height <= 0) {
            return source;
        }

        // The height is the width divided by the source's width-to-height ratio, cast down to an
        // int: with a 1080x1920 source and width 540, the ratio is 0.5625 and the height is 960.
        float sourceRatio = source.getWidth() * 1F / height;
        Bitmap destBitmap = Bitmap.createScaledBitmap(source, width, (int) (width / sourceRatio), true);
        // The source is recycled once the scaled copy exists, so callers must use only the
        // returned bitmap.
        if (!source.isRecycled()) {
            source.recycle();
        }
        return destBitmap;
    }
}
