/*
 * Static helpers for UC WebView instances. They edit the user agent string, record the container
 * type in a view tag, check whether a view or a holder's view is still alive, and hand URLs to
 * another app through an Intent. setContainerType writes both the user agent token and the tag,
 * while getContainerType reads only the tag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.hybrid.webview.container.IWebViewAdapter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

public class WebViewUtils {

	/**
	 * 为WebView设置容器类型
	 */
	public static void setContainerType(@NonNull WebView webView, @ContainerType  String containType) {
		WebSettings webSettings = webView.getSettings();
		String oldUA = webSettings.getUserAgentString();
		// For example, "... ContainerType/hybrid" with containType "web" becomes "...
		// ContainerType/web"; either known old token is replaced in place, so no second token is
		// appended.
		if (oldUA.contains("ContainerType")) {
			String oldToken = "ContainerType/hybrid";
			String oldToken2 = "ContainerType/web";
			String newToken = "ContainerType/" + containType;
			String newUA = oldUA.replace(oldToken, newToken);
			newUA = newUA.replace(oldToken2, newToken);
			webSettings.setUserAgentString(newUA);
		} else {
			// The leading space separates the new token from the existing user agent, and
			// containerTypeUserAgent builds the same text.
			String newToken = " ContainerType/" + containType;
			String newUA = oldUA + newToken;
			webSettings.setUserAgentString(newUA);
		}
		webView.setTag(ViewTagKeys.key_webview_container_type, containType);
	}

	@SuppressWarnings("unused")
	public static void appendUserAgentToken(@NonNull WebView webView, @NonNull String key, @NonNull String value) {
		WebSettings webSettings = webView.getSettings();
		String oldUA = webSettings.getUserAgentString();
		String newToken = " " + key + "/" + value;
		String newUA = oldUA + newToken;
		webSettings.setUserAgentString(newUA);
	}

	/**
	 * 返回内核类型名称
	 */
	public static String coreTypeName(int v) {
		if (1 == v) {
			return "CORE_TYPE_U3";
		} else if (3 == v) {
			return "CORE_TYPE_U4";
		}
		if (2 == v) {
			return "CORE_TYPE_ANDROID";
		}
		// Any other number is returned as its decimal text; for example, 7 gives "7".
		return String.valueOf(v);
	}

	public static String containerTypeUserAgent(@ContainerType String containerType) {
		return " ContainerType/" + containerType;
	}

	/**
	 * 获取容器类型
	 */
	@ContainerType
	public static String getContainerType(WebView webView) {
		Object t = webView.getTag(ViewTagKeys.key_webview_container_type);
		// Returns null when setContainerType was never called on this view.
		return t != null? t.toString():null;
	}

	public static boolean isDevConfigServiceAvailable() {
		return ServiceManager.instance.getService(IDevConfigService.class) != null;
	}

	public static boolean isCombinedContainer(@NonNull WebView nonNullWebView) {
		String ua = null;
		WebSettings webSettings = nonNullWebView.getSettings();
		if (webSettings != null) {
			ua = webSettings.getUserAgentString();
		}
		// A view without settings counts as not combined.
		return StringUtils5.isNotEmpty(ua) && ua.contains("CCombinedContainer/true");
	}

	public static boolean isHolderViewAlive(@Nullable IWebViewAdapter holder) {
		WebView webView = holder == null? null:holder.getWebView();
		return isViewAlive(webView);
	}

	public static boolean isViewAlive(@Nullable WebView webView) {
		return webView != null && !webView.isDestroied();
	}

	public static void openUrlBySystem(@Nullable String url) {
		WebViewLogger.logWarn("openUrlBySystem: " + url);
		if (StringUtils5.isEmpty(url)) return;
		try {
			Uri uri = Uri.parse(url);
			Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
			// and the context here comes from AppContextHolder.
			urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Checking resolution first avoids starting an Intent that no app handles; any other
			// failure, such as a bad URL, is caught and logged.
			if (ActivityParams.canResolveIntent(AppContextHolder.getContext(), urlIntent)) {
				AppContextHolder.getContext().startActivity(urlIntent);
			} else {
				WebViewLogger.logVerbose("openUrlBySystem,系统无法处理:" + url);
			}
		} catch (Throwable e) {
			WebViewLogger.logEvent("openUrlBySystem", "-1", Log.getStackTraceString(e));
			WebViewLogger.logError("openUrlBySystem", e);
		}
	}
}
