/*
 * Reads query parameters from URL strings or parsed Uri objects, returning an empty or null result
 * instead of failing on blank input.
 */
package com.calteno.open.seer.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public class UrlUtil {

    public static String getQueryParameter(String url, String key) {
        String result = "";
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return result;
        }

        // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
        // "mailto:x"; result then stays "". A missing key returns null, not "".
        Uri uri = Uri.parse(url);
        try {
            result = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            AssertUtil.fail(e);
        }
        return result;
    }

    /**
     * Tries an exact key match first, then a case-insensitive scan. Example: key "Id" on "?ID=5"
     * gets null from the exact lookup, the scan finds "ID", and "5" is returned.
     */
    public static String getQueryParameterNoCase(Uri uri, String key) {
        if (uri == null || TextUtils.isEmpty(key)) {
            return null;
        }

        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // An empty exact value also reaches this point, so "?id=" with key "id" is found again by
        // the scan and returns "".
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames == null || queryParameterNames.size() <= 0) {
            return null;
        }

        key = key.toLowerCase();
        String trueKey = null;
        // The first name that matches ignoring case wins, so duplicate spellings such as "ID" and
        // "id" resolve in iteration order.
        for (String k : queryParameterNames) {
            if (k != null && k.toLowerCase().equals(key)) {
                trueKey = k;
                break;
            }
        }

        if (!TextUtils.isEmpty(trueKey)) {
            return uri.getQueryParameter(trueKey);
        }

        return null;
    }
}
