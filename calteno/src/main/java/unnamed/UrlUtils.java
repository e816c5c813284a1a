/*
 * Static helpers for URL strings: one drops the query part, one extracts the host through
 * java.net.URL, and one percent-decodes as UTF-8.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URL;

public class UrlUtils {
    private static transient IpChange $ipChange;

    public static String stripQuery(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33396")) {
            return (String) ipChange.ipc$dispatch("33396", new Object[]{url});
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // 63 is the character code of '?'. For example, "a/b?x=1" gives "a/b", "?x=1" gives "",
        // and a url with no '?' is returned unchanged.
        int index = url.indexOf(63);
        return index > 0 ? url.substring(0, index) : index == 0 ? "" : url;
    }

    public static String getHost3(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33406")) {
            return (String) ipChange.ipc$dispatch("33406", new Object[]{url});
        }
        if (url == null || url.length() == 0) {
            return "";
        }
        if (url.indexOf("://") < 0) {
            url = "http://" + url;
        }
        try {
            return new URL(url).getHost();
        } catch (Throwable unused) {
            return "";
        }
    }

    /**
     * Reverses the encoding the cache proxy puts a source url in its path with.
     */
    public static String decodeUrl(String url) {
        try {
            return java.net.URLDecoder.decode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this exception is treated as an
            // impossible state.
            throw new IllegalStateException(e);
        }
    }
}
