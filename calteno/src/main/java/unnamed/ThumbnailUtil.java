/*
 * Builds image and video thumbnails on disk. renderThumbnail checks the source and target paths.
 * For a video it takes a frame through ThumbnailUtils; for an image it decodes a downsampled copy
 * sized by calculateInSampleSize and rotates it by its EXIF angle. It then hands the bitmap to
 * saveBitmap. cropAndSaveImage decodes the full-size image, crops it to 16:9 around its centre and
 * saves it the same way. A target file that already exists is returned as the finished result, so
 * it is never overwritten. Each method first offers its call to $ipChange and returns that result
 * when the runtime supports it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ThumbnailUtil {
    private static transient IpChange $ipChange;

    /**
     * Compared against ThumbnailRequest.type in renderThumbnail; only TYPE_VIDEO is tested, so any
     * other value takes the image path.
     */
    public static int TYPE_VIDEO = 0x01;
    public static int TYPE_IMAGE = 0x02;

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the downsampled pixel count is at most twice the requested area. Example: 4000x3000 for
     * 450x450 gives ratios 7 and 9, so 7; 12,000,000/49 ≈ 244,898 is under 405,000, so 7 is
     * returned.
     */
    public static int calculateInSampleSize(int imgwidth, int imgHeight, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30707")) {
            return (Integer) change.ipc$dispatch("30707", new Object[]{imgwidth, imgHeight, reqWidth, reqHeight});
        }
        int inSampleSize = 1;

        // An image within the requested bounds in both dimensions keeps factor 1 and is decoded at
        // full size.
        if (imgHeight > reqHeight || imgwidth > reqWidth) {
            final int heightRatio = Math.round((float) imgHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) imgwidth / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
            final float totalPixels = imgwidth * imgHeight;
            final float totalReqPixels = reqWidth * reqHeight * 2;
            // The loop only ever raises the factor, so the ratio result acts as a lower bound.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixels) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * A requested size of -1 means the image's own dimension for that side; with both at -1 the
     * factor is 1. Returns null when the file cannot be decoded.
     */
    @Nullable
    public static Bitmap decodeRotatedBitmap(String imagePath, int reqWidth, int reqHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30734")) {
            return (Bitmap) change.ipc$dispatch("30734", new Object[]{imagePath, reqWidth, reqHeight});
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        reqWidth = reqWidth == -1 ? options.outWidth : reqWidth;
        reqHeight = reqHeight == -1 ? options.outHeight : reqHeight;
        // 计算出sampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // Must be reset, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        // Rotation comes after downsampling, so the requested size is compared with the stored,
        // unrotated orientation. createBitmap with filtering returns a bitmap turned by 0, 90, 180
        // or 270 degrees.
        int angle = getExifRotation(imagePath);
        Logger4.log("ThumbnailUtil", "Angle:" + angle);
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以中心为准将图片裁剪为宽高比16:9
     */
    @Nullable
    public static Bitmap cropCenterBitmap(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30762")) {
            return (Bitmap) change.ipc$dispatch("30762", new Object[]{path});
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // Decoded at full size with no sampling, so memory grows with the source resolution.
        Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (imageBitmap == null) {
            return null;
        }

        Bitmap destBitmap;
        // Height over width is compared with 9/16 = 0.5625. At or above it, rows are trimmed.
        // Example: 1000x1000 gives height 1000*9/16 = 562, starting at row 500-281 = 219.
        float heightRatio = (float) imageBitmap.getHeight() / (float) imageBitmap.getWidth();
        if (heightRatio >= 0.5625) {  //图片高宽比大于9:16,则需要在高度上裁剪
            int resultHeight = imageBitmap.getWidth() * 9 / 16;
            destBitmap = Bitmap.createBitmap(imageBitmap, 0, //起始点X
                    Math.max(imageBitmap.getHeight() / 2 - resultHeight / 2, 0), //起始Y点
                    imageBitmap.getWidth(), resultHeight);
        } else { //需要在宽度上裁剪
            // Below the ratio, columns are trimmed. Example: 2000x500 gives width 500*16/9 = 888,
            // starting at column 1000-444 = 556.
            int resultWidth = imageBitmap.getHeight() * 16 / 9;
            destBitmap = Bitmap.createBitmap(imageBitmap,
                    Math.max(imageBitmap.getWidth() / 2 - resultWidth / 2, 0), //起始点X
                    0, resultWidth, imageBitmap.getHeight());
        }
        return destBitmap;
    }

    /**
     * Returns targetPath when the file already exists or saving succeeds, and an empty string
     * otherwise. A null crop result reaches saveBitmap, which returns false for it.
     */
    public static String cropAndSaveImage(String sourcePath, String targetPath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30770")) {
            return (String) change.ipc$dispatch("30770", new Object[]{sourcePath, targetPath});
        }
        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            return targetPath;
        }

        Bitmap bitmap = cropCenterBitmap(sourcePath);
        boolean result = saveBitmap(bitmap, targetPath, Bitmap.CompressFormat.JPEG);

        return result ? targetPath : "";
    }

    /**
     * 读取旋转角度
     */
    public static int getExifRotation(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30798")) {
            return (Integer) change.ipc$dispatch("30798", new Object[]{path});
        }
        // A file whose EXIF data cannot be read yields 0 instead of an error.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException ignored) {
        }
        if (exif == null) {
            return 0;
        }
        // A missing tag reads as -1 and, like flipped or transposed orientations, reaches the
        // default and returns 0; only the three pure rotations give a non-zero angle.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                break;
        }
        return 0;
    }

    /**
     * Returns the text after the last dot. Null, empty, dot-free input or a trailing dot gives an
     * empty string. Example: "a/b.photo.jpg" gives "jpg". Any dot counts, so "dir.v/file" gives
     * "v/file".
     */
    public static String getFileExtension(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30830")) {
            return (String) change.ipc$dispatch("30830", new Object[]{url});
        }
        if (url != null && url.length() > 0) {
            int i = url.lastIndexOf('.');
            if (i > -1 && i < url.length() - 1) {
                return url.substring(i + 1);
            }
        }
        return "";
    }


    /**
     * Only the header is read through a bounds-only decode; outMimeType stays null for an
     * unrecognised format. Null or empty paths and thrown exceptions also return null, and
     * exceptions are first reported remotely with their message.
     */
    @Nullable
    public static String getImageMimeType(String imgPath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30841")) {
            return (String) change.ipc$dispatch("30841", new Object[]{imgPath});
        }
        if (StringUtils5.isEmpty(imgPath)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            return options.outMimeType;
        } catch (Exception e) {
            Map<String, Object> params = new HashMap<>();
            params.put("action", "getEditorFileMineType");
            params.put("requestResult", "false");
            params.put("errorMsg", e.getMessage());
            UploadReporter2.logRemote(params);
        }
        return null;
    }

    /**
     * Returns "-1" when the source file is missing, "-2" when no bitmap was produced or saving
     * failed, and otherwise targetPath. The source is checked first, so a missing source gives
     * "-1" even when the target exists.
     */
    public static String renderThumbnail(@NonNull ThumbnailRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30870")) {
            return (String) change.ipc$dispatch("30870", new Object[]{request});
        }
        File file = new File(request.sourcePath);
        if (!file.exists()) {
            return "-1";
        }
        File targetFile = new File(request.targetPath);
        if (targetFile.exists()) {
            return request.targetPath;
        }
        // Video frames use the full-screen kind and ignore the request's width and height. Images
        // use both, plus EXIF rotation.
        Bitmap bitmap = request.type == TYPE_VIDEO ? ThumbnailUtils.createVideoThumbnail(request.sourcePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
                : decodeRotatedBitmap(request.sourcePath, request.width, request.height);
        // A null format becomes JPEG inside saveBitmap.
        boolean result = saveBitmap(bitmap, request.targetPath, request.format);
        return result ? request.targetPath : "-2";
    }

    /**
     * Images are bounded at 450x450, so calculateInSampleSize keeps about 405,000 pixels or fewer.
     * Video frames are unaffected.
     */
    public static String createThumbnail(String path, String targetPath, int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30896")) {
            return (String) change.ipc$dispatch("30896", new Object[]{path, targetPath, type});
        }
        return renderThumbnail(new ThumbnailRequest(path, targetPath, type, 450, 450));
    }

    /**
     * 保存位图到目标路径，目标已存在则直接返回true，保存失败时删除目标文件
     */
    public static boolean saveBitmap(Bitmap bitmap, String targetPath, Bitmap.CompressFormat format) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30907")) {
            return (Boolean) change.ipc$dispatch("30907", new Object[]{bitmap, targetPath, format});
        }
        if (bitmap == null || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            return true;
        }
        FileUtils6.ensureFile(targetPath, true);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            if (format == null) {
                format = Bitmap.CompressFormat.JPEG;
            }
            // Quality 100; lossless formats such as PNG ignore the quality value.
            bitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Throwable e) {
            IoUtils.closeQuietly(fos);
            FileUtils6.deleteFile(targetFile);
            return false;
        }
    }
}
