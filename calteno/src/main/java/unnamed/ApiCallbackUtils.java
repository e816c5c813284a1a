package unnamed;

import com.alibaba.fastjson.JSON;
import com.calteno.open.search.listener.ApiEventListener;

import java.util.List;

/**
 * Parses a search answer's JSON into models and hands them to the listener on the main thread; a
 * text that does not parse is reported as an exception.
 */
public class ApiCallbackUtils {
    public static <T> void postParsedList(final String json, final ApiEventListener<List<T>> listener, final Class<T> type) {
        ThreadManager.postTo(2, () -> {
            if (listener == null) {
                return;
            }
            List<T> list;
            try {
                list = JSON.parseArray(json, type);
            } catch (RuntimeException e) {
                listener.onException("-1", e.getMessage());
                return;
            }
            listener.onDataReceived(list);
        });
    }

    public static <T> void postParsedObject(final String json, final ApiEventListener<T> listener, final Class<T> type) {
        ThreadManager.postTo(2, () -> {
            if (listener == null) {
                return;
            }
            T data;
            try {
                data = JSON.parseObject(json, type);
            } catch (RuntimeException e) {
                listener.onException("-1", e.getMessage());
                return;
            }
            listener.onDataReceived(data);
        });
    }
}
