/*
 * Picks a video type from a URL's lowercased file extension, with a config switch setting the
 * result for any other extension.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.calteno.open.video.videocache.VideoType;

public class VideoTypeUtil {

    public static String getFileExtension(String url) {
        // An empty url or a missing extension yields an empty string, which matches neither mp4
        // nor m3u8.
        String extension = "";
        if (!TextUtils.isEmpty(url)) {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (!TextUtils.isEmpty(fileExtension)) {
                extension = fileExtension.toLowerCase();
            }
        }
        return extension;
    }

    @NonNull
    public static VideoType getVideoType(String url) {
        if (TextUtils.equals(getFileExtension(url), "mp4")) {
            return VideoType.MP4;
        } else if (TextUtils.equals(getFileExtension(url), "m3u8")) {
            return VideoType.M3U8;
        } else {
            // For example, a url ending in .flv gives UNKNOWN when the switch is on and MP4
            // otherwise.
            if (VideoConfig.isPreloadVideoTypeDefaultUnknown()) {
                return VideoType.UNKNOWN;
            } else {
                return VideoType.MP4;
            }
        }
    }
}
