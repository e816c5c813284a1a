/*
 * Prepares a recorded photo or video for upload. It copies or compresses the file into the app's
 * cache directory, also saves a copy to the public DCIM folder, and makes a thumbnail.
 * processRecordFile is the entry point: it picks the media path, calls compressImage or a plain
 * copy, calls copyFileToMediaStore, then copies or generates the thumbnail. Failures turn into
 * null or empty results rather than exceptions, except that media-store errors are logged and
 * reported separately.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class RecordUploadFileUtil {

    /**
     * 压缩图片并且压缩文件
     */
    public static String compressImage(String originFilePath, boolean isPortrait) {
        try {
            long time = System.currentTimeMillis();
            String compressImagePath = RecordUploadFileUtil.getCacheDir() + "compressImg" + File.separator + time + (isPortrait ? ".jpg" : "");

            Bitmap inputBitmap = RecordUploadFileUtil.decodeScaledBitmap(originFilePath);
            CompressResult compressResult = new CompressResult();
            compressResult.bitmap = inputBitmap;
            compressResult.size = getJpegSize(compressResult.bitmap);

            // 20 MB
            while (compressResult.size >= 20971520L) {
                compressResult = compressBitmapOnce(inputBitmap);
            }

            FileUtils3.saveBitmap(compressResult.bitmap, compressImagePath);
            compressResult.bitmap.recycle();
            compressResult.bitmap = null;

            return compressImagePath;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Images (.jpg) go to a compressImg subfolder and videos (.mp4) to a video subfolder, both
     * under getMediaDir; other extensions are only logged. Exceptions are logged remotely and
     * passed to AssertUtil.reportFatal.
     */
    public static void copyFileToMediaStore(@NonNull String originFilePath) {
        try {
            File originFile = new File(originFilePath);

            String mediaFilePath = null;
            if (originFilePath.endsWith(".jpg")) {
                mediaFilePath = getMediaDir() + "compressImg" + File.separator + originFile.getName();
            } else if (originFilePath.endsWith(".mp4")) {
                mediaFilePath = getMediaDir() + "央视新闻" + File.separator + originFile.getName();
            } else {
                Logger4.log("RecordUploadFileUtil", "非图片、视频，无需保存到媒体库：" + originFilePath);
            }

            if (mediaFilePath != null) {
                MediaStoreHelper.saveToMediaStore(AppContextHolder3.getContext(), originFile, new File(mediaFilePath));
            }
        } catch (Exception e) {
            RemoteLogger.errorWithThrowable("Upload", "RecordUploadFileUtil", "copyFileToMediaStore error. originFilePath=" + originFilePath, e);
            AssertUtil.reportFatal(e);
        }
    }

    @Nullable
    public static ProcessResult processRecordFile(@Nullable String originFilePath, @Nullable String cacheThumbnailPath, @Nullable String publishType, boolean isPortrait) {
        ProcessResult result = null;

        try {
            long time = System.currentTimeMillis();
            String mediaFilePath;
            if (String.valueOf(2).equals(publishType)) {
                if (isImageCompressEnabled()) {
                    mediaFilePath = compressImage(originFilePath, isPortrait);
                } else {
                    mediaFilePath = RecordUploadFileUtil.getCacheDir() + "compressImg" + File.separator + time + (isPortrait ? ".jpg" : "");
                    FileUtils6.copyFile(new File(originFilePath), new File(mediaFilePath));
                }
            } else {
                mediaFilePath = RecordUploadFileUtil.getCacheDir() + "央视新闻" + File.separator + time + ".mp4";
                FileUtils6.copyFile(new File(originFilePath), new File(mediaFilePath));
            }
            copyFileToMediaStore(mediaFilePath);

            String thumbnailCacheFilePath = getCacheDir() + "thumbnail" + File.separator + time;
            if (FileUtils6.isFileExists(cacheThumbnailPath)) {
                FileUtils6.copyFile(new File(cacheThumbnailPath), new File(thumbnailCacheFilePath));
            } else {
                ThumbnailUtil2.createThumbnail(mediaFilePath, thumbnailCacheFilePath, String.valueOf(2).equals(publishType) ? ThumbnailUtil2.TYPE_IMAGE : ThumbnailUtil2.TYPE_VIDEO);
            }

            result = new ProcessResult();
            result.thumbnailPath = thumbnailCacheFilePath;
            result.mediaPath = mediaFilePath;
        } catch (Throwable e) {
            result = null;
        }

        return result;
    }

    /**
     * Remote switch, false when unset.
     */
    public static boolean isImageCompressEnabled() {
        return AguaEntry.getInstance().getDictValue("media_produce", "enable_image_compress", false);

    }

    /**
     * The first pass reads only the bounds. The long side is capped at 1024 with the aspect kept:
     * for 4000×3000 the ratio is about 1.33, giving 1024×768, and for 3000×4000 it gives 768×1024.
     * These values are stored in the options' out fields before the full decode. A ratio of
     * exactly 1 takes the height branch.
     */
    public static Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 允许我们在不占用内存的情况下读取图片信息
        BitmapFactory.decodeFile(imagePath, options);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        float ratio = outWidth * 1.0f / outHeight;

        if (ratio > 1) {
            if (outWidth > 1024) {
                outWidth = 1024;
                outHeight = (int) (outWidth * 1.0f / ratio);
            }
        } else {
            if (outHeight > 1024) {
                outHeight = 1024;
                outWidth = (int) (outHeight * 1.0f * ratio);
            }
        }
        BitmapFactory.Options finalOptions = new BitmapFactory.Options();
        finalOptions.inJustDecodeBounds = false;
        finalOptions.outWidth = outWidth;
        finalOptions.outHeight = outHeight;

        return BitmapFactory.decodeFile(imagePath, finalOptions);
    }

    /**
     * Encodes at quality 80 and decodes the bytes into a new bitmap; size is the encoded byte
     * count.
     */
    public static CompressResult compressBitmapOnce(Bitmap inputBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 80;
        // 把压缩后的数据存放到baos中
        inputBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bitmapBytes = baos.toByteArray();

        CompressResult result = new CompressResult();
        result.bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        result.size = bitmapBytes.length;
        return result;
    }

    /**
     * Measures the bitmap's encoded size at quality 100 without writing a file.
     */
    public static long getJpegSize(Bitmap inputBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // 把压缩后的数据存放到baos中
        inputBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return bitmapBytes.length;
    }

    /**
     * Public DCIM subdirectory, created on each call; the path ends with a separator.
     */
    public static String getMediaDir() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "cProject" + File.separator + "videoRecord" + File.separator;
        FileUtils6.makeDirs(dir);

        return dir;
    }

    /**
     * App files directory counterpart of getMediaDir, also created on each call.
     */
    public static String getCacheDir() {
        String dir = FileUtils4.getDiskFilesDir() + File.separator + "cProject" + File.separator + "videoRecord" + File.separator;
        FileUtils6.makeDirs(dir);

        return dir;
    }

    public static class CompressResult {
        public Bitmap bitmap;
        public long size;
    }

    public static class ProcessResult {
        public String thumbnailPath;
        public String mediaPath;
    }
}
