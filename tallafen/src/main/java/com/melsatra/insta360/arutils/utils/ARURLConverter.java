package com.melsatra.insta360.arutils.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes an address as UTF-8 form text, as the native metadata reader expects it. */
public class ARURLConverter {
    public static String getURLEncoderString(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
