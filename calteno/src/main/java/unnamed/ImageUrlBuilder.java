/*
 * Static helper that turns an image path into a loadable URL. For paths that are neither existing
 * files nor http URLs, it rewrites the file scheme to https and appends key=value query
 * parameters. The private constructor keeps the class from being instantiated, and the method
 * first hands the call to ipc$dispatch when AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.imageknife.glide.loader.Scheme;

import java.io.File;
import java.util.Map;

public class ImageUrlBuilder {
    private static transient IpChange $ipChange;

    private ImageUrlBuilder() {
    }

    /**
     * imageUrl must be non-null. Existing local files and urls URLUtil.isHttpUrl accepts come
     * back unchanged, with no params. Other urls get their first file-scheme match replaced with
     * the https one.
     */
    public static String buildImageUrl(String imageUrl, Map<String, String> paramsMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28584")) {
            return (String) change.ipc$dispatch("28584", new Object[]{imageUrl, paramsMap});
        }
        File imageFile = new File(imageUrl);
        String stringBuilder = imageUrl;
        if (!imageFile.exists()&& !URLUtil.isHttpUrl(imageUrl)){
            // replaceFirst treats the file trait as a regular expression and changes only its
            // first match; with no match the path is kept as is and still gets parameters.
            stringBuilder = imageUrl.replaceFirst(Scheme.FILE.trait(), Scheme.HTTPS.trait());
        }
        else {
            return stringBuilder;
        }

        if (paramsMap != null && !paramsMap.isEmpty()) {
            // Set when a '?' already exists or a pair has been written, so every later pair gets
            // '&'. In map order, a.jpg with {w=1,h=2} gives a.jpg?w=1&h=2, and a.jpg?x=0 gives
            // a.jpg?x=0&w=1&h=2.
            int hasQuestionMark = 1;
            if (stringBuilder.lastIndexOf('?') == -1) {
                stringBuilder += "?";
                hasQuestionMark = 0;
            }
            StringBuilder param = new StringBuilder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    Logger2.warn("ImageUrl", "warning: imageUrl:" + stringBuilder + ",param: " +
                            entry.getKey() + " value is null");
                    continue;
                }
                if (hasQuestionMark != 0) {
                    param.append("&");
                }
                param.append(entry.getKey());
                param.append("=");
                // Keys and values are appended without URL encoding.
                param.append(entry.getValue());
                hasQuestionMark = 1;
            }
            stringBuilder += param.toString();
        }
        return stringBuilder;
    }
}
