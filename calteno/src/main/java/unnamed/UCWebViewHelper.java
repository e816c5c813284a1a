package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.unified.web.HybridStyleWebView;

/**
 * The UC core's own view inside a hybrid web view: the page's web view.
 */
public class UCWebViewHelper {

    @NonNull
    public static View getUCWebView(@NonNull HybridStyleWebView hybridStyleWebView) {
        return hybridStyleWebView.getWebView();
    }
}
