/*
 * A web view client that first lets the base WVUCClient handle each web view event. It then passes
 * the event type, its data and the url last given to setUrl to the IWebPageMonitor service, if
 * ServiceManager has one registered. Each method first lets the $ipChange hook take over when
 * AndroidInstantRuntime reports support for its id.
 */
package unnamed;

import android.taobao.windvane.extra.uc.WVUCClient;
import android.taobao.windvane.webview.IWVWebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.uc.webview.export.WebView;

public class MonitorWebViewClient extends WVUCClient {
    private static transient IpChange $ipChange;

    public String url;
    public IWVWebView webView;

    public MonitorWebViewClient(IWVWebView webView) {
        super(webView);
        this.webView = webView;
    }

    public void setUrl(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20878")) {
            change.ipc$dispatch("20878", new Object[]{this, url});
            return;
        }
        // Until this is called, events are reported with a null url.
        this.url = url;
    }

    @Override
    public void onWebViewEvent(WebView webView, int eventType, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20865")) {
            change.ipc$dispatch("20865", new Object[]{this, webView, eventType, data});
            return;
        }
        super.onWebViewEvent(webView, eventType, data);
        IWebPageMonitor webPageMonitor = ServiceManager.instance.getService(IWebPageMonitor.class);
        if (webPageMonitor != null) {
            webPageMonitor.onWebViewEvent(eventType, url, data);
        }
    }
}
