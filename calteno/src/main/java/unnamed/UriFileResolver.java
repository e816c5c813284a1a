/*
 * Turns a content or file Uri into a local file path. resolvePath first tries resolveDocumentPath,
 * which maps storage-provider, downloads, media, content and file Uris to a path, often by reading
 * the "_data" column through getDataColumn. When that yields null, it falls back to
 * copyToCacheFile, which streams the content with copyStream into a temp file in the cache
 * directory and returns that file's path. The resolvers signal failure by returning null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriFileResolver {
    private static transient IpChange $ipChange;

    public UriFileResolver() {
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 and flushes at the end. Neither stream is
     * closed here, so the caller owns both, and an IOException from either side propagates.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18090")) {
            $ipChange.ipc$dispatch("18090", new Object[]{in, out});
        } else {
            byte[] buffer = new byte[4096];

            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            out.flush();
        }
    }

    /**
     * Returns null when the query gives no cursor, no rows or no "_data" column, or throws;
     * otherwise it returns the first row's value, which may itself be null. The finally block
     * closes the cursor on every path, including the early returns.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18107")) {
            return (String)$ipChange.ipc$dispatch("18107", new Object[]{context, uri, selection, selectionArgs});
        } else {
            Cursor cursor = null;
            String column = "_data";
            String[] projection = new String[]{column};

            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex == -1) {
                        return null;
                    }

                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                // Any query failure means the path could not be resolved.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return null;
        }
    }

    /**
     * Takes the text after the last dot of the Uri path and prefixes a dot, falling back to jpg.
     * Example: "/x/photo.png" gives ".png", while "/x/photo" or "/x/photo." gives ".jpg".
     */
    public static String getExtension(Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18137")) {
            return (String)$ipChange.ipc$dispatch("18137", new Object[]{uri});
        } else {
            String extension = null;

            try {
                String path = uri.getPath();
                if (path != null && path.lastIndexOf(".") != -1) {
                    extension = path.substring(path.lastIndexOf(".") + 1);
                }
            } catch (Exception e) {
            }

            if (extension == null || extension.isEmpty()) {
                extension = "jpg";
            }

            return "." + extension;
        }
    }

    /**
     * Copies the content behind the uri into a temp file in the cache dir.
     * Returns null when nothing could be copied.
     */
    public static String copyToCacheFile(Context context, Uri uri) {
        IpChange change = $ipChange;
        String ext=null;
        if (AndroidInstantRuntime.support(change,  "18261")) {
            return (String)$ipChange.ipc$dispatch("18261", new Object[]{context, uri});
        } else {
            InputStream in = null;
            OutputStream out = null;
            File file=null;
            // Set only after copyStream finishes, so any exception before or during the copy
            // leaves it false and the method returns null.
            boolean copied=false;

            try {
                ext=getExtension(uri);
                in = context.getContentResolver().openInputStream(uri);
                 // createTempFile puts generated characters between the prefix and the suffix,
                 // e.g. image_picker123.png, and creates a file that did not exist before, so
                 // repeated copies do not overwrite each other.
                 file = File.createTempFile("image_picker", ext, context.getCacheDir());
                out = new FileOutputStream(file);
                if (in != null) {
                    copyStream(in, out);
                    copied=true;  }
            } catch (IOException ioe) {
            } catch (Exception e) {
            } finally {
                // Each stream is closed in its own try block, so a failure while closing the input
                // still lets the output be closed.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    // A failed close leaves the copy unusable.
                    copied = false;
                }
            }
            // file is non-null whenever copied is true, because copied is set only after the file
            // has been created.
            return copied ? file.getPath():null;
        }
    }

    /**
     * These four helpers compare the Uri authority with one fixed provider authority each; a Uri
     * without an authority gives null, which equals none of them, so they return false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "18347") ? (Boolean)$ipChange.ipc$dispatch("18347", new Object[]{uri}) : "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "18448") ? (Boolean)$ipChange.ipc$dispatch("18448", new Object[]{uri}) : "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "18476") ? (Boolean)$ipChange.ipc$dispatch("18476", new Object[]{uri}) : "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "18484") ? (Boolean)$ipChange.ipc$dispatch("18484", new Object[]{uri}) : "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @SuppressLint({"NewApi"})
    public final String resolveDocumentPath(Context context, Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change,  "18209")) {
            return (String)$ipChange.ipc$dispatch("18209", new Object[]{this, context, uri});
        } else {
            // Document Uris exist from API 19; below that, or for plain Uris, only the content and
            // file scheme branches apply.
            boolean isKitKat = Build.VERSION.SDK_INT >= 19;
            if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                String[] split;
                String itemId;

                if (isExternalStorageDocument(uri)) {
                    // External storage ids look like "primary:DCIM/a.jpg", giving the external
                    // storage directory + "/DCIM/a.jpg"; any other volume falls through to the
                    // final null, so resolvePath copies the content instead.
                    split = DocumentsContract.getDocumentId(uri).split(":");
                    itemId = split[0];
                    if ("primary".equalsIgnoreCase(itemId)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else {
                    Uri contentUri;
                    if (isDownloadsDocument(uri)) {
                        // The downloads id is parsed as a number and appended to the public
                        // downloads Uri; a non-numeric id raises NumberFormatException, which is
                        // caught, so the method ends with null.
                        itemId = DocumentsContract.getDocumentId(uri);
                        if (!TextUtils.isEmpty(itemId)) {
                            try {
                                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(itemId));
                                return getDataColumn(context, contentUri, null, null);
                            } catch (NumberFormatException e) {
                            }
                        }
                    } else if (isMediaDocument(uri)) {
                        // Media ids are type:rowId, e.g. "image:42" queries the images collection
                        // with _id=42; the type part picks the MediaStore collection.
                        split = DocumentsContract.getDocumentId(uri).split(":");
                        itemId = split[0];
                        contentUri = null;

                        if ("image".equals(itemId)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(itemId)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(itemId)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{split[1]};
                        return getDataColumn(context, contentUri, selection, selectionArgs);
                    }
                }
            } else {
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // Google Photos Uris are not queried; returning null sends resolvePath to the
                    // copy fallback.
                    return isGooglePhotosUri(uri) ? null : getDataColumn(context, uri, null, null);
                }

                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            }

            return null;
        }
    }

    /**
     * Prefers a direct path and copies only when none is found, so the result is an existing
     * file's path, a new cache file's path or null.
     */
    public String resolvePath(Context context, Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change,  "18324")) {
            return (String)$ipChange.ipc$dispatch("18324", new Object[]{this, context, uri});
        } else {
            String path = this.resolveDocumentPath(context, uri);
            return path == null ? copyToCacheFile(context, uri) : path;
        }
    }
}
