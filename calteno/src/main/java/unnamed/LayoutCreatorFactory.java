/*
 * Chooses the layout creator for a detail web page from its URL: video URLs, as judged by
 * ChannelUrlUtils.isVideoUrl, get a VideoDetailWebStyleCreator, and every other URL gets a
 * StyledWebView, both built with the same URL, lifecycle owner and callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;
import com.calteno.open.news.detail.style.VideoDetailWebStyleCreator;
import com.calteno.open.news.detail.style.WebViewCallback;

public class LayoutCreatorFactory {
    private static transient IpChange $ipChange;

    public static ILayoutCreator create(@NonNull String url,
                                        LifecycleOwner lifecycleOwner,
                                        @NonNull WebViewCallback webViewCallback) {
        // When the static $ipChange hook supports this key, it replaces the whole choice.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25170")) {
            return (ILayoutCreator) change.ipc$dispatch("25170",
                    new Object[]{url, lifecycleOwner, webViewCallback});
        }
        if (ChannelUrlUtils.isVideoUrl(url)) {
            return new VideoDetailWebStyleCreator(url, lifecycleOwner, webViewCallback);
        }
        return new StyledWebView(url, lifecycleOwner, webViewCallback);
    }
}
