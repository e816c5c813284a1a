/*
 * Shows HTML fullscreen video inside the hosting activity's content frame, and passes web
 * permission prompts to adapters. onShowCustomView stores the page's fullscreen view and callback,
 * lays the view over the content frame and hides the WebView. It also turns off the parallax back
 * gesture and sets the window fullscreen flags. onHideCustomView undoes those steps, notifies the
 * stored callback and clears it, so customView and customViewCallback carry state from one call to
 * the other. Geolocation and resource permission requests go to adapters that are built on the
 * first request and reused afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.webview.client.permission.PermissionAdapter;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.PermissionRequest;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.util.Arrays;

/**
 * 处理webview里面的全屏视频播放，给出fullscreen API播放视频使用
 */
public class FullscreenWebChromeClient
        extends BaseWebChromeClient {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method
     * forwards its arguments to ipc$dispatch and skips its own body; every method here starts with
     * this guard.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "q35";
    /**
     * The fullscreen view currently added to contentFrame, or null while none is shown.
     */
    public View customView;
    /**
     * Callback from the last onShowCustomView; onHideCustomView invokes it once and then clears
     * it.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout contentFrame;
    @NonNull public WebView webView;
    @Nullable public Activity activity;
    public PermissionAdapter<PermissionRequest> permissionAdapter;
    public PermissionAdapter<Pair<String, GeolocationPermissions.Callback>> geolocationPermissionAdapter;
    /**
     * Back-swipe layout of the activity, possibly null. Its gesture is switched off while
     * fullscreen is active and back on when it ends.
     */
    public ParallaxBackLayout parallaxLayout;

    // 全屏视图是否开启硬件加速
    public static boolean hardwareAccelerated;

    public FullscreenWebChromeClient(@NonNull WebView webView) {
        super(webView.getContext());

        this.webView = webView;
        // Resolves the activity from the context passed to the base constructor. A null result
        // aborts construction, which lets the show and hide methods use activity without a null
        // check.
        activity = ViewUtils3.getActivity(context);
        if (activity == null) {
            throw new RuntimeException("BaseWebChromeClient can only be used in "
                    + "FragmentActivity and its subclasses.");
        }

        Logger4.log(TAG, "mActivity..." + activity);
        // Looked up once; show and hide add to and remove from this same frame.
        contentFrame = activity.findViewById(android.R.id.content);
        parallaxLayout = ParallaxHelper.getBackLayout(activity);
    }

    public static String describePermissionRequest(PermissionRequest permissionRequest) {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20921")) {
            return (String) $ipChange.ipc$dispatch("20921", new Object[] {permissionRequest});
        } // end of if
        // Builds a one-line log text: an origin O with resources [a, b] yields "getOrigin = O
        // ,getResources = [a, b]".
        return "getOrigin = "
                +
                permissionRequest.getOrigin()
                +
                " ,getResources = "
                +
                Arrays.toString(permissionRequest.getResources());
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20936")) {
            return (Bitmap) $ipChange.ipc$dispatch("20936", new Object[] {this});
        } // end of if
        // When the config flag is on, a 1x1 ARGB_8888 bitmap replaces the default poster;
        // otherwise the base class decides.
        if (WebViewInitializer.getInstance().getConfig().isModifyVideoPosterEnabled()) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        return super.getDefaultVideoPoster();
    }

    @Override public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20984")) {
            $ipChange.ipc$dispatch("20984", new Object[] {this, origin, callback});
            return;
        } // end of if

        WebViewLogger.logWarn("onGeolocationPermissionsShowPrompt: " + origin);

        if (activity != null) {
            // The adapter is created on the first prompt and reused for later ones. With no
            // activity, the prompt is neither answered nor forwarded.
            if (geolocationPermissionAdapter == null) {
                geolocationPermissionAdapter = new GeolocationPermissionAdapter(activity);
            }
            geolocationPermissionAdapter.request2(new Pair<>(origin, callback));
        }
    }

    @Override public void onHideCustomView() {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21050")) {
            $ipChange.ipc$dispatch("21050", new Object[] {this});
            return;
        } // end of if
        // The callback is notified and then cleared, and the view is removed and then cleared. A
        // second hide call therefore finds both fields null and skips these steps.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        if (customView != null) {
            contentFrame.removeView(customView);
            customView = null;
        }
        if (parallaxLayout != null) {
            parallaxLayout.setEnableGesture(true);
        }

        // Reverses the flags set on show: FLAG_FULLSCREEN off, FLAG_FORCE_NOT_FULLSCREEN on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Orientation is changed only for blocked hosts: show unlocks it to full sensor, and hide
        // pins it back to portrait.
        if (WebViewInitializer.getInstance().isBlockedHost(webView.getUrl())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The WebView was set GONE on show; it is made visible and refocused before the base class
        // is told.
        webView.setVisibility(View.VISIBLE);
        webView.requestFocus();
        super.onHideCustomView();
        Logger4.log(TAG, "onHideCustomView...");
    }

    @Override public void onPermissionRequest(PermissionRequest permissionRequest) {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21057")) {
            $ipChange.ipc$dispatch("21057", new Object[] {this, permissionRequest});
            return;
        } // end of if

        WebViewLogger.logWarn("onPermissionRequest: "
                    +
                    describePermissionRequest(permissionRequest));

        if (activity != null) {
            // Built lazily like the geolocation adapter and reused for every later resource
            // request.
            if (permissionAdapter == null) {
                permissionAdapter = new WebResourcePermissionAdapter(activity);
            }
            permissionAdapter.request2(permissionRequest);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21098")) {
            $ipChange.ipc$dispatch("21098", new Object[] {this, view, customViewCallback});
            return;
        } // end of if

        // Both fields are stored before the view is attached, so onHideCustomView can find and
        // undo them.
        this.customViewCallback = customViewCallback;
        customView = view;

        // Forces a hardware layer only when the static switch is on.
        if (hardwareAccelerated) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // MATCH_PARENT in both directions makes the custom view cover the whole content frame.
        contentFrame.addView(this.customView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (WebViewInitializer.getInstance().isBlockedHost(webView.getUrl())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // GONE takes the WebView out of layout, so only the custom view shows while fullscreen.
        webView.setVisibility(View.GONE);

        if (parallaxLayout != null) {
            parallaxLayout.setEnableGesture(false);
        }

        // Mirror of the flag change in onHideCustomView, here FLAG_FORCE_NOT_FULLSCREEN off and
        // FLAG_FULLSCREEN on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onShowCustomView(view, customViewCallback);
        Logger4.log(TAG, "onShowCustomView...view  = "
                    +
                    view
                    + ",customViewCallback = "
                    + customViewCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        IpChange $ipChange = FullscreenWebChromeClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21195")) {
            return (boolean) $ipChange.ipc$dispatch("21195", new Object[] {this, mWebView, filePathCallback, fileChooserParams});
        } // end of if

        // Remote dictionary switch with TRUE as default, so the chooser stays enabled when nothing
        // is configured. Returning false reports that this client does not handle the request.
        Boolean enable = AguaEntry.getInstance().getDictValue("biz_web_view_config",
                    "enable_file_chooser",
                    Boolean.TRUE);
        if (!enable) return false;

        return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
    }
}
