package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/** URLs of the video cache. */
public class UrlUtils2 {
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The URL with the extension of its path replaced, its query kept; empty when the path has no extension. */
    public static String replaceExtension(String url, String extension) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int end = url.length();
        for (char c : new char[]{'?', '#'}) {
            int i = url.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        int dot = url.lastIndexOf('.', end);
        if (dot < 0 || dot < url.lastIndexOf('/', end)) {
            return "";
        }
        return url.substring(0, dot) + extension + url.substring(end);
    }
}
