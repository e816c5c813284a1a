/*
 * Adds a JS bridge plugin to a web view so that a page asking for the "closeWindow" action closes
 * a given dialog. registerCloseWindow unwraps an IWebView to its UC WebView and hands off to
 * registerCloseWindowPlugin. That method registers the plugin through JsBridgeDispatcher, tied to
 * the given lifecycle owner.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.IDialog;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.services.web.IWebView;
import com.uc.webview.export.WebView;

public class CloseWindowBridge {
  public static void registerCloseWindow(@NonNull LifecycleOwner lifecycleOwner, @NonNull IWebView webView, @NonNull IDialog dialog) {
    // If getUCWebView returns anything other than a UC WebView, this cast throws
    // ClassCastException.
    WebView view = (WebView) webView.getUCWebView();
    registerCloseWindowPlugin(lifecycleOwner, view, dialog);
  }

  public static void registerCloseWindowPlugin(@NonNull LifecycleOwner lifecycleOwner, @NonNull WebView view, @NonNull IDialog dialog) {
    JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, view, new JsPlugin() {
      @Override
      public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
        // The action name is matched ignoring case, so "CLOSEWINDOW" also closes the dialog.
        if ("closeWindow".equalsIgnoreCase(action)) {
          try {
            dialog.close();
          } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
          }
          // Any error from close is reported as fatal and swallowed, so the page is still told the
          // call succeeded.
          pluginContext.success(Result.success().toJSONObject());
          return true;
        }

        // All other actions fall through to the base JsPlugin handling.
        return super.execute(action, pluginContext);
      }
    });
  }
}
