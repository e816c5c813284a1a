/*
 * Forwards calls to the IWebAdapter passed to the constructor, each method first offering the call
 * to an instant-run patch. loadUrl and setWebClient quietly do nothing when adapter is null,
 * whereas getContentHeight, getWebViewContainer and init call it directly and need it non-null.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IWebAdapter;

/**
 * WebView适配器的包装类
 */
public class WebAdapterWrapper {
    private static transient IpChange $ipChange;

    public boolean enabled = true;

    /**
     * Public and non-final, so callers may swap or clear it after construction; only the two
     * null-checked methods tolerate a cleared adapter.
     */
    public IWebAdapter adapter;

    public WebAdapterWrapper(IWebAdapter adapter) {
        this.adapter = adapter;
    }

    public int getContentHeight() {
        if (AndroidInstantRuntime.support($ipChange, "38500")) {
            return (int) $ipChange.ipc$dispatch("38500", new Object[]{this});
        }

        // A null adapter here raises NullPointerException rather than returning a default height.
        return adapter.getContentHeight();
    }

    public View getWebViewContainer() {
        if (AndroidInstantRuntime.support($ipChange, "38509")) {
            return (View) $ipChange.ipc$dispatch("38509", new Object[]{this});
        }

        return adapter.getWebViewContainer();
    }

    public void init() {
        if (AndroidInstantRuntime.support($ipChange, "38516")) {
            $ipChange.ipc$dispatch("38516", new Object[]{this});
            return;
        }

        adapter.init();
    }

    public void loadUrl(String url) {
        if (AndroidInstantRuntime.support($ipChange, "38519")) {
            $ipChange.ipc$dispatch("38519", new Object[]{this, url});
            return;
        }

        if (adapter != null) {
            adapter.loadUrl(url);
        }
    }

    public void setWebClient(IWebAdapter.WebClient webClient) {
        if (AndroidInstantRuntime.support($ipChange, "38525")) {
            $ipChange.ipc$dispatch("38525", new Object[]{this, webClient});
            return;
        }

        if (adapter != null) {
            adapter.setWebClient(webClient);
        }
    }
}
