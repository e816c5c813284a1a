package unnamed;

import androidx.annotation.Nullable;

import com.uc.webview.export.WebResourceResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Readies a locally built response for the page: pages of any origin may read it (as the font
 * interceptor does for its fonts). A null response is left alone.
 */
public class WebResponseUtils {

    public static void process(@Nullable WebResourceResponse response) {
        if (response == null) {
            return;
        }
        Map<String, String> headers = response.getResponseHeaders() == null
                ? new HashMap<>() : new HashMap<>(response.getResponseHeaders());
        headers.put("Access-Control-Allow-Origin", "*");
        response.setResponseHeaders(headers);
    }
}
