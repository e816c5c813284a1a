/*
 * Supplies the pop-layer framework with a UC web view. buildWebView either adopts the WebView it
 * is given or creates and wires a new one, mounts it in the container, and chains its client
 * callbacks to the caller's WebViewClient. The view it returns is kept in the webView field, which
 * destroy, fireEvent, getContainerId and loadUrl all read. loadUrl needs a config from
 * setConfigBean and a view from buildWebView before it can load anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.r.poplayer.utils.PopLayerUtils;
import com.alibaba.android.r.poplayer.view.webview.IWebViewService;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.hybrid.webview.state.SwitchCoreStat;
import com.calteno.open.js.IJsPluginOwner;
import com.calteno.open.js.JsBridgeDispatcher;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.List;

public class PopLayerWebViewService implements IWebViewService {
    private static transient IpChange $ipChange;

    /**
     * Set only by setConfigBean. loadUrl takes the URL from its payload.
     */
    public ConfigItem2 configBean;
    /**
     * Holds the view returned by the last buildWebView call. destroy does not clear this
     * reference, so later calls still see the destroyed view.
     */
    public WebView webView;

    @NonNull
    @Override
    public WebView buildWebView(@NonNull ViewGroup container, @NonNull WebViewClient appWebViewClient, @Nullable WebView webView) throws RuntimeException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6957")) {
            return (WebView) ipChange.ipc$dispatch("6957", new Object[]{this, container, appWebViewClient, webView});
        }
        // A caller-supplied view is reused as it is. The creation, tagging, transparency and JS
        // bridge setup below run only for a view built here.
        this.webView = webView;
        if (this.webView == null) {
            Context context = container.getContext();
            // Built as a plain web container with its progress indicator turned off.
            this.webView = UcWebViewAdapter.createConfig().setContainerType(ContainerType.web).setShowProgress(false).createContainer(context).getWebView();
            // Tags the view with the context id from JsBridgeDispatcher, stored under
            // ViewTagIds.key_webview_container_id.
            this.webView.setTag(ViewTagIds.key_webview_container_id, JsBridgeDispatcher.getContextId(context));
            // Both this view and its core view are made transparent, so uncovered areas of the
            // page show what lies beneath the pop layer.
            this.webView.setBackgroundColor(Color.TRANSPARENT);
            if (this.webView instanceof WVUCWebView) {
                ((WVUCWebView) this.webView).setWvUIModel(new WebViewOverlay(container.getContext(), this.webView) {
                    private static transient IpChange $ipChange;

                    @Override
                    public void showErrorView() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "6367")) {
                            ipChange.ipc$dispatch("6367", new Object[]{this});
                        }
                    }
                });
            }
            final View coreView = this.webView.getCoreView();
            if (coreView != null) {
                coreView.setBackgroundColor(Color.TRANSPARENT);
            }

            //JSBridge支持
            LifecycleOwner lifecycleOwner = ActivityUtil.getLifecycleOwner(context);
            // JS bridges need a LifecycleOwner. Without one, the failure is logged and a
            // RuntimeException aborts the build before the view is added to the container. With no
            // activity, the message reads "not LifecycleOwner! activity: true alive: false",
            // because the activity flag is true when the activity is missing.
            if (lifecycleOwner == null) {
                Activity activity = ActivityUtil.getActivity(context);
                String msg = "not LifecycleOwner! activity: " + (activity == null) + " alive: " + (activity != null && !activity.isFinishing() && !activity.isDestroyed());
                PopLayerUtils.Companion.remoteLoggerEWithAssert("PopLayerWebView", msg, true);
                throw new RuntimeException(msg);
            }
            // Default bridges are attached first. Then, if the context implements IJsPluginOwner,
            // each non-null plugin from its list gets its own bridge.
            JsBridgeManager.getInstance().attachDefaultBridges(lifecycleOwner, this.webView);
            if (context instanceof IJsPluginOwner) {
                List<BaseJsPlugin> plugins = ((IJsPluginOwner) context).getJsPluginList();
                if (!CollectionUtils.isCollectionEmpty(plugins)) {
                    for (BaseJsPlugin plugin : plugins) {
                        if (plugin == null) {
                            continue;
                        }
                        JsBridgeManager.getInstance().attachJsBridgeWithHandler(lifecycleOwner, this.webView, plugin);
                    }
                }
            }
        }
        // Detaching first matters: ViewGroup.addView throws IllegalStateException for a child that
        // still has a parent, which a reused view may have.
        ViewUtils3.removeViewFromParent(this.webView);
        container.addView(this.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces any existing client on every build, including on reused views. Each page
        // callback runs the AppWebViewClient behavior first and then forwards to appWebViewClient.
        this.webView.setWebViewClient(new AppWebViewClient() {
            private static transient IpChange $ipChange;

            @Override
            public void onPageFinished(WebView webView, String s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6522")) {
                    ipChange.ipc$dispatch("6522", new Object[]{this, webView, s});
                    return;
                }
                super.onPageFinished(webView, s);
                appWebViewClient.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6598")) {
                    ipChange.ipc$dispatch("6598", new Object[]{this, webView, s, bitmap});
                    return;
                }
                super.onPageStarted(webView, s, bitmap);
                appWebViewClient.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6742")) {
                    ipChange.ipc$dispatch("6742", new Object[]{this, webView, Integer.valueOf(i), s, s1});
                    return;
                }
                super.onReceivedError(webView, i, s, s1);
                appWebViewClient.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6825")) {
                    ipChange.ipc$dispatch("6825", new Object[]{this, webView, sslErrorHandler, sslError});
                    return;
                }
                // SSL errors are reported through SwitchCoreStat when present and then handed to
                // appWebViewClient. Unlike the other callbacks, super is not called here.
                if (sslError != null) {
                    SwitchCoreStat.reportSslError(webView, sslError.getPrimaryError(), sslError.toString(), sslError.getUrl(), false);
                }
                appWebViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        return this.webView;
    }

    @Override
    public void destroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7019")) {
            ipChange.ipc$dispatch("7019", new Object[]{this});
            return;
        }
        // Skips a view that is already destroyed, so a second destroy call does nothing.
        if (this.webView != null && !this.webView.isDestroied()) {
            this.webView.destroy();
        }
    }

    @Override
    public void fireEvent(@NonNull String name, @NonNull String data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7033")) {
            ipChange.ipc$dispatch("7033", new Object[]{this, name, data});
        } else if (this.webView != null) {
            // With a view, the event is dispatched to that view. Without one, the EventDispatcher
            // overload that takes no view is used.
            EventDispatcher.getInstance().fireEvent(this.webView, name, data);
        } else {
            EventDispatcher.getInstance().fireEvent(name, data);
        }
    }

    @Override
    public String getContainerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7090")) {
            return (String) ipChange.ipc$dispatch("7090", new Object[]{this});
        } else if (this.webView != null) {
            // Returns the view's hashCode as decimal text, so the id changes when buildWebView
            // creates a new view. Before any view exists, it is "".
            return String.valueOf(this.webView.hashCode());
        } else {
            return "";
        }
    }

    @Override
    public void loadUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7141")) {
            ipChange.ipc$dispatch("7141", new Object[]{this});
            return;
        }
        String url = "";
        // setConfigBean must first supply a config with a payload. Otherwise AssertUtil.die is
        // called and nothing loads.
        if (null == this.configBean || null == this.configBean.getPayload()) {
            AssertUtil.die();
            return;
        }
        // Once a config is present, an empty URL or a missing view makes this return without
        // loading and without asserting.
        url = this.configBean.getPayload().getUrl();
        if (null != webView
                && !TextUtils.isEmpty(url)) {
            PopLayerUtils.Companion.remoteLoggerI(PopLayerUtils.TAG, PopLayerUtils.TRACE_BIZ_TYPE_WEBVIEW, String.format("onLoadUrl: url = %s ", url));
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                // A loadUrl exception is not rethrown; it goes to AssertUtil.die instead.
                AssertUtil.die();
            }
        }
    }

    @Override
    public void setConfigBean(ConfigItem2 configBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7152")) {
            ipChange.ipc$dispatch("7152", new Object[]{this, configBean});
        } else {
            // Only stores the config; nothing loads until loadUrl runs.
            this.configBean = configBean;
        }
    }
}
