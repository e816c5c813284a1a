/*
 * Picks a layout provider for a web view from the given state and configuration. createLayout
 * returns null when the extension's config is disabled or when DefaultStyleConfig.hasConfigId
 * reports no "video_default" id for the state holder. Otherwise it builds a VideoLayoutProvider
 * and wraps its wrapper view in an anonymous ViewLayoutProvider placed at ExtraInfoGravity.TOP,
 * which forwards each processCommand call to that video provider.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.extra.VideoLayoutProvider;

public class WebLayoutFactory {
    private static transient IpChange $ipChange;

    public static class InstanceHolder {
        public static final WebLayoutFactory INSTANCE = new WebLayoutFactory();

        private InstanceHolder() {
        }

        public static WebLayoutFactory getInstance() {
            return INSTANCE;
        }
    }

    public static WebLayoutFactory getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32692")) {
            return (WebLayoutFactory) change.ipc$dispatch("32692", new Object[0]);
        }
        return WebLayoutFactory.InstanceHolder.getInstance();
    }

    @Nullable
    public ViewLayoutProvider createLayout(
            @NonNull Context context, @NonNull StateHolder2 stateHolder, @NonNull IObserver observer,
            @NonNull DefaultLayoutCreator.IContextProvider extend
    ) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32705")) {
            return (ViewLayoutProvider) change.ipc$dispatch("32705",
                    new Object[]{this, context, stateHolder, observer, extend});
        }
        // Checked before anything is built, so a disabled config creates no VideoLayoutProvider.
        if (extend.getConfig().isDisabled()) {
            return null;
        }

        if (DefaultStyleConfig.hasConfigId(stateHolder, "video_default")) {
            VideoLayoutProvider videoProvider = new VideoLayoutProvider(context, stateHolder, observer, extend);
            // The anonymous subclass captures videoProvider, so the video provider lives as long
            // as the returned layout does.
            return new ViewLayoutProvider(videoProvider.getWrapperView(), IWebViewLayout.ExtraInfoGravity.TOP) {
                // The anonymous class has its own patch hook and key, separate from the outer
                // class's.
                private static transient IpChange $ipChange;

                @Override
                public boolean processCommand(int action, RecyclableBundle event, RecyclableBundle playerState) {
                    IpChange patchChange = $ipChange;
                    if (AndroidInstantRuntime.support(patchChange, "32656")) {
                        return (Boolean) patchChange.ipc$dispatch("32656",
                                new Object[]{this, action, event, playerState});
                    }
                    // The video provider's return value is passed back unchanged.
                    return videoProvider.processCommand(action, event, playerState);
                }
            };
        }

        // Reached for any state without the video config id; no other layout is produced.
        return null;
    }

    private WebLayoutFactory() {
    }
}
