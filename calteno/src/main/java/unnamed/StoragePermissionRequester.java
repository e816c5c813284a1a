package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.calteno.open.permission.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;

/**
 * Saving pictures to the gallery: asks for the storage permission where the system still wants it,
 * and writes the picture through MediaStore.
 */
public final class StoragePermissionRequester {
    private StoragePermissionRequester() {
    }

    /**
     * Emits whether pictures may be saved. From Android 10 on, MediaStore takes new pictures without a
     * permission.
     */
    public static Observable<Boolean> requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Observable.just(true);
        }
        return RxPermissions.newInstance(activity).ensure(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Writes the bitmap as a new gallery picture; a null mime type follows the extension, a null name
     * is made from the time. Returns the picture's uri, or null when it could not be written.
     */
    @Nullable
    public static Uri saveBitmapToGallery(Bitmap bitmap, String extension, @Nullable String mimeType, @Nullable String displayName) {
        Uri uri = insertImage(extension, mimeType, displayName);
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = AppContextHolder3.getContext().getContentResolver();
        Bitmap.CompressFormat format = extension != null && extension.toLowerCase().endsWith("png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(format, 100, out)) {
                return uri;
            }
        } catch (Exception e) {
            Logger4.logError("StoragePermissionRequester", "saveBitmapToGallery", e);
        }
        resolver.delete(uri, null, null);
        return null;
    }

    /**
     * Copies the picture file into the gallery. Returns the new picture's uri, or null.
     */
    @Nullable
    public static Uri copyToGallery(File file, String extension) {
        Uri uri = insertImage(extension, null, null);
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = AppContextHolder3.getContext().getContentResolver();
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return uri;
            }
        } catch (Exception e) {
            Logger4.logError("StoragePermissionRequester", "copyToGallery", e);
        }
        resolver.delete(uri, null, null);
        return null;
    }

    @Nullable
    private static Uri insertImage(String extension, @Nullable String mimeType, @Nullable String displayName) {
        String ext = extension == null ? "jpg" : extension.startsWith(".") ? extension.substring(1) : extension;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                displayName != null ? displayName : "IMG_" + System.currentTimeMillis() + "." + ext);
        String mime = mimeType != null ? mimeType : ImageFormat.getMimeTypeFromExtension2(ext);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime != null ? mime : "image/jpeg");
        return AppContextHolder3.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
