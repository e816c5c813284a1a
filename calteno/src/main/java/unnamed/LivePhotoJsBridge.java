/*
 * Deprecated bridge that reuses the photo browser bridge under another JavaScript class name.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public class LivePhotoJsBridge extends PhotoBrowserJsBridge {
    @NonNull
    @Override
    public String jsClassName() {
        return "TOCLivePhotoJSBridge";
    }
}
