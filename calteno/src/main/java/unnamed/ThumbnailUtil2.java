/*
 * Produces JPEG thumbnail files for videos or images. createThumbnail takes a platform video
 * frame, or a downsampled image decode rotated by its EXIF angle, and saveBitmap writes the result
 * to disk. The result is a string: the thumbnail path on success or a short error code. A
 * thumbnail file that already exists is reused as it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ThumbnailUtil2 {
    /**
     * These are the type values for createThumbnail; any value other than TYPE_VIDEO is handled as
     * an image.
     */
    public static int TYPE_VIDEO = 1;
    public static int TYPE_IMAGE = 2;

    @Nullable
    public static Bitmap decodeThumbnail(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = 8;
        // Only images both wider and taller than 720 pixels are decoded at one eighth. For
        // example, 4000x3000 becomes 500x375, while 1080x600 is decoded at half size, 540x300.
        if (options.outWidth > 720 && options.outHeight > 720) {
            options.inSampleSize = 8;
        } else {
            options.inSampleSize = 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            return null;
        } else {
            // The decoded pixels are rotated by the EXIF angle, which is 0 when it is unknown, so
            // the thumbnail appears upright.
            int angle = getExifRotation(file);
            Logger4.info("ThumbnailUtil", "Angle:" + angle);
            Matrix matrix = new Matrix();
            matrix.setRotate(angle);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public static int getExifRotation(String imgPath) {
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(imgPath);
        } catch (IOException e) {

        }

        if (exif != null) {
            int orientation = exif.getAttributeInt("Orientation", -1);
            if (orientation != -1) {
                // Only the three plain rotations are mapped; mirrored, missing or unknown
                // orientations all yield 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }
            }
        }
        return 0;
    }

    public static String createThumbnail(String videoPath, String thumbPath, int type) {
        File f = new File(videoPath);
        // A return of -1 means the source file does not exist.
        if (!f.exists()) {
            return "-1";
        }
        f = new File(thumbPath);
        // If a file already exists at thumbPath, its path is returned without decoding the source.
        if (f.exists()) {
            return thumbPath;
        }
        Bitmap bitmap = null;
        if (type == ThumbnailUtil2.TYPE_VIDEO) {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
        } else {
            bitmap = decodeThumbnail(videoPath);
        }

        // A return of -2 means no bitmap could be produced or it could not be written.
        if (bitmap == null || !saveBitmap(bitmap, thumbPath)) {
            return "-2";
        }

        return thumbPath;
    }


    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        // An existing file counts as already saved and is not overwritten.
        if (f.exists()) {
            return true;
        }
        FileUtils6.createFile(path, true);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Throwable e) {
            // On any failure the stream is closed and the partial file is deleted, so a later call
            // does not take it for a finished thumbnail through the exists check above.
            IoUtils.closeQuietly(outputStream);
            FileUtils6.deleteFile(f);
            return false;
        }
    }

}
