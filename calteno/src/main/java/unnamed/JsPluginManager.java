/*
 * Bridges named JavaScript plugins into the web view bridge, gates bridge calls through an
 * authorization check, and routes events from native code either to a page or to native listeners.
 * Registering a plugin wraps it in a handler; on each call that handler builds a PluginContext,
 * reports the call to the JS monitor, and installs a result callback that sends events, results
 * and keep-alive results back through the JavaScript callback. The authDisabled flag and
 * authManager together decide apiAuthCheck, and setAuthList feeds the checker.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVJSAPIAuthCheck;
import android.taobao.windvane.webview.IWVWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.IJsPlugin;
import com.calteno.open.hybrid.webview.plugin.IPluginManager;
import com.calteno.open.hybrid.webview.plugin.PluginAuthList;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.uc.webview.export.WebView;

import org.json.JSONObject;

public class JsPluginManager implements IPluginManager, WVJSAPIAuthCheck {
  private static transient IpChange $ipChange;

  /**
   * Once set by disableAuthOnDebugEnv it stays true; nothing in this class clears it.
   */
  public boolean authDisabled;
  public final PluginAuthChecker authManager;

  public JsPluginManager() {
    // Registers this instance as the bridge-wide API auth check at construction time.
    JsBridgeRegistry.addJsApiAuthCheck(this);
    authManager = new PluginAuthChecker();
  }

  @Override
  public boolean apiAuthCheck(String apiName, String namespace, String action, String pageUrl) {
    IpChange ipChange = $ipChange;
    // Calls go to a replacement in $ipChange when one is installed for this key; the same guard
    // opens every method here.
    if (AndroidInstantRuntime.support(ipChange, "7084")) {
      return ((Boolean)ipChange.ipc$dispatch("7084", new Object[]{this, apiName, namespace, action, pageUrl}))
          .booleanValue();
    }
    // With auth disabled every API call is allowed without consulting the auth list.
    if (authDisabled) {
      return true;
    }
    return authManager.isAuthorized(apiName, namespace, action, pageUrl);
  }

  @Override
  public void disableAuthOnDebugEnv() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7315")) {
      ipChange.ipc$dispatch("7315", new Object[]{this});
    } else {
      authDisabled = true;
    }
  }

  @Override
  public void fireEvent(@Nullable WebView webView, @NonNull String eventId, @Nullable String paramsJson) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7320")) {
      ipChange.ipc$dispatch("7320", new Object[]{this, webView, eventId, paramsJson});
    } else if (webView instanceof IWVWebView) {
      fireEvent((IWVWebView) webView, eventId, paramsJson);
    } else {
      fireEvent(eventId, paramsJson);
    }
  }

  @Override
  public void registerCommonPlugin() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7510")) {
      ipChange.ipc$dispatch("7510", new Object[]{this});
    } else {
      CommonPluginRegistry.registerAll();
    }
  }

  @Override
  public void registerPlugin(@NonNull String name, @NonNull Class<? extends IJsPlugin> pluginCls) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7585")) {
      ipChange.ipc$dispatch("7585", new Object[]{this, name, pluginCls});
      return;
    }
    // Reflective creation needs an accessible no-argument constructor; on failure the exception is
    // dropped and nothing is registered.
    IJsPlugin plugin = null;
    try {
      plugin = pluginCls.newInstance();
    } catch (IllegalAccessException | InstantiationException ignored) {
    }
    if (plugin == null) {
      return;
    }
    registerPlugin(name, plugin);
  }

  @Override
  public void registerPlugin(@NonNull String name, @NonNull IJsPlugin plugin) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7673")) {
      ipChange.ipc$dispatch("7673", new Object[]{this, name, plugin});
    } else {
      // The handler captures name and plugin; each execute call builds a fresh PluginContext, so
      // no context is shared between calls.
      JsApiPluginRegistry.register(name, new JsApiHandler() {
        private static transient IpChange $ipChange;

        @Override public boolean execute(String action, String paramsJson, JsCallbackContext callback) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "7039")) {
            return (Boolean)ipChange.ipc$dispatch("7039", new Object[]{this, action, paramsJson, callback});
          }
          IWVWebView webView = callback.getWebView();
          // Falls back to the web view's context when no context is attached
          Context context = mContext == null ? webView.getContext() : mContext;

          final PluginContext pluginContext = new PluginContext().setName(name).setBizId(action).setContext(context)
              .setWebView((WebView) webView).setAction(callback.getToken()).setPageUrl(paramsJson);

          // The same call record is later handed to the monitor together with the business result,
          // linking each call to its outcome.
          final JsCallInfo call = JsCallInfo.fromPluginContext(pluginContext);
          WebViewInitializer.getInstance().getJsMonitor().onCall(call);
          // The notify-result callback is set before plugin.execute, so a plugin that reports from
          // inside execute already finds it in place.
          pluginContext.setNotifyResult(new PluginContext.INotifyResult() {
            private static transient IpChange $ipChange;

            @Override
            public void fireEvent(@NonNull String eventId, @Nullable String paramsJson) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "6928")) {
                ipChange.ipc$dispatch("6928", new Object[]{this, eventId, paramsJson});
              } else {
                WebViewInitializer.getInstance().getJsMonitor().onFireEvent(eventId, paramsJson);
                // Null or empty params use the parameterless fire form; anything else is passed on
                // as the params string.
                if (StringUtils5.isEmpty(paramsJson)) {
                  callback.fireEvent(eventId);
                } else {
                  callback.fireEventWithParams(eventId, paramsJson);
                }
              }
            }

            @Override
            public void result(boolean success, JSONObject paramsJson) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "6990")) {
                ipChange.ipc$dispatch("6990", new Object[]{this, success, paramsJson});
              } else {
                // The result JSON is wrapped in a ParamBuilder so one object feeds the callback
                // and also supplies the "ret" value for monitoring, which defaults to "" when
                // absent.
                ParamBuilder paramBuilder = new ParamBuilder();
                paramBuilder.setData(paramsJson);
                if (success) {
                  callback.success(paramBuilder);
                  String ret = paramBuilder.getString("ret", "");
                  WebViewInitializer.getInstance().getJsMonitor().onBizSuccess(call, ret, paramsJson);
                } else {
                  callback.error(paramBuilder);
                  String ret = paramBuilder.getString("ret", "");
                  WebViewInitializer.getInstance().getJsMonitor().onBizError(call, ret, paramsJson);
                }
              }
            }

            @Override
            public void successAndKeepAlive(JSONObject paramsJson) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "6998")) {
                ipChange.ipc$dispatch("6998", new Object[]{this, paramsJson});
                return;
              }
              // Keep-alive results are marked keep-alive and sent to the callback as a JSON
              // string; unlike result, they are not reported to the monitor.
              ParamBuilder paramBuilder = new ParamBuilder();
              paramBuilder.setData(paramsJson);
              paramBuilder.setKeepAlive();
              callback.successKeepAlive(paramBuilder.toJsonString());
            }
          });
          // The plugin's own return value becomes the handler's return value.
          return plugin.execute(action, pluginContext);
        }
      });
    }
  }

  @Override
  public void setAuthList(@NonNull PluginAuthList authList) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7741")) {
      ipChange.ipc$dispatch("7741", new Object[]{this, authList});
    } else {
      authManager.setAuthList(authList);
    }
  }

  @Override
  public void fireEvent(@NonNull IWVWebView webView, @NonNull String eventId, @Nullable String paramsJson) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7407")) {
      ipChange.ipc$dispatch("7407", new Object[]{this, webView, eventId, paramsJson});
    } else {
      // Page-targeted events are reported to the monitor first and then dispatched to the given
      // web view.
      WebViewInitializer.getInstance().getJsMonitor().onFireEvent(eventId, paramsJson);
      PostNotificationPlugin.dispatchEvent(webView, eventId, paramsJson);
    }
  }

  @Override
  public void fireEvent(@Nullable String eventId, @Nullable String paramsJson) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7430")) {
      ipChange.ipc$dispatch("7430", new Object[]{this, eventId, paramsJson});
    } else {
      // Without a web view the event is reported and then posted to native listeners instead.
      WebViewInitializer.getInstance().getJsMonitor().onFireEvent(eventId, paramsJson);
      PostNotificationPlugin.postToNative(eventId, paramsJson);
    }
  }
}
