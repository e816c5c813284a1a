/*
 * Long-click handler for a WVUCWebView. When the press lands on an image and photo saving is
 * enabled, it opens the ISavePhotoService save dialog for the image's extra string and consumes
 * the event. Unless the instant runtime handles the call, every other case returns false.
 */
package unnamed;

import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.photobrowser.ISavePhotoService;
import com.uc.webview.export.WebView;

public class WebViewLongClickListener implements View.OnLongClickListener {
    private static transient IpChange $ipChange;
    public static final String TAG = WebViewLongClickListener.class.getSimpleName();
    public final boolean photoSaveEnabled;
    @NonNull
    public final WVUCWebView webView;

    public WebViewLongClickListener(@NonNull WVUCWebView webView, boolean photoSaveEnabled) {
        this.webView = webView;
        this.photoSaveEnabled = photoSaveEnabled;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult hitTestResult = null;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2699")) {
            return ((Boolean) ipChange.ipc$dispatch("2699", new Object[]{this, view})).booleanValue();
        }
        try {
            // A throwing getHitTestResult is treated like a null result, so the listener returns
            // false and the long click is not consumed.
            hitTestResult = this.webView.getHitTestResult();
        } catch (Exception ignored) {
        }
        if (hitTestResult == null) {
            return false;
        }
        Logger4.log(TAG, "Long click on WebView, " + hitTestResult.getExtra());
        // 8 and 5 are the image-anchor and image hit-test types
        if (hitTestResult.getType() == 8 || hitTestResult.getType() == 5) {
            String extra = hitTestResult.getExtra();
            ISavePhotoService iSavePhotoService = ServiceManager.instance.getService(ISavePhotoService.class);
            // All three must hold: saving is enabled for this listener, the service is registered,
            // and StringUtils5.isValid accepts the extra; if any fails, control falls through to
            // return false.
            if (this.photoSaveEnabled && iSavePhotoService != null && StringUtils5.isValid(extra)) {
                iSavePhotoService.showSaveDialog(this.webView.getContext(), extra);
                return true;
            }
        }
        return false;
    }
}
