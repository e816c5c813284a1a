/*
 * Builds ISource objects from URL strings, Uris, resource ids, files, asset paths, bitmaps and GL
 * textures. Every string-based overload leads into createSource. It uses the given SOURCE_TYPE or,
 * when that is null, infers one from the URL's scheme and name. An offset is applied through
 * updateOffset only when a source was created and the offset is non-empty. Bitmaps and textures
 * skip type detection and get a source directly.
 */
package com.melsatra.insta360.arutils.source;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class SourceFactory {

    /**
     * ImageSource strips these exact, case-sensitive prefixes to recover the resource id or asset
     * path.
     */
    public static final String RESOURCE_PREFIX = "Resources://";
    public static final String ASSET_PREFIX = "Assets://";

    public SourceFactory() {
    }

    public static ISource create(String url) {
        return create(url, (String) null, (SOURCE_TYPE) null);
    }

    public static ISource createSourceFromTexture(int textureId, int width, int height) {
        return new TextureSource(textureId, width, height);
    }

    public static ISource create(String url, SOURCE_TYPE type) {
        return create(url, (String) null, type);
    }

    public static ISource create(String url, String offset) {
        return create(url, offset, (SOURCE_TYPE) null);
    }

    /**
     * Returns null when the type, given or detected, is not IMAGE, VIDEO or LIVE_STREAM, and the
     * offset is then dropped.
     */
    public static ISource create(String url, String offset, SOURCE_TYPE type) {
        ISource source = createSource(type, url);
        if (source != null && !TextUtils.isEmpty(offset)) {
            source.updateOffset(offset);
        }

        return source;
    }

    public static ISource create(Uri uri) {
        return create(uri, (SOURCE_TYPE) null);
    }

    public static ISource create(Uri uri, SOURCE_TYPE type) {
        return create(uri, (String) null, type);
    }

    public static ISource create(Uri uri, String offset, SOURCE_TYPE type) {
        ISource source = createSource(type, uri.toString());
        if (source != null && !TextUtils.isEmpty(offset)) {
            source.updateOffset(offset);
        }

        return source;
    }

    public static ISource createSourceFromResource(int id, SOURCE_TYPE type) {
        return createSourceFromResource(id, (String) null, type);
    }

    public static ISource createSourceFromResource(int id, String offset, SOURCE_TYPE type) {
        ISource source = createSource(type, "Resources://" + id);
        if (source != null && !TextUtils.isEmpty(offset)) {
            source.updateOffset(offset);
        }

        return source;
    }

    public static ISource createSourceFromFile(File file) {
        return createSourceFromFile(file, (SOURCE_TYPE) null);
    }

    public static ISource createSourceFromFile(File file, SOURCE_TYPE type) {
        return createSourceFromFile(file, (String) null, type);
    }

    public static ISource createSourceFromFile(File file, String offset, SOURCE_TYPE type) {
        return create(file.getAbsolutePath(), offset, type);
    }

    public static ISource createSourceFromAsset(String path) {
        return createSourceFromAsset(path, (SOURCE_TYPE) null);
    }

    public static ISource createSourceFromAsset(String path, SOURCE_TYPE type) {
        return createSourceFromAsset(path, (String) null, type);
    }

    public static ISource createSourceFromAsset(String path, String offset, SOURCE_TYPE type) {
        ISource source = createSource(type, "Assets://" + path);
        if (source != null && !TextUtils.isEmpty(offset)) {
            source.updateOffset(offset);
        }

        return source;
    }

    public static ISource create(Bitmap bitmap) {
        return create(bitmap, (String) null);
    }

    public static ISource create(Bitmap bitmap, String offset) {
        return new BitmapSource(bitmap, offset);
    }

    /**
     * A null type triggers detection first. BITMAP and UNKNOWN fall to the default branch and give
     * null.
     */
    private static ISource createSource(SOURCE_TYPE type, String url) {
        if (type == null) {
            type = detectType(url);
        }

        switch (type) {
            case IMAGE:
                return new ImageSource(url);
            case VIDEO:
                return new VideoSource(url);
            case LIVE_STREAM:
                return new VideoSource(url, SOURCE_TYPE.LIVE_STREAM);
            default:
                return null;
        }
    }

    private static SOURCE_TYPE detectType(String url) {
        if (url != null && url.length() != 0) {
            String lowercaseUrl = url.toLowerCase();
            if (!lowercaseUrl.startsWith("/") && !lowercaseUrl.startsWith("file://")) {
                if (!lowercaseUrl.startsWith("rtmp://") && !lowercaseUrl.startsWith("rtsp://")) {
                    if (lowercaseUrl.startsWith("http://") || lowercaseUrl.startsWith("https://")) {
                        return detectTypeByKeyword(lowercaseUrl);
                    } else if (lowercaseUrl.startsWith("usb://")) {
                        return detectTypeByExtension(lowercaseUrl);
                    } else if (url.startsWith("Assets://")) {
                        return detectTypeByExtension(lowercaseUrl);
                    } else {
                        return url.startsWith("Resources://") ? detectTypeByExtension(lowercaseUrl) : SOURCE_TYPE.UNKNOWN;

                    }
                } else {
                    return SOURCE_TYPE.LIVE_STREAM;
                }
            } else {
                return detectTypeByExtension(lowercaseUrl);
            }
        } else {
            return SOURCE_TYPE.UNKNOWN;
        }
    }

    /**
     * ".jpg", ".jpeg", ".png" and ".insp" give IMAGE and are tested first; then ".mp4", ".insv" or
     * ".m3u8" give VIDEO, and otherwise the result is UNKNOWN. The match must be at the very end,
     * so "/sd/a.jpg" is IMAGE but "/sd/a.jpg.bak" is UNKNOWN.
     */
    private static SOURCE_TYPE detectTypeByExtension(String url) {
        return url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".insp") ? SOURCE_TYPE.IMAGE : (!url.endsWith(".mp4") && !url.endsWith(".insv") ? (url.endsWith(".m3u8") ? SOURCE_TYPE.VIDEO : SOURCE_TYPE.UNKNOWN) : SOURCE_TYPE.VIDEO);
    }

    private static SOURCE_TYPE detectTypeByKeyword(String url) {
        return url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png") || url.contains(".insp") ? SOURCE_TYPE.IMAGE : (!url.contains(".mp4") && !url.contains(".insv") ? (url.contains(".m3u8") ? SOURCE_TYPE.VIDEO : SOURCE_TYPE.UNKNOWN) : SOURCE_TYPE.VIDEO);
    }
}
