/*
 * Holds the outcome of one request (business type, code, message, extra values and a nested trace
 * of url, request and response maps) and renders it as JSON-style text for logging. Instances come
 * from a shared pool of up to five: callers take one with obtain(), fill the public fields, and
 * hand it back with recycle(), which clears every field before returning it to the pool so no data
 * carries over to the next user.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.Map;

public class ApiResult2 {
    /**
     * Thread-safe pool with room for five idle instances; any more released beyond that are simply
     * not kept.
     */
    public static final Pools.SynchronizedPool<ApiResult2> POOL = new Pools.SynchronizedPool<>(5);
    public static final String TAG = "l12";
    public String bizType;
    public RequestTrace args;
    public String code;
    public String msg;
    public Map<String, String> ext;

    /**
     * Private so that instances are only created through obtain().
     */
    private ApiResult2() {
    }

    @NonNull
    public static ApiResult2 obtain() {
        // acquire() returns null when the pool is empty, in which case a fresh instance is built,
        // so the result is never null.
        ApiResult2 api = POOL.acquire();
        return (api == null) ? new ApiResult2() : api;
    }

    public void recycle() {
        try {
            bizType = null;
            args = null;
            code = null;
            msg = null;
            ext = null;
            // Fields are cleared before release because the pool hands this same object to the
            // next obtain() caller; releasing an instance already in the pool makes the pool
            // throw, which the catch below logs instead of propagating.
            POOL.release(this);
        } catch (Throwable e) {
            Logger4.error(TAG, Logger4.stackTraceOf(e));
        }
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("{");
        boolean flag = false;
        if (bizType != null) {
            flag = true;
            buf.append("\"bizType\":\"");
            buf.append(bizType);
            buf.append("\",");
        }
        if (args != null) {
            flag = true;
            buf.append("\"args\":");
            buf.append(args.toString());
            buf.append(",");
        }
        if (code != null) {
            flag = true;
            buf.append("\"code\":\"");
            buf.append(code);
            buf.append("\",");
        }
        if (msg != null) {
            flag = true;
            buf.append("\"msg\":\"");
            buf.append(msg);
            buf.append("\",");
        }
        // An empty ext map is left out just like a null one.
        if (!CollectionUtils3.isMapEmpty(ext)) {
            flag = true;
            buf.append("\"ext\":");
            buf.append(DeviceInfo.toJsonString(ext));
            buf.append(",");
        }
        if (flag) {
            String s = buf.substring(0, buf.length() - 1);
            return s + "}";
        } else {
            return buf.append("}").toString();
        }
    }

    /**
     * Url plus request and response maps for one call, printed nested inside the outer result's
     * text.
     */
    public static class RequestTrace {
        public String url;
        // 请求参数
        public Map<String, String> request;
        // 返回参数
        public Map<String, String> response;

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("{");
            boolean flag = false;
            if (url != null) {
                flag = true;
                buf.append("\"url\":\"");
                buf.append(url);
                buf.append("\",");
            }
            if (!CollectionUtils3.isMapEmpty(request)) {
                flag = true;
                buf.append("\"req\":");
                buf.append(DeviceInfo.toJsonString(request));
                buf.append(",");
            }
            if (!CollectionUtils3.isMapEmpty(response)) {
                flag = true;
                buf.append("\"resp\":");
                buf.append(DeviceInfo.toJsonString(response));
                buf.append(",");
            }
            if (flag) {
                String s = buf.substring(0, buf.length() - 1);
                return s + "}";
            } else {
                return buf.append("}").toString();
            }
        }
    }
}
