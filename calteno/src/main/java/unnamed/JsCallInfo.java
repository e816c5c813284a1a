/*
 * Records which JavaScript bridge call was made and from which page. fromPluginContext copies
 * PluginContext fields into a new instance through the chained setters. The getters return the
 * stored strings, and toString prints the bridge id and the namespace-qualified method. Each
 * method first offers the call to $ipChange through AndroidInstantRuntime.support and skips its
 * own body when ipc$dispatch takes it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

public class JsCallInfo {
    private static transient IpChange $ipChange;
    public String jsMethod;
    public String jsNamespace;
    public String bridgeId;
    public String url;
    public String hostId;

    /**
     * The mapping is: getAction into bridgeId, getName into jsNamespace, getBizId into jsMethod,
     * getPageUrl into hostId, and the web view's current URL into url.
     */
    public static JsCallInfo fromPluginContext(@NonNull PluginContext pluginContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17783")) {
            return (JsCallInfo)ipChange.ipc$dispatch("17783", new Object[]{pluginContext});
        }
        JsCallInfo info = new JsCallInfo();
        info.setBridgeId(pluginContext.getAction());
        info.setJsNamespace(pluginContext.getName());
        info.setJsMethod(pluginContext.getBizId());
        info.setHostId(pluginContext.getPageUrl());
        // getWebView() is dereferenced directly, so the plugin context must carry a web view.
        info.setUrl(pluginContext.getWebView().getUrl());
        return info;
    }

    public String getJsMethod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17827")) {
            return (String) ipChange.ipc$dispatch("17827", new Object[]{this});
        }
        return this.jsMethod;
    }

    public String getHostId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17860")) {
            return (String) ipChange.ipc$dispatch("17860", new Object[]{this});
        }
        return this.hostId;
    }

    public String getJsNamespace() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17867")) {
            return (String) ipChange.ipc$dispatch("17867", new Object[]{this});
        }
        return this.jsNamespace;
    }

    @NonNull
    public String getBridgeId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17886")) {
            return (String) ipChange.ipc$dispatch("17886", new Object[]{this});
        }
        return this.bridgeId;
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17891")) {
            return (String) ipChange.ipc$dispatch("17891", new Object[]{this});
        }
        return this.url;
    }

    /**
     * Returns this so that setters can be chained, as fromPluginContext does.
     */
    public JsCallInfo setJsMethod(String jsMethod) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17896")) {
            return (JsCallInfo) ipChange.ipc$dispatch("17896", new Object[]{this, jsMethod});
        }
        this.jsMethod = jsMethod;
        return this;
    }

    public JsCallInfo setHostId(String hostId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17936")) {
            return (JsCallInfo) ipChange.ipc$dispatch("17936", new Object[]{this, hostId});
        }
        this.hostId = hostId;
        return this;
    }

    public JsCallInfo setJsNamespace(String jsNamespace) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17962")) {
            return (JsCallInfo) ipChange.ipc$dispatch("17962", new Object[]{this, jsNamespace});
        }
        this.jsNamespace = jsNamespace;
        return this;
    }

    public JsCallInfo setBridgeId(String bridgeId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17995")) {
            return (JsCallInfo) ipChange.ipc$dispatch("17995", new Object[]{this, bridgeId});
        }
        this.bridgeId = bridgeId;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it can only end a chain; fromPluginContext
     * calls it last for that reason.
     */
    public void setUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18002")) {
            ipChange.ipc$dispatch("18002", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18070")) {
            return (String) ipChange.ipc$dispatch("18070", new Object[]{this});
        }
        // Example: bridgeId "b", namespace "ns" and method "m" give JsCallInfo{bridgeId='b',
        // jsName='ns.m'}. A null field prints as null.
        return "JsCallInfo{bridgeId='" + this.bridgeId + '\'' + ", jsName='" + this.jsNamespace + "." + this.jsMethod + '\'' + '}';
    }
}
