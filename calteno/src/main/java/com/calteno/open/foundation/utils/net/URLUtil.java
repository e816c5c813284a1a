package com.calteno.open.foundation.utils.net;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.regex.Pattern;

import unnamed.Logger4;
import unnamed.StringUtils3;

public final class URLUtil {

    public interface NameFilter {
        boolean accept(String name);
    }

    public static final Pattern urlPattern = Pattern.compile("[a-zA-Z0-9]{2,}://[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*(:\\d{1,5})?(/|\\?|$)");
    public static final Pattern domainPattern = Pattern.compile("([a-zA-Z0-9\\-]+\\.)+[a-zA-Z0-9\\-]{2,}(:\\d{1,5})?(/|\\?|$)");
    public static final Pattern schemePrefixPattern =Pattern.compile("^[\\w+.-]{1,16}+://");
    public static final String[] contentDispositionKeys = {"attachment", "filename"};
    public static final Pattern pathTailPattern = Pattern.compile("/([^/]++)/*+$");
    public static final URLStreamHandler nullStreamHandler = new URLStreamHandler() {
        @Override
        public URLConnection openConnection(URL paramAnonymousURL) throws IOException {
            return null;
        }
    };

    /**
     * Global flag, false by default, so getHost skips the isValidHost check unless it is turned
     * on.
     */
    public static boolean validateHost = false;

    public static void setValidateHost(boolean validate) {
        URLUtil.validateHost = validate;
    }

    public static String setParam(String url, String paramName, String paramValue) {
        // Example: setParam("a?y=2&x=1", "x", "3") removes "&x=1" and then appends, giving
        // "a?y=2&x=3".
        return hasParam(url, paramName) ? replaceParam(url, paramName, paramValue) : appendParam(url, paramName, paramValue);
    }

    public static String appendParam(String url, String key, String value) {
        // An empty url or key returns url unchanged.
        if (!StringUtils3.isEmpty(url) && !StringUtils3.isEmpty(key)) {
            String str = null;
            boolean z = false;
            // Only a '#' after position 0 counts as a fragment. It is cut off, the pair is added,
            // and then it is reattached: "p?a=1#top" plus b=2 gives "p?a=1&b=2#top".
            int indexOf = url.indexOf("#");
            if (indexOf > 0) {
                String substring = url.substring(0, indexOf);
                str = url.substring(indexOf);
                z = true;
                url = substring;
            }
            // The separator is '?' if the URL has none yet and '&' otherwise. The value is
            // inserted as given, and null becomes empty: "p" with key k and a null value gives
            // "p?k=".
            url = url.indexOf("?") < 0 ? (url + "?" + key + "=") + (value == null ? "" : value) : (url + "&" + key + "=") + (value == null ? "" : value);
            if (z) {
                url = url + str;
            }
        }
        return url;
    }

    public static String getHost(@Nullable String url) {
        if (StringUtils3.isNullOrEmpty(url)) {
            return "";
        }
        // With validation on, a URL containing more than one '@' before its '?' yields "".
        if (validateHost && !isValidHost(url)) {
            return "";
        }
        if (url.indexOf("://") < 0) {
            url = "http://" + url;
        }
        try {
            return new URL(url).getHost();
        } catch (Throwable th) {
            // Any parse failure is logged and gives "".
            Logger4.error("URLUtil", "", th);
            return "";
        }
    }

    public static String getParam(String url, String key) {
        // Stays "" for an empty url or key. Uri.getQueryParameter returns null for an absent key
        // and throws UnsupportedOperationException for non-hierarchical URIs such as "mailto:a",
        // which is reported and leaves "".
        String queryParameter = "";
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(key))) {
            Uri parse = Uri.parse(url);
            try {
                queryParameter = parse.getQueryParameter(key);
            } catch (UnsupportedOperationException e) {
                AssertUtil.reportFatal(e);
            }
        }
        return queryParameter;
    }

    public static String getQueryParameter(String url, String key) { return getParam(url, key); }

    public static boolean hasParam(String url, String key) {
        if (StringUtils3.isNotEmpty(url)) {
            // Scans after the first '?', or the whole string when there is none (indexOf gives -1,
            // plus 1 is 0). The comparison is case-insensitive, unlike getRawParam's. So
            // replaceParam("p?Key=1", "key", "v") removes nothing and returns "p?Key=1&key=v".
            for (String str : url.substring(url.indexOf('?') + 1).split("&")) {
                String[] split = str.split("=");
                if (split.length > 0 && key.equalsIgnoreCase(split[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isHttp(String url) {
        return StringUtils3.isEmpty(url) || url.length() <= 6 ? false : "http://".equalsIgnoreCase(url.substring(0, 7));
    }

    public static boolean isHttps(String url) {
        return StringUtils3.isEmpty(url) || url.length() <= 7 ? false : "https://".equalsIgnoreCase(url.substring(0, 8));
    }

    public static boolean isHttpUrl(String url) {
        return StringUtils3.isEmpty(url) ? false : isHttp(url) || isHttps(url);
    }

    public static boolean isValidHost(@Nullable String host) {
        if (StringUtils3.isNullOrEmpty(host)) {
            return false;
        }
        try {
            int indexOf = host.indexOf("?");
            if (indexOf > 0) {
                host = host.substring(0, indexOf);
            }
            // True when zero or one '@' appears before the first '?': "a@b" passes and "a@b@c"
            // fails.
            return host.indexOf("@") != host.lastIndexOf("@") ? false : true;
        } catch (Throwable e) {
            Logger4.error("URLUtil", "isValidHost", e);
            return false;
        }
    }

    @Nullable
    public static String removeParam(String url, String key) {
        if (url != null) {
            String str = getRawParam(url, key);
            if (str != null) {
                String str2 = key + "=" + str;
                // Every "&k=v" occurrence is removed. A pair that starts the query becomes a bare
                // '?', so "p?k=1&m=2" turns into "p?&m=2".
                url = url.replace("&" + str2, "").replace("?" + str2, "?");
            }
        }
        return url;
    }

    @Nullable
    private static String getRawParam(String url, String key) {
        int start = url.indexOf('?');
        if (start < 0 || TextUtils.isEmpty(key)) {
            return null;
        }
        int end = url.indexOf('#', start);
        // The query stops at '#', so the fragment is not read as part of the last value. Matching
        // is case-sensitive, the first pair wins, and the value is returned undecoded.
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    public static String addParamIfAbsent(String url, String key, String value) {
        return !hasParam(url, key) ? appendParam(url, key, value) : url;
    }

    public static String replaceParam(String url, String key, String value) {
        // An absent key leaves url untouched. A present key is moved to the end with its new
        // value.
        return hasParam(url, key) ? appendParam(removeParam(url, key), key, value) : url;
    }

}
