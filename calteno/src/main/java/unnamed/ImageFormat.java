/*
 * Works out a file extension and MIME type for an image. It starts from JPEG defaults, then uses
 * the extension in an http or https URL, and can then use the header bytes of a local file read
 * with Glide's DefaultImageHeaderParser. forSource applies the URL guess first and the file header
 * second, so a recognised header overrides the URL. Every method first asks AndroidInstantRuntime
 * whether a replacement is registered under its key. When one is, the arguments go to
 * ipChange.ipc$dispatch and the local body is skipped.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.calteno.open.foundation.utils.net.URLUtil;

import java.io.FileInputStream;

public class ImageFormat {
    private static transient IpChange $ipChange;
    /**
     * With these defaults, a format whose URL and file give no answer is treated as JPEG.
     */
    @Nullable
    public String extension = ".jpg";
    @Nullable
    public String mimeType = "image/jpeg";

    /**
     * Private, so instances come only from forUrl and forSource.
     */
    private ImageFormat() {
    }

    public static String getFileExtension(String url) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "36621") ? (String)ipChange.ipc$dispatch("36621", new Object[]{url}) : MimeTypeMap.getFileExtensionFromUrl(url);
    }

    /**
     * Accepts the extension with or without a leading dot, so ".webp" and "webp" both look up
     * "webp". If StringUtils5 reports the extension empty, this returns null without a lookup; an
     * unknown extension yields whatever MimeTypeMap returns for it.
     */
    @Nullable
    public static String getMimeTypeFromExtension2(@Nullable String extension) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36632")) {
            return (String)ipChange.ipc$dispatch("36632", new Object[]{extension});
        } else if (StringUtils5.isEmpty(extension)) {
            return null;
        } else {
            if (extension.startsWith(".")) {
                extension = extension.substring(1);
            }

            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }

    /**
     * Returns "" when the URL has no extension, and otherwise passes through the map's result,
     * which is null for an extension the map does not know, so callers can get either.
     */
    public static String getMimeTypeFromUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36639")) {
            return (String)ipChange.ipc$dispatch("36639", new Object[]{url});
        } else {
            String extension = getFileExtension(url);
            return TextUtils.isEmpty(extension) ? "" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }

    public static boolean isGifUrl(@Nullable String path) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "36644") ? (Boolean)ipChange.ipc$dispatch("36644", new Object[]{path}) : "image/gif".equalsIgnoreCase(getMimeTypeFromUrl(path));
    }

    public static ImageFormat forUrl(@NonNull String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36648")) {
            return (ImageFormat)ipChange.ipc$dispatch("36648", new Object[]{url});
        } else {
            ImageFormat imageExt = new ImageFormat();
            imageExt.setFromUrl(url);
            return imageExt;
        }
    }

    /**
     * Order matters: a file saved as ".jpg" whose header says PNG ends up as ".png" and
     * "image/png", while an unreadable file leaves the URL result in place.
     */
    public static ImageFormat forSource(@NonNull String url, @NonNull String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36655")) {
            return (ImageFormat)ipChange.ipc$dispatch("36655", new Object[]{url, path});
        } else {
            ImageFormat imageExt = forUrl(url);
            imageExt.setFromFile(path);
            if (StringUtils5.isEmpty(imageExt.extension) || StringUtils5.isEmpty(imageExt.mimeType)) {
                // Logs a warning naming the URL, extension and MIME type when either field is
                // empty after both steps; the object is still returned.
                String msg = String.format("%s 对应的图片extension为null，extension = %s,mimeType = %s", url, imageExt.extension, imageExt.mimeType);
                Logger4.warn("ImageExtensions", msg);
            }

            return imageExt;
        }
    }

    @NonNull
    public String getExtension() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "36611") ? (String)ipChange.ipc$dispatch("36611", new Object[]{this}) : this.extension;
    }

    @NonNull
    public String getMimeType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "36627") ? (String)ipChange.ipc$dispatch("36627", new Object[]{this}) : this.mimeType;
    }

    /**
     * Types not listed, such as an unrecognised header, fall through to default and leave both
     * fields as they were, so an earlier URL guess survives.
     */
    public void setFromImageType(@NonNull ImageHeaderParser.ImageType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36683")) {
            ipChange.ipc$dispatch("36683", new Object[]{this, type});
        } else {
            switch(type) {
                case JPEG:
                    this.extension = ".jpg";
                    this.mimeType = "image/jpeg";
                    break;
                case PNG:
                case PNG_A:
                    this.extension = ".png";
                    this.mimeType = "image/png";
                    break;
                case GIF:
                    this.extension = ".gif";
                    this.mimeType = "image/gif";
                    break;
                case RAW:
                    this.extension = ".raw";
                    this.mimeType = "image/x-sony-arw";
                    break;
                case WEBP:
                case WEBP_A:
                    this.extension = ".webp";
                    this.mimeType = "image/webp";
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Any failure opening or parsing the file is swallowed, leaving the fields unchanged.
     */
    public void setFromFile(@NonNull String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36694")) {
            ipChange.ipc$dispatch("36694", new Object[]{this, filePath});
        } else {
            DefaultImageHeaderParser defaultImageHeaderParser = null;
            FileInputStream fileInputStream = null;

            try {
                defaultImageHeaderParser = new DefaultImageHeaderParser();
                fileInputStream = new FileInputStream(filePath);
                this.setFromImageType(defaultImageHeaderParser.getType(fileInputStream));
            } catch (Exception e) {
                // Unreadable file: keep the current extension and MIME type
            } finally {
                // Runs on success and failure alike, including when the stream was never opened
                // and is still null.
                IoUtils.closeQuietly(fileInputStream);
            }

        }
    }

    public void setFromUrl(@NonNull String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36704")) {
            ipChange.ipc$dispatch("36704", new Object[]{this, url});
        } else {
            if (URLUtil.isHttps(url) || URLUtil.isHttp(url)) {
                String extension = getFileExtension(url);
                // getFileExtension omits the dot, so one is prepended to match the ".jpg" form of
                // the defaults.
                this.extension = TextUtils.isEmpty(extension) ? ".jpg" : "." + extension;
                String mimeType = getMimeTypeFromUrl(url);
                this.mimeType = TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType;
            }

        }
    }
}
