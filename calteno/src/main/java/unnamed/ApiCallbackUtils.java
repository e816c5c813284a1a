/*
 * Delivers API results and failures to an ApiEventListener by posting Runnables through
 * ThreadManager. The two parse methods turn JSON into typed data with fastjson, then pass it to
 * postDataReceived or send any exception to postException. Delivery posts to target 2 and does
 * nothing for a null listener.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.calteno.open.search.listener.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调工具类，解析结果后通过 ThreadManager 分发给监听器
 */

public class ApiCallbackUtils {

    public static void notifyException(Exception e, ApiEventListener listener) {
        postException(e, listener);
    }

    public static <T> void postException(final Exception e, final ApiEventListener<T> listener) {
        if (listener != null) {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    // Every failure reaches the listener with the fixed code "-100" and the
                    // exception's message, which may be null.
                    listener.onException("-100", e.getMessage());
                }
            });
        }
    }

    public static <T> void postDataReceived(final T data, final ApiEventListener<T> listener) {
        if (listener != null) {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    listener.onDataReceived(data);
                }
            });
        }
    }

    public static <T> void postParsedList(final String json, final ApiEventListener<List<T>> listener, final Class<T> clzz) {
        try {
            // Parsing runs on the calling thread, and a null parse result becomes an empty list.
            List<T> list = JSON.parseArray(json, clzz);
            if (list == null) {
                list = new ArrayList<T>();
            }
            postDataReceived(list, listener);
        } catch (Exception e) {
            postException(e, listener);
        }
    }

    public static <T> void postParsedObject(final String json, final ApiEventListener<T> listener, final Class<T> clzz) {
        // Parsing runs inside a task posted to target 1, and the result is then reposted to target
        // 2; a null object is delivered as is.
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                try {
                    T data = JSON.parseObject(json, clzz);
                    postDataReceived(data, listener);
                } catch (Exception e) {
                    notifyException(e, listener);
                }
            }
        });
    }
}
