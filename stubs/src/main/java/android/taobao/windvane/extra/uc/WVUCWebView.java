// Stand-in for the WindVane H5 container's web view on the UC core: a com.uc.webview.export.WebView with the
// container's JS bridge ("window.WindVane.call" reaches WVJsBridge, which answers through the page's callback),
// page-state messages (400 start, 401 finish, 402 error) shown by its UI model's waiting and error views, and a
// spinner as the page's loading box.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.uc.webview.export.WebView;

import org.json.JSONObject;

public class WVUCWebView extends WebView implements IWVWebView {
    private static boolean sDegradeAliNetwork;
    private WVUIModel mWvUIModel;
    private String mCurrentUrl;
    private String mDataOnActive;
    private ProgressBar mLoadingBox;
    /** The page's load record; the client puts a failed load's code and description on it. */
    public final H5PPManager wvh5PPManager = new H5PPManager();
    /** The context the view was made in. */
    protected Context context;

    public WVUCWebView(Context context) {
        this(context, null);
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String className, String method, String params, String token) {
                post(() -> WVJsBridge.f().callMethod(WVUCWebView.this, className, method, params, token));
            }
        }, "__windvane__");
        setWebViewClient(new WVUCWebViewClient(context));
    }

    public static void setDegradeAliNetwork(boolean degrade) {
        sDegradeAliNetwork = degrade;
    }

    public static boolean getUseTaobaoNetwork() {
        return !sDegradeAliNetwork;
    }

    public void setWvUIModel(WVUIModel model) {
        mWvUIModel = model;
    }

    public WVUIModel getWvUIModel() {
        return mWvUIModel;
    }

    public String getCurrentUrl() {
        String url = getUrl();
        return url == null ? mCurrentUrl : url;
    }

    @Override
    public void loadUrl(String url) {
        mCurrentUrl = url;
        super.loadUrl(url);
    }

    /** Page-state messages from the client: 400 start, 401 finish, 402 error; the UI model shows them. */
    public void onMessage(int id, Object info) {
        if (mWvUIModel == null) {
            return;
        }
        if (id == 400) {
            mWvUIModel.hideErrorView();
            mWvUIModel.showWaitingView();
        } else if (id == 401) {
            mWvUIModel.hideWaitingView();
        } else if (id == 402) {
            mWvUIModel.hideWaitingView();
            mWvUIModel.showErrorView();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String getDataOnActive() {
        return mDataOnActive;
    }

    @Override
    public void setDataOnActive(String data) {
        mDataOnActive = data;
    }

    /** The page's loading box: a spinner over the page. */
    @Override
    public void showLoadingView() {
        if (mLoadingBox == null) {
            mLoadingBox = new ProgressBar(getContext());
            addView(mLoadingBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mLoadingBox.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingBox != null) {
            mLoadingBox.setVisibility(GONE);
        }
    }

    /** Dispatches a DOM event named eventName, with data as its detail, to the page. */
    @Override
    public void fireEvent(String eventName, String data) {
        evaluateJavascript("window.WindVane&&window.WindVane.fireEvent(" + JSONObject.quote(eventName) + ","
                + (data == null ? "null" : JSONObject.quote(data)) + ");", (ValueCallback<String>) null);
    }

    /** The container's page-load record: it logs the error that ended a load under WindVane.H5PP. */
    public static class H5PPManager {
        public void c(String code, String message) {
            android.util.Log.w("WindVane.H5PP", "page error " + code + ": " + message);
        }
    }
}
