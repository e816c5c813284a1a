package unnamed;

import android.content.Context;

import com.uc.webview.export.WebChromeClient;

/**
 * The web container's chrome client, with the context of the page that it serves (null when built without one).
 */
public class BaseWebChromeClient extends WebChromeClient {
    public Context context;

    public BaseWebChromeClient() {
    }

    public BaseWebChromeClient(Context context) {
        this.context = context;
    }
}
