/*
 * Dispatches event codes to WVEventListener objects kept in three priority lists on one
 * process-wide instance. Listeners run head first, then default, then tail, each list in insertion
 * order. The first result whose flag is set stops dispatch and is returned; if none is set, a new
 * Result2(false) comes back. Adding, removing and the full dispatch lock on the instance, so a
 * listener added from another thread waits until a running dispatch ends.
 */
package unnamed;

import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.webview.IWVWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发中心。
 *
 */
public class EventBus2 {
    public static volatile EventBus2 instance;
    public List<WVEventListener> headListeners = new ArrayList<>();
    public List<WVEventListener> defaultListeners = new ArrayList<>();
    public List<WVEventListener> tailListeners = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads once assigned, and the second null check stops two racing threads from both
     * constructing one.
     */
    public static EventBus2 getInstance() {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(WVEventListener listener) {
        addListener(listener, TYPE_DEFAULT);
    }

    /**
     * A null listener or a type other than the three codes is dropped without notice. The same
     * listener can be added twice and is then called once per entry.
     */
    public synchronized void addListener(WVEventListener listener, int type) {
        if (listener == null) {
            return;
        }
        if (type == TYPE_HEAD) {
            headListeners.add(listener);
        } else if (type == TYPE_DEFAULT) {
            defaultListeners.add(listener);
        } else if (type == TYPE_TAIL) {
            tailListeners.add(listener);
        }
    }

    public Result2 dispatchEventArgs(int type, Object... params) {
        return dispatchEvent(type, null, null, params);
    }

    public Result2 dispatchEvent(int type) {
        return dispatchEvent(type, null, null);
    }

    /**
     * One WebViewParams wraps webView and url and is shared by every listener. For example, a head
     * listener returning a Result2 with flag false lets default listeners run, while flag true
     * means default and tail listeners never see the event.
     */
    public synchronized Result2 dispatchEvent(int type, IWVWebView webView, String url, Object... params) {
        Result2 result;
        WebViewParams webViewParams = new WebViewParams(webView, url);

        // Null entries are skipped rather than failing the dispatch.
        for (int i=0;headListeners != null && i < headListeners.size();i++) {
            if (headListeners.get(i) != null) {
                result = headListeners.get(i).onEvent(type, webViewParams, params);

                if (result != null && result.flag) {
                    return result;
                }
            }
        }

        for (int i=0;defaultListeners != null && i < defaultListeners.size();i++) {
            if (defaultListeners.get(i) != null) {
                result = defaultListeners.get(i).onEvent(type, webViewParams, params);
                if (result != null && result.flag) {
                    return result;
                }
            }
        }

        for (int i=0;tailListeners != null && i < tailListeners.size();i++) {
            if (tailListeners.get(i) != null) {
                result = tailListeners.get(i).onEvent(type, webViewParams, params);
                if (result != null && result.flag) {
                    return result;
                }
            }
        }

        return new Result2(false);
    }

    /**
     * Only the first occurrence is removed from each list, so a listener added twice to one list
     * stays registered once.
     */
    public synchronized void removeListener(WVEventListener listener) {

        if (listener == null) {
            return;
        }

        int index;

        index = defaultListeners.indexOf(listener);
        if (-1 != index) {
            defaultListeners.remove(index);
        }

        index = headListeners.indexOf(listener);
        if (-1 != index) {
            headListeners.remove(index);
        }

        index = tailListeners.indexOf(listener);
        if (-1 != tailListeners.indexOf(listener)) {
            tailListeners.remove(index);
        }
    }

    //--------------{Inter Values}----------

    public static int TYPE_HEAD = 1;
    /**
     * Position codes read by addListener: 1 for head, 0 for default, -1 for tail.
     */
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_TAIL = -1;
}
