/*
 * Assembles an HttpRequestTask for a URL and wraps it in a PostRequest2. Callers create it with
 * the URL, chain addHeader, setHeaders and addListener, then call build; the listener list and
 * header map are created only on first add.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.efs.sdk.base.core.util.concurrent.IListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportBuilder {
    public HttpRequestTask config;
    public List<IListener<ReportPayload>> listeners;

    public ReportBuilder(@NonNull String url) {
        this.config = new HttpRequestTask();
        this.config.url = url;
    }

    /**
     * Adds a request listener.
     */
    public final ReportBuilder addListener(@NonNull ResultHandler listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>(5);
        }
        this.listeners.add(listener);
        return this;
    }

    /**
     * Adds a single header.
     */
    public final ReportBuilder addHeader(String key, String value) {
        if (this.config.headers == null) {
            this.config.headers = new HashMap<>(5);
        }
        this.config.headers.put(key, value);
        return this;
    }

    public final ReportBuilder setHeaders(@NonNull Map<String, String> headers) {
        this.config.params = headers;
        return this;
    }

    /**
     * This builder's listeners are added before the global ones from HttpManager; null or empty
     * lists are skipped, so a request can end up with no listeners.
     */
    public final PostRequest2 build() {
        PostRequest2 request = new PostRequest2(config);
        if (this.listeners != null && this.listeners.size() > 0) {
            request.addListeners(listeners);
        }
        List<IListener<ReportPayload>> globalListeners = HttpManager.getInstance().getGlobalListeners();
        if (globalListeners != null && globalListeners.size() > 0) {
            request.addListeners(globalListeners);
        }
        return request;
    }
}
