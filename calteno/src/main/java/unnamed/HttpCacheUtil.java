/*
 * Helpers for caching OkHttp responses. They copy headers with lowercased names, read the whole
 * body into bytes, and check those bytes against a Content-MD5 header. Read and digest failures
 * are reported through AssertUtil or turned into null rather than thrown. The MD5 check counts
 * anything it cannot verify as a pass.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpCacheUtil {
    private static transient IpChange $ipChange;

    /**
     * 提取小写的headers
     */
    public static Map<String, String> extractLowerCaseHeaders(@NonNull Response response) {
        IpChange $ipChange = HttpCacheUtil.$ipChange;
        // When AndroidInstantRuntime supports this id, the call goes to $ipChange and the body
        // below is skipped. Each method in this file has the same guard.
        if (AndroidInstantRuntime.support($ipChange, "13161")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("13161", new Object[]{response});
        }
        Headers headers = response.headers();
        Set<String> nameSet = headers.names();
        // No header names gives the shared immutable empty map, so callers must not add to the
        // result in that case.
        if (CollectionUtils.isCollectionEmpty(nameSet)) {
            return Collections.emptyMap();
        }
        Map<String, String> newHeaders = new HashMap<>(nameSet.size());
        for (String singleName : nameSet) {
            // headers.get returns the last value for a name, so a header that appears several
            // times keeps only its last value.
            newHeaders.put(
                    singleName.toLowerCase(),
                    headers.get(singleName)
            );
        }
        return newHeaders;
    }

    /**
     * 读取body
     */
    public static byte[] readResponseBody(Response response) {
        IpChange $ipChange = HttpCacheUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "13227")) {
            return (byte[]) $ipChange.ipc$dispatch("13227", new Object[]{response});
        }
        // Returns null when there is no body or reading fails with IOException or
        // OutOfMemoryError. body.bytes() consumes and closes the body, so it cannot be read again
        // afterwards.
        byte[] bytes = null;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                bytes = body.bytes();
            } catch (IOException e) {
                AssertUtil.e(e);
            } catch (OutOfMemoryError e) {
                AssertUtil.e(e);
            }
        }
        return bytes;
    }

    /**
     * Returns the 16-byte MD5 digest, or null if any exception occurs, such as for a null array.
     */
    public static byte[] computeMd5(byte[] bytes) {
        IpChange $ipChange = HttpCacheUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "13234")) {
            return (byte[]) $ipChange.ipc$dispatch("13234", new Object[]{bytes});
        }
        try {
            MessageDigest expectDigest = MessageDigest.getInstance("MD5");
            expectDigest.update(bytes);
            return expectDigest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 如果header里面带content-md5，尝试验证下，字符串验证，body可能被消费掉了。
     */
    public static boolean verifyContentMd5(@NonNull Response response, byte[] bytes) {
        IpChange $ipChange = HttpCacheUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "13308")) {
            return ((Boolean) $ipChange.ipc$dispatch("13308", new Object[]{response, bytes})).booleanValue();
        }
        // Returns false only on a real mismatch. No body, a missing or empty header, a null
        // digest, or an OutOfMemoryError all return true.
        if (response.body() == null) {
            return true;
        }
        String expectMd5 = response.header("Content-MD5", "");
        if (TextUtils.isEmpty(expectMd5)) {
            return true;
        }
        try {
            byte[] actualMd5Bytes = computeMd5(bytes);
            if (actualMd5Bytes != null) {
                // A 16-byte digest encodes to 24 Base64 characters. Base64.DEFAULT appends a line
                // break, which trim removes before the exact comparison with the header text.
                String actualMd5 = Base64.encodeToString(actualMd5Bytes, Base64.DEFAULT).trim();
                return TextUtils.equals(actualMd5, expectMd5);
            }
            AssertUtil.e(new Throwable("http cache md5 bytes null"));
        } catch (OutOfMemoryError e) {
            AssertUtil.e(e);
        }
        return true;
    }
}
