package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ExecutionException;

public class ImageUrls {
    public static final String TAG = "if2";

    public ImageUrls() {
    }

    public static String toLocalImageUrl(String url) {
        if (StringUtils5.isEmpty(url)) {
            return url;
        } else if (isHttpUrl(url)) {
            return url;
        } else {
            return url.startsWith("localhost://image") ? url : "localhost://image" + url;
        }
    }

    public static InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream absPath = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; the whole encoded image is held in
        // memory before the stream is returned.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, absPath);
        return new ByteArrayInputStream(absPath.toByteArray());
    }

    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }

        return type;
    }

    public static boolean isHttpUrl(@Nullable String url) {
        // Only the start is checked, so "https" URLs also match; null or empty input gives false.
        return !StringUtils5.isEmpty(url) && url.startsWith("http");
    }

    public static FutureTarget<Bitmap> loadBitmap(@NonNull String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // Scale down proportionally when the image is wider than the display width
        float radio = (float) imageWidth * 1.0F / (float) DisplayUtils3.getResourcesWidth();
        int reqHeight;
        int reqWidth;
        // Example: a 2160x1440 image on a 1080-wide display gives radio 2.0 and a request of
        // 1080x720; images no wider than the display keep their size.
        if (radio > 1.0F) {
            reqWidth = DisplayUtils3.getResourcesWidth();
            reqHeight = (int) ((float) imageHeight / radio);
        } else {
            reqWidth = imageWidth;
            reqHeight = imageHeight;
        }

        LogUtils.logDebug(TAG, "filePath = " + filePath + ",imageWidth = " + imageWidth + ",imageHeight = " + imageHeight + ",radio = " + radio + ",reqWidth = " + reqWidth + ",reqHeight = " + reqHeight);
        // submit returns at once; the caller blocks on the future to get the bitmap.
        return Glide.with(AppContextHolder3.get()).asBitmap().load(filePath).submit(reqWidth, reqHeight);
    }

    public static WebResourceResponse shouldInterceptRequest(String url) {
        if (StringUtils5.isEmpty(url)) {
            return null;
        } else if (url.startsWith("localhost://image")) {
            long start = SystemClock.elapsedRealtime();
            String decodedUrl = url;

            try {
                // Only the file path uses the decoded URL; the mime type below is taken from the
                // raw URL.
                decodedUrl = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // keep the undecoded url
            }

            String mimeType = getMimeType(url);
            String filePath = stripImagePrefix(decodedUrl);
            if (!FileUtils.exists(filePath)) {
                Bitmap placeholder = BitmapFactory.decodeResource(AppContextHolder3.get().getResources(), DrawableResources12.img_file_not_exist);
                InputStream placeholderStream = bitmapToStream(placeholder);
                return new WebResourceResponse(mimeType, "UTF-8", placeholderStream);
            } else {
                // The file is streamed as-is only when both the URL's extension and the file
                // header say gif, since a bitmap re-encoded as PNG would lose the animation.
                if (StringUtils5.isNotEmpty(mimeType) && mimeType.toLowerCase().contains("gif") && isGifFile(filePath)) {
                    try {
                        FileInputStream gifStream = new FileInputStream(new File(filePath));
                        return new WebResourceResponse(mimeType, "UTF-8", gifStream);
                    } catch (Exception e) {
                        // fall back to decoding through Glide
                    }
                }

                FutureTarget future = loadBitmap(filePath);

                try {
                    // Blocks the calling thread until Glide finishes decoding.
                    Bitmap bitmap = (Bitmap) future.get();
                    InputStream stream = bitmapToStream(bitmap);

                    LogUtils.logDebug(TAG, "shouldInterceptRequest...url = " + filePath + ",cost = " + (SystemClock.elapsedRealtime() - start));
                    return new WebResourceResponse(mimeType, "UTF-8", stream);
                } catch (ExecutionException | InterruptedException e) {
                    return null;
                } finally {
                    // Runs on every path, including success, after the bitmap has already been
                    // copied into the stream.
                    Glide.with(AppContextHolder3.get()).clear(future);
                }
            }
        } else {
            return null;
        }
    }

    private static boolean isGifFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // outMimeType stays null when the file cannot be decoded, which gives false.
        return options.outMimeType != null && options.outMimeType.toLowerCase().contains("gif");
    }

    public static String stripImagePrefix(String url) {
        if (StringUtils5.isEmpty(url)) {
            return url;
        } else if (isHttpUrl(url)) {
            return url;
        } else {
            // Only the first occurrence is removed; replaceFirst reads the prefix as a regex, and
            // it contains no special characters.
            return url.startsWith("localhost://image") ? url.replaceFirst("localhost://image", "") : url;
        }
    }
}
