/*
 * Builds the web views used for search pages. createWebView configures a UC web view bound to the
 * activity's lifecycle and attaches the JS bridges and a page-state plugin. It sends both the
 * plugin's state changes and page load errors to one optional listener.
 * createSearchViewWithOptions chooses between two search view classes by the web type the provider
 * service reports for "search". It falls back to the older class when no service is registered.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.taobao.windvane.extra.uc.WVUCWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.searchimpl.AbsSearchView;
import com.calteno.open.searchimpl.CustomH5PageStateJsPlugin;
import com.calteno.open.searchimpl.SearchWebView;
import com.calteno.open.searchimpl.SearchWebViewV2;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class SearchViewFactory {

    private SearchViewFactory() {
    }

    public static WebView createWebView(final Context context, final CustomH5PageStateJsPlugin.OnWebViewStateChangeListener listener) {
        // The context must be an AppCompatActivity, because this cast runs before the
        // LifecycleOwner check below; any other context throws here.
        final WebView webView = UcWebViewAdapter.createConfig()
                .withLifecycle(((AppCompatActivity) context).getLifecycle())
                .createContainer(context)
                .getWebView();
        // If the container yields no web view, nothing is configured and null is returned.
        if (webView != null) {

            if (webView instanceof WVUCWebView) {
                ((WVUCWebView) webView).setWvUIModel(new WebViewOverlay(context, webView));
            }

            if (context instanceof LifecycleOwner) {
                JsBridgeManager.getInstance().attachDefaultBridges((LifecycleOwner) context, webView);
                // The plugin is wrapped so that a null listener is tolerated; the state code and
                // data pass through unchanged.
                JsBridgeDispatcher.getInstance().addLifecycleProcessor((LifecycleOwner) context, webView,
                        new CustomH5PageStateJsPlugin(new CustomH5PageStateJsPlugin.OnWebViewStateChangeListener() {
                            @Override
                            public void onChanged(int stateCode, @Nullable Map<String, String> data) {
                                if (listener != null) {
                                    listener.onChanged(stateCode, data);
                                }
                            }
                        }));
            } else {
                // Without a lifecycle owner no bridges or state plugin are attached, but the
                // clients below are still set.
                AssertUtil.failWith("context must be LifecycleOwner");
            }

            webView.setWebViewClient(new AppWebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Only the "query" parameter is copied. For a failing URL whose query string
                    // holds query=shoes, the map is {query=shoes}. If the parameter is absent, the
                    // value is null.
                    Map<String, String> data = new HashMap<>(3);
                    // A parse failure is swallowed, so the listener still hears about the error,
                    // with an empty map.
                    try {
                        Uri uri = Uri.parse(failingUrl);
                        if (uri != null) {
                            String query = uri.getQueryParameter("query");
                            data.put("query", query);
                        }
                    } catch (Exception e) {
                    }
                    if (listener != null) {
                        // Load errors are reported as state code 0.
                        listener.onChanged(0, data);
                    }
                }
            });
            webView.setWebChromeClient(new BaseWebChromeClient());
        }
        return webView;
    }

    @NonNull
    public static AbsSearchView createSearchView(Context context) {
        return createSearchViewWithOptions(context, null);
    }

    @NonNull
    public static AbsSearchView createSearchViewWithOptions(Context context, ConvertInterface.ISearchOptions options) {
        AbsSearchView searchView;

        // A null service means none is registered; the older view is then used.
        IWebViewProviderService service = ServiceManager.instance.getService(IWebViewProviderService.class);
        String webType = "web_type_old";
        if(service !=null){
            webType = service.getWebType("search");
        }
        // Any other value, including null from getWebType, selects SearchWebViewV2, since equals
        // is called on the literal.
        if("web_type_old".equals(webType)) {
            searchView = new SearchWebView(context);
        }else{
            searchView = new SearchWebViewV2(context);
        }
        // options may be null, which is what createSearchView passes.
        searchView.setSearchOptions(options);
        return searchView;
    }
}
