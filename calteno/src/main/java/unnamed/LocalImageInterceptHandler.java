/*
 * Serves two bundled images to a web view in place of fetching them. The constructor maps URL name
 * fragments to drawable resource ids. shouldInterceptRequest passes each non-empty request URL to
 * interceptLocalRequest. That method takes the first map entry whose key appears anywhere in the
 * URL, decodes that drawable and re-encodes it as PNG in memory. It wraps the bytes in a
 * WebResourceResponse whose MIME type is guessed from the URL's extension. URLs that match no
 * entry yield null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.webview.client.IWebInterceptHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class LocalImageInterceptHandler implements IWebInterceptHandler {
    private static transient IpChange $ipChange;

    public static final String TAG = "u35";
    public Map<String, Integer> imageResIds = new HashMap();

    public LocalImageInterceptHandler() {
        this.imageResIds.put("no_network-ac9a7963298d9e708f0035f9c9fb3265.png", Integer.valueOf(DrawableResources12.img_network_error));
        this.imageResIds.put("offline_content-72a9a1bebc799e90d61dc447a060b4a3.png", Integer.valueOf(DrawableResources12.img_content_offline));
    }

    public static InputStream bitmapToStream(Bitmap bitmap) {
        // When AndroidInstantRuntime reports support for this id on $ipChange, the call and its
        // result go through ipc$dispatch instead of the body below. The same guard opens every
        // method in this class.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22228")) {
            return (InputStream) ipChange.ipc$dispatch("22228", new Object[]{bitmap});
        }
        // PNG is lossless, so the quality value of 100 has no effect. The whole encoded image is
        // buffered in memory before the stream is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }

    public static String getMimeType(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22260")) {
            return (String) ipChange.ipc$dispatch("22260", new Object[]{url});
        }
        String str = null;
        // An unrecognized extension leaves the MIME type null, and that null is passed unchanged
        // into the response.
        String key = MimeTypeMap.getFileExtensionFromUrl(url);
        if (key != null) {
            str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(key);
        }
        return str;
    }

    public WebResourceResponse interceptLocalRequest(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22310")) {
            return (WebResourceResponse) ipChange.ipc$dispatch("22310", new Object[]{this, url});
        }
        // Matching is by substring, and HashMap iteration order is unspecified, so a URL
        // containing both keys could match either entry.
        for (Map.Entry<String, Integer> entry : this.imageResIds.entrySet()) {
            if (url.contains(entry.getKey())) {
                Logger4.log(TAG, "shouldInterceptRequest...url = " + url);
                InputStream inputStream = bitmapToStream(ResHelper.decodeDrawableBitmap(entry.getValue().intValue()));
                String mimeType = getMimeType(url);
                return new WebResourceResponse(mimeType, "UTF-8", inputStream);
            }
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22271")) {
            return (WebResourceResponse) ipChange.ipc$dispatch("22271", new Object[]{this, view, request});
        }
        // A null or empty URL skips interception and returns null. Any other URL's response, null
        // included, goes through WebResponseUtils.process before it is returned.
        if (StringUtils5.isNotEmpty(request.getUrl() == null ? null : request.getUrl().toString())) {
            WebResourceResponse response = interceptLocalRequest(request.getUrl().toString());
            WebResponseUtils.process(response);
            return response;
        }
        return null;
    }
}
